// Part of the app server's stand-in (see AppServer.kt): the one user's account, in memory.
package stubs.server

/** The lottery wheel's chances a day. */
const val DAY_WHEEL_CHANCES = 3

class Account {
    var token = "stub-token"
    var userId = 10001L
    var balance = 0f
    var gold = 0
    var gold1 = 0
    var gold2 = 0
    var gold3 = 0
    var gold4 = 0
    var pool = 0
    var videoCount = 0
    var level = 1
    var wheelCount = DAY_WHEEL_CHANCES
    var todayCount = 0
    var integral = 0
    var coin = 0
    var cash = 0f
    var cash1 = 0f
    var redCount = 0
    /** Super doubling close reasons sent: index and text. */
    val feedback = mutableListOf<Pair<Int, String>>()
    /** Ids of the collected products. */
    val collects = mutableSetOf<Int>()
    /** Pieces drawn, by product id. */
    val pieces = HashMap<Int, Int>()
    /** Episodes unlocked, by drama id (playlet/getDramaInfo, playlet/updateDramaInfo). */
    val limitEpisodes = HashMap<Long, Int>()
    /** The ad switches getAdConfig and getTaskConfig answer. */
    var openAd = true
    var openTask = true
    /** Reward claims today, by type. */
    val typeCounts = HashMap<Int, Int>()
    /** Withdrawals made: type and amount. */
    val withdrawals = mutableListOf<Pair<Int, Float>>()
    /** Ids of the collected dramas. */
    val dramas = mutableSetOf<Long>()
}
