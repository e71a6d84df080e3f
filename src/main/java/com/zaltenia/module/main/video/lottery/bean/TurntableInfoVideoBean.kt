package com.zaltenia.module.main.video.lottery.bean

/** The wheel chances left and the gold (videoNew/getTurntableInfo1New). */
class TurntableInfoVideoBean {
    var wheelCount: Int = 0
    var gold: Int = 0
}
