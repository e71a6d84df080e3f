package com.zaltenia.module.piece.bean

/** The draws left for a product (user_exchange/getUserDrawCount). */
class DrawCountBean {
    var pid: Int = 0
    var drawCount: Int = 0
}
