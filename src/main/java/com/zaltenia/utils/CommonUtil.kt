package com.zaltenia.utils

import android.provider.Settings
import com.zaltenia.App

object CommonUtil {

    /**
     * Adds the risk-control fields (this device's id and the time) to a request's map.
     */
    fun getRiskControlCode(map: HashMap<String, Any>): HashMap<String, Any> {
        map["riskCode"] = Settings.Secure.getString(App.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        map["timestamp"] = System.currentTimeMillis()
        return map
    }
}
