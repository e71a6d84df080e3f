package com.zaltenia.dialog

import android.view.View
import android.widget.TextView
import com.zaltenia.base.BaseDialogFragment
import com.zaltenia.widget.OnFastClickListener
import sw.app.R

/**
 * Asks before logging out; confirm calls Listener.logout, then the dialog closes.
 */
class LogoutConfirmDialog : BaseDialogFragment() {

    interface Listener {
        fun logout()
    }

    private var listener: Listener? = null
    private var tvConfirm: TextView? = null
    private var tvCancel: TextView? = null

    fun setListener(listener: Listener): LogoutConfirmDialog {
        this.listener = listener
        return this
    }

    override fun getLayout(): Int = R.layout.dialog_logout_confirm

    override fun setCancelable(): Boolean = true

    override fun setCanceledOnTouchOutside(): Boolean = true

    override fun getCanBack(): Boolean = true

    override fun initView() {
        tvConfirm = view?.findViewById(R.id.tv_confirm)
        tvCancel = view?.findViewById(R.id.tv_cancel)
    }

    override fun initListener() {
        tvConfirm?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                listener?.logout()
                dismissAllowingStateLoss()
            }
        })
        tvCancel?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                dismissAllowingStateLoss()
            }
        })
    }

    override fun initResponseListener() {
    }
}
