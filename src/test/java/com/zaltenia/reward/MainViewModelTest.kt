/*
 * Tests MainViewModel's account, share-code, config, cash-claim, counting and reporting calls
 * against the test server. Several calls post no LiveData. For these the test polls the saved
 * preferences, the global AdConfig flags or the server's recorded request paths. Global state
 * changed here (AdConfig.OPEN_AD and SHOW_ID) is set back before the test moves on.
 */
package com.zaltenia.reward

import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.cache.user.SpUser
import com.zaltenia.App
import com.zaltenia.config.Config
import com.zaltenia.event.ResetTaskEvent
import com.zaltenia.module.main.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.server.DAY_LIMIT

class MainViewModelTest : RewardTest() {
    private val vm = MainViewModel()

    /**
     * Lists the paths of every request the server has recorded, in order.
     */
    private fun paths() = server.calls.map { it.path }

    @Test
    fun accountShareCodeAndSwitches() {
        server.account.gold = 500
        assertEquals(500, await(vm.getUserAccountResult) { vm.getUserAccount() }!!.gold)
        val sharer = await(vm.getShareCodeInfoResult) { vm.getShareCodeInfo("A1B2C3") }!!
        assertEquals(listOf("A1B2C3", "邀请人"), listOf(sharer.shareCode, sharer.name))
        assertEquals(10002L, sharer.userId)
        // A share code the server does not know posts null.
        assertNull(await(vm.getShareCodeInfoResult) { vm.getShareCodeInfo("X") })
        // getTaskConfig and the encrypted getAdConfig both store the server's switches.
        val ads = App.instance.getSharedPreferences("sp_ad_config", 0)
        server.account.openTask = false
        vm.getTaskConfig()
        waitUntil { !ads.getBoolean("open_task", true) }
        server.account.openAd = false
        vm.getAdConfig()
        waitUntil { !AdConfig.OPEN_AD }
        assertEquals(false, ads.getBoolean("open_ad", true))
        // OPEN_AD is a global flag, so it is set back to true after the check.
        AdConfig.OPEN_AD = true
        SpUser.setToken("expired")
        assertNull(await(vm.getUserAccountResult) { vm.getUserAccount() })
        assertEquals("登录已失效", lastToast())
    }

    @Test
    fun addCashStoresTheClaim() {
        // The 5f ad credits 50 gold, and the Triple echoes the double flag and the last argument.
        val (bean, double, gold) = await(vm.addCashResult) { vm.addCash(ad(5f), 6, true, 30) }!!
        assertEquals(50, bean!!.gold)
        assertEquals(Pair(true, 30), Pair(double, gold))
        assertEquals(50, sp.getInt("gold", 0))
        assertEquals(1, sp.getInt("video_count", 0))
        // A successful claim records exactly one ResetTaskEvent.
        assertEquals(listOf(ResetTaskEvent::class), events.map { it::class })
        assertEquals(Triple(null, false, 0), await(vm.addCashResult) { vm.addCash(ad(0f), 2, false, 0) })
        assertEquals("广告信息有误", lastToast())
    }

    @Test
    fun countsListsAndReports() {
        server.account.todayCount = 4
        // With type 3 at DAY_LIMIT, getTodayAdCount fills Config.DAILY_COUNT_LIMIT with just 3.
        server.account.typeCounts[3] = DAY_LIMIT
        vm.getTodayAdCount()
        waitUntil { sp.getInt("today_count", 0) == 4 }
        assertEquals(listOf(3), Config.DAILY_COUNT_LIMIT)
        assertEquals(true, await(vm.getUnReadDataResult) { vm.getUnReadData() })
        server.account.gold = 70
        assertEquals(70, await(vm.getPlaytestListResult) { vm.getPlaytestList() }!!.gold)
        assertEquals(70, sp.getInt("gold", 0))
        vm.getWaterfallFlowGroup()
        vm.getWaterflow()
        // With SHOW_ID empty the first addUserDownApp sends no request; only the call made with
        // show-1 reaches the server, hence the count of 1.
        AdConfig.SHOW_ID = ""
        vm.addUserDownApp("某应用", "com.example.app")
        AdConfig.SHOW_ID = "show-1"
        vm.addUserDownApp("某应用", "com.example.app")
        // These calls post no LiveData, so the test polls the recorded paths until all three
        // appear.
        waitUntil { paths().containsAll(listOf("app/getWaterfallFlowGroup", "videoNew/getWaterflow", "videoNew/addUserDownApp")) }
        assertEquals(1, paths().count { it == "videoNew/addUserDownApp" })
        assertEquals("com.example.app", server.calls.last { it.path.endsWith("DownApp") }.string("packageName"))
        SpUser.setToken("expired")
        assertEquals(false, await(vm.getUnReadDataResult) { vm.getUnReadData() })
        assertNull(await(vm.getPlaytestListResult) { vm.getPlaytestList() })
    }
}
