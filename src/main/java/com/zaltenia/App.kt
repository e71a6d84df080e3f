/*
 * Keeps the running Application in instance and initializes BasicLib with it.
 */
package com.zaltenia

import android.app.Application
import com.sw.basiclib.BasicLib

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        BasicLib.init(this)
    }

    companion object {
        lateinit var instance: App
    }
}
