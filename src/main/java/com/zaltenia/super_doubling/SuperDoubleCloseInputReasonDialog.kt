/*
 * Collects a free-text close reason in a dismissible dialog with an info-flow ad. On submit, an
 * empty entry only shows a toast. Otherwise the text is reported as reason 4 together with a
 * ReasonConfirmListener, which later forwards the confirmation to this dialog's listener. Set that
 * listener through setDismissListener before submitting.
 */
package com.zaltenia.super_doubling

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.zaltenia.advertisement.InfoFlowAdHelper
import com.zaltenia.base.BaseDialogFragment
import com.zaltenia.interface_.SingleListener
import com.zaltenia.widget.OnFastClickListener
import com.silas.toast.ToastUtil
import sw.app.R

class SuperDoubleCloseInputReasonDialog : BaseDialogFragment() {

    /**
     * Internal so ReasonConfirmListener can read it when the report confirms.
     */
    internal var listener: SingleListener? = null
    private var tvSubmit: TextView? = null
    private var etReason: EditText? = null
    private var flAd:FrameLayout? = null

    override fun getLayout(): Int =  R.layout.dialog_super_dialog_close_input_reason

    override fun setCancelable(): Boolean =  true

    override fun setCanceledOnTouchOutside(): Boolean = true

    override fun getCanBack(): Boolean = true

    override fun initView() {
        etReason = view?.findViewById(R.id.et_reason)
        tvSubmit = view?.findViewById(R.id.tv_submit)
        flAd = view?.findViewById(R.id.fl_ad)
        InfoFlowAdHelper.initAd(requireActivity(), 3052, flAd)
    }

    override fun initListener() {
        tvSubmit?.setOnClickListener(object :OnFastClickListener(){
            override fun onViewClick(view: View) {
                val reason = etReason?.text.toString()
                if (TextUtils.isEmpty(reason)){
                    ToastUtil.show("请输入退出原因")
                    return
                }
                // The confirmation is left to the reporting helper through the
                // ReasonConfirmListener passed here. It is not called directly.
                SuperDoublingHelper.reportCloseReason(4,reason , ReasonConfirmListener(this@SuperDoubleCloseInputReasonDialog))
            }
        })
    }

    fun setDismissListener(singleListener: SingleListener) {
        this.listener = singleListener
    }

    override fun initResponseListener() {
    }

}
