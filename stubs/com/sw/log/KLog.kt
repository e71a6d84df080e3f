// Stand-in for com.sw.log.KLog (the maker's logger, not served): writes to android.util.Log.
package com.sw.log

import android.util.Log

object KLog {
    private const val TAG = "KLog"

    fun e() {
        Log.e(TAG, Throwable().stackTrace.getOrNull(1)?.toString() ?: "")
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
