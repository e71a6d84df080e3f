package com.zaltenia.widget

import android.os.SystemClock
import android.view.View

/**
 * Hands a click to onViewClick unless it comes within MIN_CLICK_DELAY_TIME of the one before.
 */
abstract class OnFastClickListener : View.OnClickListener {

    private var lastClickTime = -MIN_CLICK_DELAY_TIME

    abstract fun onViewClick(view: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) return
        lastClickTime = now
        onViewClick(v)
    }

    companion object {
        const val MIN_CLICK_DELAY_TIME = 500L
    }
}
