package com.zaltenia.module.main.task.bean

/**
 * The account after a reward claim (videoNew/addCashNew). type and cpm are not sent by the server:
 * MainViewModel, CashViewModel, VideoViewModel and DramaViewModel copy the request's values onto the
 * bean before posting it; DramaDetailViewModel copies only the type, RedChatViewModel neither.
 */
class AddCashBean {
    var balance: Float = 0f
    var gold: Int = 0
    var gold1: Int = 0
    var gold2: Int = 0
    var gold3: Int = 0
    var gold4: Int = 0
    var pool: Int = 0
    var videoCount: Int = 0
    var level: Int = 0
    var wheelCount: Int = 0
    var todayCount: Int = 0
    var integral: Int = 0
    var coin: Int = 0
    var cash: Float = 0f
    var cash1: Float = 0f
    var dayLimitTypes: List<Int> = emptyList()
    var type: Int = 0
    var cpm: Float = 0f
}
