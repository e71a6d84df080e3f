package com.zaltenia.module.main.cash.bean

/** The withdrawals shown in the marquee (videoNew/getWithdrawRecordV1). */
class WithdrawRecordMarqueeBean {
    var list: List<WithdrawRecordMarqueeItem> = emptyList()
}

class WithdrawRecordMarqueeItem {
    var amount: Float = 0f
}
