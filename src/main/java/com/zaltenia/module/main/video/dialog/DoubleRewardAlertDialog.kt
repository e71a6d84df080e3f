package com.zaltenia.module.main.video.dialog

import com.zaltenia.base.BaseConfirmDialog
import sw.app.R

/**
 * Offers a reward video at the end of a watch round. Only its two buttons close it, each after
 * telling the listener.
 */
class DoubleRewardAlertDialog : BaseConfirmDialog() {

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener): DoubleRewardAlertDialog {
        this.listener = listener
        return this
    }

    override fun getLayout(): Int = R.layout.dialog_double_reward_alert

    override fun setCancelable(): Boolean = false

    override fun setCanceledOnTouchOutside(): Boolean = false

    override fun getCanBack(): Boolean = false

    override fun onConfirmClick() {
        listener?.onConfirm()
    }

    override fun onCancelClick() {
        listener?.onCancel()
    }
}
