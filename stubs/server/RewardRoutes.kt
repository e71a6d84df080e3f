// Part of the app server's stand-in (see AppServer.kt): rewards, withdrawals, gold exchange, the
// account and the task/ad switches that the main, cash, video and drama view models call.
package stubs.server

import com.google.gson.Gson
import com.sw.basiclib.analysis.csj_active.CryptoOffsiteUtils

/** Claims of one reward type a day. */
const val DAY_LIMIT = 50
private const val GOLD_PER_YUAN = 10000f
private val WITHDRAW_AMOUNTS = listOf(0.3f, 1f, 5f, 10f)
private val SHARER = mapOf("shareCode" to "A1B2C3", "userId" to 10002, "name" to "邀请人")

private fun Account.limitTypes() = typeCounts.filterValues { it >= DAY_LIMIT }.keys.toList()

private fun Account.figures() = mapOf(
    "balance" to balance, "gold" to gold, "gold1" to gold1, "gold2" to gold2, "gold3" to gold3,
    "gold4" to gold4, "pool" to pool, "videoCount" to videoCount, "level" to level,
    "wheelCount" to wheelCount, "todayCount" to todayCount, "integral" to integral, "coin" to coin,
    "cash" to cash, "cash1" to cash1, "dayLimitTypes" to limitTypes()
)

internal fun AppServer.rewardRoutes() {
    // A claim: type 1 (a timed round, no ad) gives 10 gold, the others 10 gold per cpm (at least 1).
    // Refused without a cpm or past the day's limit of its type, with the video count.
    route("videoNew/addCashNew") { req ->
        val type = req.int("type")
        val refused = mapOf("videoCount" to account.videoCount)
        when {
            type != 1 && req.float("cpm") <= 0f -> AppServer.reply(0, "广告信息有误", refused)
            (account.typeCounts[type] ?: 0) >= DAY_LIMIT -> AppServer.reply(0, "今日奖励已达上限", refused)
            else -> {
                val gold = if (type == 1) 10 else maxOf(1, (req.float("cpm") * 10).toInt())
                account.typeCounts.merge(type, 1, Int::plus)
                account.gold += gold
                account.balance += gold / GOLD_PER_YUAN
                account.videoCount++
                account.todayCount++
                AppServer.ok(account.figures())
            }
        }
    }
    route("videoNew/withdraw") { req ->
        val amount = req.float("amount")
        when {
            amount <= 0f -> AppServer.reply(0, "提现金额有误")
            amount > account.balance -> AppServer.reply(0, "余额不足")
            else -> {
                account.balance -= amount
                account.withdrawals.add(req.int("type") to amount)
                AppServer.ok(mapOf("amount" to amount, "balance" to account.balance), "提现成功")
            }
        }
    }
    route("videoNew/getWithdrawRecordNew") { req ->
        val list = account.withdrawals.filter { it.first == req.int("type") }.map { mapOf("amount" to it.second) }
        AppServer.ok(mapOf("list" to list))
    }
    route("videoNew/getWithdrawList") { AppServer.ok(mapOf("list" to WITHDRAW_AMOUNTS, "balance" to account.balance)) }
    route("videoNew/getWithdrawalListNew") { AppServer.ok(mapOf("list" to WITHDRAW_AMOUNTS, "gold" to account.gold)) }
    // amount yuan of balance for its gold.
    route("videoNew/goldExchangeQuota") { req ->
        val amount = req.float("amount")
        val cost = (amount * GOLD_PER_YUAN).toInt()
        if (amount <= 0f || cost > account.gold) AppServer.reply(0, "金币不足")
        else {
            account.gold -= cost
            account.balance += amount
            AppServer.ok(account.figures())
        }
    }
    route("videoNew/getUserAccount") { AppServer.ok(account.figures()) }
    route("videoNew/getValidLoginDay") { req -> AppServer.ok(mapOf("cashCount" to req.int("cashCount"), "validDay" to 1)) }
    route("playlet/collectDramaInfo") { req ->
        if (req.int("status") == 1) {
            account.dramas.add(req.long("dramaId"))
            AppServer.ok(msg = "收藏成功")
        } else {
            account.dramas.remove(req.long("dramaId"))
            AppServer.ok(msg = "取消收藏成功")
        }
    }
    route("playlet/getDramaInfo") { req ->
        AppServer.ok(mapOf("data" to mapOf("limitEpisode" to (account.limitEpisodes[req.long("dramaId")] ?: 0))))
    }
    route("videoNew/getRedInfo") { AppServer.ok(mapOf("balance" to account.balance, "redCount" to account.redCount)) }
    route("videoNew/getHeadImgs") { AppServer.ok(mapOf("list" to List(3) { "http://img.example/head$it.png" })) }
    route("videoNew/getDailyBoxCount") { AppServer.ok(mapOf("todayCount" to account.todayCount)) }
    route("videoNew/getDailyRedInfo") { AppServer.ok(mapOf("integral" to account.integral)) }
    route("videoNew/checkDailyRedInfo") { AppServer.ok() }
    route("videoNew/bindWX") { req ->
        if (req.string("openId").isBlank()) AppServer.reply(0, "微信授权失败") else AppServer.ok()
    }
    route("videoNew/addUserDownApp") { req ->
        if (req.string("packageName").isBlank()) AppServer.reply(0, "应用信息有误") else AppServer.ok()
    }
    route("videoNew/getTaskConfig") { AppServer.ok(mapOf("openAd" to account.openAd, "openTask" to account.openTask)) }
    route("videoNew/getShareCodeInfo") { req ->
        if (req.string("shareCode") != SHARER["shareCode"]) AppServer.reply(0, "邀请码不存在") else AppServer.ok(SHARER)
    }
    route("videoNew/getTodayAdCount") {
        AppServer.ok(mapOf("todayCount" to account.todayCount, "dayLimitTypes" to account.limitTypes()))
    }
    route("videoNew/getWithdrawRecordV1") { AppServer.ok(mapOf("list" to account.withdrawals.map { mapOf("amount" to it.second) })) }
    route("videoNew/getUnReadData") { AppServer.ok(mapOf("count" to 0)) }
    route("videoNew/getPlaytestList") { AppServer.ok(mapOf("gold" to account.gold, "list" to emptyList<Any>())) }
    route("app/getWaterfallFlowGroup") { AppServer.ok(mapOf("list" to listOf("推荐", "短剧"))) }
    route("videoNew/getWaterflow") { AppServer.ok(mapOf("list" to emptyList<Any>())) }
    // The whole answer, encrypted into data.
    route("videoNew/getAdConfig") { req ->
        val answer = if (req.string("appId").isBlank()) AppServer.reply(0, "缺少appId")
        else AppServer.ok(mapOf("data" to mapOf("openAd" to account.openAd, "openTask" to account.openTask)))
        mapOf("data" to CryptoOffsiteUtils.getInstance().encrypt(Gson().toJson(answer)))
    }
}
