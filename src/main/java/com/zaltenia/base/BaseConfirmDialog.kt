/*
 * Base for two-button dialogs. initListener runs once BaseDialogFragment has the view. Each click
 * calls the subclass's handler and then closes the dialog with dismissAllowingStateLoss, which
 * does not throw after state has been saved.
 */
package com.zaltenia.base

import android.view.View
import com.zaltenia.widget.OnFastClickListener
import sw.app.R

/**
 * A dialog whose layout has tv_confirm and tv_cancel: each click runs its handler, then the dialog
 * closes.
 */
abstract class BaseConfirmDialog : BaseDialogFragment() {

    abstract fun onConfirmClick()
    abstract fun onCancelClick()

    override fun initView() {
    }

    override fun initListener() {
        // The ?. calls skip a button the layout lacks, so that button simply stays inert.
        view?.findViewById<View>(R.id.tv_confirm)?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                onConfirmClick()
                dismissAllowingStateLoss()
            }
        })
        view?.findViewById<View>(R.id.tv_cancel)?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                onCancelClick()
                dismissAllowingStateLoss()
            }
        })
    }

    override fun initResponseListener() {
    }
}
