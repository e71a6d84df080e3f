package com.zaltenia.module.main.bean

/** The inviter of a share code (videoNew/getShareCodeInfo). */
class OtherShareInfo {
    var shareCode: String = ""
    var userId: Long = 0
    var name: String = ""
}
