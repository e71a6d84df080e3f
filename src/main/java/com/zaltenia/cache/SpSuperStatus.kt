package com.zaltenia.cache

import android.content.Context
import com.zaltenia.App

/**
 * The super doubling flag, kept in SharedPreferences.
 */
object SpSuperStatus {

    private val sp get() = App.instance.getSharedPreferences("sp_super_status", Context.MODE_PRIVATE)

    fun setSuper(isSuper: Boolean) = sp.edit().putBoolean("is_super", isSuper).apply()
}
