package com.zaltenia.module.main.cash.bean

/** The amounts that gold can be withdrawn as and the gold (videoNew/getWithdrawalListNew). */
class GoldWithdrawListBean {
    var list: List<Float> = emptyList()
    var gold: Int = 0
}
