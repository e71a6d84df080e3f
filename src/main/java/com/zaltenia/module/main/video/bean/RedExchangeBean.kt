package com.zaltenia.module.main.video.bean

/** A withdrawal made (videoNew/withdraw): its amount and the balance left. */
class RedExchangeBean {
    var amount: Float = 0f
    var balance: Float = 0f
}
