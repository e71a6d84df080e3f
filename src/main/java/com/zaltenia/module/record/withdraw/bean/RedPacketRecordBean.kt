package com.zaltenia.module.record.withdraw.bean

/** The withdrawals of one type (videoNew/getWithdrawRecordNew). */
class RedPacketRecordBean {
    var list: List<RedPacketRecordItem> = emptyList()
}

class RedPacketRecordItem {
    var amount: Float = 0f
}
