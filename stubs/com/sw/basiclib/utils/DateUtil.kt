// Stand-in for com.sw.basiclib's DateUtil (the maker's library, not served).
package com.sw.basiclib.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    fun getNowDate(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
}
