/*
 * Passes a confirmation on to the close dialog's listener, read at the moment of the call.
 */
package com.zaltenia.super_doubling

import com.zaltenia.interface_.SingleListener

class SuperDoubleCloseForwardListener(private val dialog: SuperDoubleCloseDialog):SingleListener{
    override fun onConfirm() {
        dialog.listener?.onConfirm()
    }

}
