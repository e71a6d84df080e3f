/*
 * Shows a dismissible dialog with four preset close reasons, a close icon and an info-flow ad in
 * its ad slot. Reasons 1 to 3 each write the super status flag, report their reason number, notify
 * the listener and dismiss. Reason 4 instead opens SuperDoubleCloseInputReasonDialog for free text
 * and then dismisses this dialog. Set the listener through setDismissListener before a reason is
 * picked. The input dialog's forwarding listener reads this dialog's listener only when the report
 * later confirms.
 */
package com.zaltenia.super_doubling

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zaltenia.advertisement.InfoFlowAdHelper
import com.zaltenia.base.BaseDialogFragment
import com.zaltenia.cache.SpSuperStatus
import com.zaltenia.interface_.SingleListener
import com.zaltenia.widget.OnFastClickListener
import sw.app.R

class SuperDoubleCloseDialog : BaseDialogFragment() {

    /**
     * Internal so SuperDoubleCloseForwardListener can still read it after this dialog is
     * dismissed. When it is null, a picked reason reaches no one.
     */
    internal var listener: SingleListener? = null
    private var ivClose: ImageView? = null
    private var flAd: FrameLayout? = null
    private var tvReason1: TextView? = null
    private var tvReason2: TextView? = null
    private var tvReason3: TextView? = null
    private var tvReason4: TextView? = null

    override fun getLayout(): Int =  R.layout.dialog_super_dialog_close

    override fun setCancelable(): Boolean =  true

    override fun setCanceledOnTouchOutside(): Boolean = true

    override fun getCanBack(): Boolean = true

    override fun initView() {
        tvReason1 = view?.findViewById(R.id.tv_reason_1)
        tvReason2 = view?.findViewById(R.id.tv_reason_2)
        tvReason3 = view?.findViewById(R.id.tv_reason_3)
        tvReason4 = view?.findViewById(R.id.tv_reason_4)
        flAd = view?.findViewById(R.id.fl_ad)
        ivClose = view?.findViewById(R.id.iv_close)
        // Runs after the lookups above, so flAd is already resolved, or is null, when it is handed
        // to the ad helper.
        InfoFlowAdHelper.initAd(requireActivity(), 3051, flAd)
    }

    override fun initListener() {
        tvReason1?.setOnClickListener(object :OnFastClickListener(){
            override fun onViewClick(view: View) {
                SpSuperStatus.setSuper(false)
                SuperDoublingHelper.reportCloseReason(1)
                listener?.onConfirm()
                dismissAllowingStateLoss()
            }
        })
        tvReason2?.setOnClickListener(object :OnFastClickListener(){
            override fun onViewClick(view: View) {
                SpSuperStatus.setSuper(false)
                SuperDoublingHelper.reportCloseReason(2)
                listener?.onConfirm()
                dismissAllowingStateLoss()
            }
        })
        tvReason3?.setOnClickListener(object :OnFastClickListener(){
            override fun onViewClick(view: View) {
                // Unlike reasons 1 and 2, reason 3 stores true in the super status.
                SpSuperStatus.setSuper(true)
                SuperDoublingHelper.reportCloseReason(3)
                listener?.onConfirm()
                dismissAllowingStateLoss()
            }
        })
        tvReason4?.setOnClickListener(object :OnFastClickListener(){
            override fun onViewClick(view: View) {
                val dialog = SuperDoubleCloseInputReasonDialog()
                // The forwarder keeps a reference to this dialog, so this dialog's listener is
                // still reached after the dismiss below.
                dialog.setDismissListener(SuperDoubleCloseForwardListener(this@SuperDoubleCloseDialog))
                val transaction = parentFragmentManager.beginTransaction()
                // The dialog is added to the parent fragment manager, not this dialog's child
                // manager, so it stays up after this dialog is dismissed. Its tag is empty.
                transaction.add(dialog, "")
                transaction.commitAllowingStateLoss()
                dismissAllowingStateLoss()
            }
        })
        ivClose?.setOnClickListener(object :OnFastClickListener(){
            override fun onViewClick(view: View) {
                // The close icon only dismisses the dialog. It writes no status, sends no report
                // and makes no listener call.
                dismissAllowingStateLoss()
            }
        })
    }

    fun setDismissListener(singleListener: SingleListener) {
        this.listener = singleListener
    }

    override fun initResponseListener() {
    }

}
