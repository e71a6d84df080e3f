/*
 * Tests VideoViewModel against the test server: each result is read through await on its result
 * holder, and server.calls records each request. The first test goes through the token-carrying
 * calls, then switches to an unknown token. The others cover what addCashError stores and posts,
 * its three refusal paths and its guard against a second claim in flight.
 */
package com.zaltenia.reward

import com.sw.basiclib.cache.user.SpUser
import com.zaltenia.config.Config
import com.zaltenia.event.MainViewEvent
import com.zaltenia.event.ResetTaskEvent
import com.zaltenia.module.main.video.fragment.VideoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.server.DAY_LIMIT

class VideoViewModelTest : RewardTest() {
    private val vm = VideoViewModel()

    @Test
    fun tokenlessCallsSendTheToken() {
        // Seeds the account so each read below can be matched to a figure set here; for example,
        // todayCount 6 comes back from getDailyBoxCount.
        server.account.apply { todayCount = 6; redCount = 2; integral = 4; gold = 9 }
        assertEquals(3, await(vm.headImgsResult) { vm.getHeadImgs() }!!.list.size)
        assertEquals(6, await(vm.boxInfoResult) { vm.getDailyBoxCount() }!!.todayCount)
        assertEquals(2, await(vm.getRedInfoResult) { vm.getRedInfo() }!!.redCount)
        // getValidLoginDay(3) sends cashCount as the string "3", and the answer carries 3 back.
        assertEquals(3, await(vm.getValidLoginDayResult) { vm.getValidLoginDay(3) }!!.cashCount)
        assertEquals("3", server.calls.last().string("cashCount"))
        assertEquals(4, await(vm.getDailyRedInfoResult) { vm.getDailyRedInfo() }!!.integral)
        assertEquals(true, await(vm.checkDailyRedInfoResult) { vm.checkDailyRedInfo() })
        assertEquals(9, await(vm.getGoldWithdrawalListResult) { vm.getGoldWithdrawalList() }!!.gold)
        // Starting from the seeded integral 4, this claim for a 5-cpm ad leaves integral at 5. The
        // next read and the stored score agree with it.
        assertEquals(5, await(vm.addDiamondResult) { vm.addDiamond(1, ad(5f)) }!!.integral)
        assertEquals(5, await(vm.getDailyRedInfoResult) { vm.getDailyRedInfo() }!!.integral)
        assertEquals(5, sp.getInt("score", 0))
        // Every request so far carried the account's own token.
        assertEquals(setOf(server.account.token), server.calls.map { it.token }.toSet())
        // With a token the server does not know, reads give null, the check gives false, and the
        // expired-login toast appears.
        SpUser.setToken("expired")
        assertNull(await(vm.headImgsResult) { vm.getHeadImgs() })
        assertEquals("登录已失效", lastToast())
        assertEquals(false, await(vm.checkDailyRedInfoResult) { vm.checkDailyRedInfo() })
        assertNull(await(vm.getGoldWithdrawalListResult) { vm.getGoldWithdrawalList() })
    }

    @Test
    fun addCashErrorStoresTheClaim() {
        // With type 2 at its day limit, the successful claim also puts 2 into
        // Config.DAILY_COUNT_LIMIT and posts a single ResetTaskEvent.
        server.account.typeCounts[2] = DAY_LIMIT
        // The Triple holds the bean, the double flag and a third value. The bean echoes type 7 and
        // cpm 3, and the gold argument 30 is stored in sp.
        val (bean, double, _) = await(vm.addCashResult) { vm.addCashError(ad(3f), 7, true, 30) }!!
        assertEquals(7, bean!!.type)
        assertEquals(3f, bean.cpm)
        assertEquals(true, double)
        assertEquals(30, sp.getInt("gold", 0))
        assertEquals(1, sp.getInt("double_reward_count", 0))
        assertEquals(listOf(2), Config.DAILY_COUNT_LIMIT)
        assertEquals(listOf(ResetTaskEvent::class), events.map { it::class })
        // Refused with a video count: it is stored, MainViewEvent posted, a generic toast shown.
        server.account.videoCount = 12
        assertEquals(Triple(null, false, 0), await(vm.addCashResult) { vm.addCashError(ad(3f), 2, false, 0) })
        assertEquals(12, sp.getInt("video_count", 0))
        // double_reward_count rises to 2 even though this claim was refused and passed double =
        // false.
        assertEquals(2, sp.getInt("double_reward_count", 0))
        assertEquals(MainViewEvent::class, events.last()::class)
        assertEquals("网络异常，请稍后重试", lastToast())
        // Refused without one: the server's message.
        server.account.videoCount = 0
        // A zero video count on refusal leaves the stored video_count at the earlier 12.
        assertEquals(Triple(null, false, 0), await(vm.addCashResult) { vm.addCashError(ad(0f), 3, false, 0) })
        assertEquals("广告信息有误", lastToast())
        assertEquals(12, sp.getInt("video_count", 0))
        // Refused with no body at all.
        SpUser.setToken("expired")
        assertEquals(Triple(null, false, 0), await(vm.addCashResult) { vm.addCashError(ad(3f), 2, false, 0) })
        assertEquals("登录已失效", lastToast())
    }

    @Test
    fun addCashErrorRefusesASecondClaimInFlight() {
        // Both calls run inside one await. The second call, made before the first is answered,
        // only shows the too-fast toast and sends nothing, so one request goes out and the first
        // claim's 10 gold comes back.
        val result = await(vm.addCashResult) {
            vm.addCashError(ad(1f), 1, false, 10)
            vm.addCashError(ad(1f), 1, false, 10)
            assertEquals("刷太快了", lastToast())
        }
        assertEquals(10, result!!.first!!.gold)
        assertEquals(1, server.calls.size)
    }
}
