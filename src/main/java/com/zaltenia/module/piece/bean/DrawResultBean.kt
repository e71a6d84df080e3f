package com.zaltenia.module.piece.bean

/** A product's pieces after a draw (user_exchange/drawFragment). */
class DrawResultBean {
    var pid: Int = 0
    var pieces: Int = 0
}
