package com.zaltenia.module.main.video.bean

/** The balance and the red envelopes opened (videoNew/getRedInfo). */
class RedInfoBean {
    var balance: Float = 0f
    var redCount: Int = 0
}
