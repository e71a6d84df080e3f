// Stand-in for the maker's basic library (com.sw.basiclib), which no registry serves: holds the
// application context that its caches and toasts use.
package com.sw.basiclib

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object BasicLib {
    lateinit var context: Application

    fun init(application: Application) {
        context = application
    }

    internal fun prefs(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
