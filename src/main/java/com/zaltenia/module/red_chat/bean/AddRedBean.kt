package com.zaltenia.module.red_chat.bean

/** The answer to addRedEnvelopeGroup: the account figures after the red envelope. */
class AddRedBean {
    var balance: Float = 0f
    var gold: Int = 0
    var gold1: Int = 0
    var gold2: Int = 0
    var gold3: Int = 0
    var gold4: Int = 0
    var videoCount: Int = 0
    var wheelCount: Int = 0
    var redCount: Int = 0
}
