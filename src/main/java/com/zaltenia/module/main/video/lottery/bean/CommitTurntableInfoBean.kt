package com.zaltenia.module.main.video.lottery.bean

/** A spin's gold won, the gold after it and the chances left (videoNew/commitTurntableInfo1New). */
class CommitTurntableInfoBean {
    var addGold: Int = 0
    var gold: Int = 0
    var wheelCount: Int = 0
}
