// Part of the app server's stand-in (see AppServer.kt): products, search, piece draws, the
// lottery wheel, red chat and drama detail paths.
package stubs.server

private val PRODUCTS = listOf(
    mapOf("id" to 1, "type" to "1", "name" to "蓝牙耳机"),
    mapOf("id" to 2, "type" to "1", "name" to "头戴耳机"),
    mapOf("id" to 3, "type" to "2", "name" to "保温杯")
)
private val NAMES = listOf("小红", "阿明", "乐乐")
private val MSGS = listOf("大家好", "又抢到红包了", "手气不错")
private const val PIECES_NEEDED = 10
private const val WHEEL_GOLD = 100

private fun product(req: AppServer.Request) = PRODUCTS.firstOrNull { it["id"] == req.int("pid") }

/** An ad reward without the ad's show id is refused. */
private fun noAd(req: AppServer.Request) = req.string("showId").isBlank()

private fun Account.figures() = mapOf(
    "balance" to balance, "gold" to gold, "gold1" to gold1, "gold2" to gold2, "gold3" to gold3,
    "gold4" to gold4, "videoCount" to videoCount, "wheelCount" to wheelCount, "redCount" to redCount
)

internal fun AppServer.contentRoutes() {
    // A page ("after" counts from 1) of the products of one type, or of all when no type is sent.
    route("app/getNewIntegralActivities") { req ->
        val list = PRODUCTS.filter { req.string("type").isEmpty() || it["type"] == req.string("type") }
        AppServer.ok(mapOf("list" to list.drop(maxOf(req.int("after") - 1, 0) * req.int("limit")).take(req.int("limit"))))
    }
    route("app/getProductSize") { req ->
        if (product(req) == null) AppServer.reply(0, "商品不存在")
        else AppServer.ok(mapOf("pid" to req.int("pid"), "sizes" to listOf("S", "M", "L")))
    }
    route("app/addCollect") { req ->
        if (product(req) == null || !account.collects.add(req.int("pid"))) AppServer.reply(0, "收藏失败")
        else AppServer.ok()
    }
    route("app/cancelCollect") { req ->
        if (account.collects.remove(req.int("pid"))) AppServer.ok() else AppServer.reply(0, "未收藏该商品")
    }
    // One diamond per rewarded ad.
    route("videoNew/addDiamond") { req ->
        if (noAd(req)) AppServer.reply(0, "广告信息有误")
        else AppServer.ok(mapOf("integral" to ++account.integral))
    }
    route("app/getHotWords") { AppServer.ok(mapOf("list" to listOf("耳机", "保温杯"))) }
    // The search answer carries its list in data.
    route("app/getActivityById") { req ->
        val keyword = req.string("keyword")
        if (keyword.isBlank()) AppServer.reply(0, "请输入搜索内容")
        else AppServer.ok() + ("data" to PRODUCTS.filter { (it["name"] as String).contains(keyword) })
    }
    // Pieces: a draw costs one diamond and gives one piece of the product.
    route("user_exchange/getUserDrawCount") { req -> AppServer.ok(mapOf("pid" to req.int("pid"), "drawCount" to account.integral)) }
    route("user_exchange/getLastQueueInfo") { req ->
        AppServer.ok(mapOf("pid" to req.int("pid"), "need" to PIECES_NEEDED - (account.pieces[req.int("pid")] ?: 0)))
    }
    route("user_exchange/drawFragment") { req ->
        when {
            product(req) == null -> AppServer.reply(0, "商品不存在")
            account.integral < 1 -> AppServer.reply(0, "抽取次数不足")
            else -> {
                account.integral--
                AppServer.ok(mapOf("pid" to req.int("pid"), "pieces" to account.pieces.merge(req.int("pid"), 1, Int::plus)))
            }
        }
    }
    route("user_exchange/getExchangeFragment") { req ->
        AppServer.ok(mapOf("pid" to req.int("pid"), "pieces" to (account.pieces[req.int("pid")] ?: 0)))
    }
    route("user_exchange/getFragmentRecord") { req ->
        AppServer.ok(mapOf("list" to List(account.pieces[req.int("pid")] ?: 0) { mapOf("pid" to req.int("pid"), "count" to 1) }))
    }
    // The lottery wheel: a spin uses one wheel chance and wins gold.
    route("videoNew/getTurntableInfo1New") { AppServer.ok(mapOf("wheelCount" to account.wheelCount, "gold" to account.gold)) }
    route("videoNew/commitTurntableInfo1New") {
        if (account.wheelCount < 1) AppServer.reply(0, "转盘次数已用完")
        else {
            account.wheelCount--
            account.gold += WHEEL_GOLD
            AppServer.ok(mapOf("addGold" to WHEEL_GOLD, "gold" to account.gold, "wheelCount" to account.wheelCount))
        }
    }
    // Red chat.
    route("config/randomHeadAndName") {
        AppServer.ok(mapOf("head" to "http://img.example/head${calls.size % 3}.png", "name" to NAMES[calls.size % NAMES.size]))
    }
    route("videoNew/getChatList") { AppServer.ok(mapOf("msg" to MSGS[calls.size % MSGS.size])) }
    // A red envelope: gold by the ad's cpm (at least 1).
    route("videoNew/addRedEnvelopeGroup") { req ->
        if (noAd(req)) AppServer.reply(0, "广告信息有误")
        else {
            account.redCount++
            account.videoCount++
            account.gold += maxOf(1, req.float("cpm").toInt())
            AppServer.ok(account.figures())
        }
    }
    route("app/getPraisies") { req ->
        val page = List(25) { mapOf("name" to NAMES[it % NAMES.size], "msg" to MSGS[it % MSGS.size]) }
        AppServer.ok(mapOf("list" to page.drop(maxOf(req.int("page") - 1, 0) * req.int("pageSize")).take(req.int("pageSize"))))
    }
    // Unlocks a drama's episodes up to limitEpisode (never fewer than before); the episode now
    // played must be among them.
    route("playlet/updateDramaInfo") { req ->
        val limit = req.int("limitEpisode")
        if (limit < 1 || req.int("nowEpisode") > limit) AppServer.reply(0, "集数有误")
        else AppServer.ok(mapOf("data" to mapOf("limitEpisode" to account.limitEpisodes.merge(req.long("dramaId"), limit) { a, b -> maxOf(a, b) })))
    }
}
