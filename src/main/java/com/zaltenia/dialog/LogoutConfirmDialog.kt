/*
 * Logout confirmation on BaseConfirmDialog: back, an outside touch and cancel all close it.
 * setListener returns the dialog so the call can be chained.
 */
package com.zaltenia.dialog

import com.zaltenia.base.BaseConfirmDialog
import sw.app.R

/**
 * Asks before logging out; confirm calls Listener.logout, then the dialog closes.
 */
class LogoutConfirmDialog : BaseConfirmDialog() {

    interface Listener {
        fun logout()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener): LogoutConfirmDialog {
        this.listener = listener
        return this
    }

    override fun getLayout(): Int = R.layout.dialog_logout_confirm

    override fun setCancelable(): Boolean = true

    override fun setCanceledOnTouchOutside(): Boolean = true

    override fun getCanBack(): Boolean = true

    override fun onConfirmClick() {
        // With no listener set, confirming only closes the dialog.
        listener?.logout()
    }

    override fun onCancelClick() {
    }
}
