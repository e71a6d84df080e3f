package com.zaltenia.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Inflates getLayout(), applies the cancel flags and the back key, then calls initView,
 * initListener and initResponseListener once its view exists.
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayout(): Int
    abstract fun setCancelable(): Boolean
    abstract fun setCanceledOnTouchOutside(): Boolean
    abstract fun getCanBack(): Boolean
    abstract fun initView()
    abstract fun initListener()
    abstract fun initResponseListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = setCancelable()
        dialog?.setCanceledOnTouchOutside(setCanceledOnTouchOutside())
        // Swallows the back key when the dialog may not be left that way.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK && !getCanBack() }
        initView()
        initListener()
        initResponseListener()
    }
}
