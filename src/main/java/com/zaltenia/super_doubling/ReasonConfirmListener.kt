/*
 * Forwards a confirmation from reason reporting to the input dialog's listener.
 */
package com.zaltenia.super_doubling

import com.zaltenia.interface_.SingleListener

class ReasonConfirmListener(private val dialog: SuperDoubleCloseInputReasonDialog):SingleListener{
    override fun onConfirm() {
        dialog.listener?.onConfirm()
    }

}
