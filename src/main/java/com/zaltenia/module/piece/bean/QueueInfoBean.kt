package com.zaltenia.module.piece.bean

/** The pieces a product still needs (user_exchange/getLastQueueInfo). */
class QueueInfoBean {
    var pid: Int = 0
    var need: Int = 0
}
