package com.zaltenia.module.main.cash.bean

/** The daily red envelope's diamonds (videoNew/getDailyRedInfo). */
class DailyRedInfo {
    var integral: Int = 0
}
