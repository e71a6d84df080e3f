package com.zaltenia.module.main.task.bean

/** Today's rewarded ad views and the reward types that reached their daily limit. */
class TodayAdCountBean {
    var todayCount: Int = 0
    var dayLimitTypes: List<Int> = emptyList()
}
