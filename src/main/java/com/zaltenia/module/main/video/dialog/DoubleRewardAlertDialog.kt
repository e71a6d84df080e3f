package com.zaltenia.module.main.video.dialog

import android.view.View
import android.widget.TextView
import com.zaltenia.base.BaseDialogFragment
import com.zaltenia.widget.OnFastClickListener
import sw.app.R

/**
 * Offers a reward video at the end of a watch round. Only its two buttons close it, each after
 * telling the listener.
 */
class DoubleRewardAlertDialog : BaseDialogFragment() {

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    private var listener: Listener? = null
    private var tvConfirm: TextView? = null
    private var tvCancel: TextView? = null

    override fun getLayout(): Int = R.layout.dialog_double_reward_alert

    override fun setCancelable(): Boolean = false

    override fun setCanceledOnTouchOutside(): Boolean = false

    override fun getCanBack(): Boolean = false

    override fun initView() {
        tvConfirm = view?.findViewById(R.id.tv_confirm)
        tvCancel = view?.findViewById(R.id.tv_cancel)
    }

    override fun initListener() {
        tvConfirm?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                listener?.onConfirm()
                dismissAllowingStateLoss()
            }
        })
        tvCancel?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                listener?.onCancel()
                dismissAllowingStateLoss()
            }
        })
    }

    fun setListener(listener: Listener): DoubleRewardAlertDialog {
        this.listener = listener
        return this
    }

    override fun initResponseListener() {
    }
}
