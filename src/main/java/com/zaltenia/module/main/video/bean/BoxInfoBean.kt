package com.zaltenia.module.main.video.bean

/** Today's rewarded ad views, which open the daily boxes (videoNew/getDailyBoxCount). */
class BoxInfoBean {
    var todayCount: Int = 0
}
