package com.zaltenia.module.main.cash.bean

/** The amounts that can be withdrawn and the balance (videoNew/getWithdrawList). */
class RedWithdrawListBean {
    var list: List<Float> = emptyList()
    var balance: Float = 0f
}
