package com.zaltenia.module.piece.bean

/** A product's pieces (user_exchange/getExchangeFragment). */
class FragmentBean {
    var pid: Int = 0
    var pieces: Int = 0
}
