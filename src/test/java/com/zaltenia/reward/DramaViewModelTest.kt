/*
 * Tests DramaViewModel's account, exchange, withdrawal, collect and addCashErrorSV calls against
 * the test server. The balance and gold set at the start flow through the exchange and the
 * withdrawal into the later red-info read. addCashErrorSV is driven through success, a daily-limit
 * refusal, a bad-ad refusal and an expired token. Each refusal checks the Triple posted, the toast
 * and any event raised.
 */
package com.zaltenia.reward

import com.sw.basiclib.cache.user.SpUser
import com.zaltenia.event.MainViewEvent
import com.zaltenia.module.main_short.drama.fragment.DramaViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.server.DAY_LIMIT

class DramaViewModelTest : RewardTest() {
    private val vm = DramaViewModel()

    @Test
    fun accountWithdrawAndExchange() {
        server.account.gold = 12000
        server.account.balance = 1f
        assertEquals(12000, await(vm.getUserAccountResult) { vm.getUserAccount() }!!.gold)
        // Exchanging 1f takes 12000 gold down to 2000, so a second exchange is refused.
        assertEquals(2000, await(vm.goldExchangeResult) { vm.goldExchange(1f) }!!.gold)
        assertNull(await(vm.goldExchangeResult) { vm.goldExchange(1f) })
        assertEquals("金币不足", lastToast())
        // withdraw posts the amount and true on success, and 0f and false on refusal; only the
        // successful one reaches the server's withdrawals, as (2, 1.5f).
        assertEquals(Pair(1.5f, true), await(vm.withdrawResult) { vm.withdraw(1.5f, 2) })
        assertEquals(Pair(0f, false), await(vm.withdrawResult) { vm.withdraw(1f, 2) })
        assertEquals("余额不足", lastToast())
        assertEquals(listOf(2 to 1.5f), server.account.withdrawals)
        server.account.todayCount = 3
        assertEquals(1, await(vm.getValidLoginDayResult) { vm.getValidLoginDay(1) }!!.cashCount)
        assertEquals(2000, await(vm.getGoldWithdrawalListResult) { vm.getGoldWithdrawalList() }!!.gold)
        assertEquals("http://img.example/head0.png", await(vm.headImgsResult) { vm.getHeadImgs() }!!.list[0])
        assertEquals(3, await(vm.boxInfoResult) { vm.getDailyBoxCount() }!!.todayCount)
        // A balance of 1, plus 1 from the exchange, minus the 1.5 withdrawal, leaves 0.5.
        assertEquals(0.5f, await(vm.getRedInfoResult) { vm.getRedInfo() }!!.balance)
        SpUser.setToken("expired")
        assertNull(await(vm.getUserAccountResult) { vm.getUserAccount() })
        assertNull(await(vm.getValidLoginDayResult) { vm.getValidLoginDay(1) })
        assertNull(await(vm.getRedInfoResult) { vm.getRedInfo() })
    }

    @Test
    fun collectAndDramaInfo() {
        // Passing 1 posts (true, true) and collects drama 7; passing 0 posts (true, false); with
        // an expired token the result is (false, false).
        assertEquals(Pair(true, true), await(vm.collectDramaInfoResult) { vm.collectDramaInfo(7L, 1) })
        assertEquals(setOf(7L), server.account.dramas)
        assertEquals(Pair(true, false), await(vm.collectDramaInfoResult) { vm.collectDramaInfo(7L, 0) })
        assertNotNull(await(vm.getDramaInfoResult) { vm.getDramaInfo(7L) }!!.data)
        SpUser.setToken("expired")
        assertEquals(Pair(false, false), await(vm.collectDramaInfoResult) { vm.collectDramaInfo(7L, 1) })
    }

    @Test
    fun addCashErrorSVStoresOrSyncs() {
        val (bean, _, gold) = await(vm.addCashResultSV) { vm.addCashErrorSV(ad(2f), 1, false, 10) }!!
        assertEquals(10, bean!!.gold)
        assertEquals(10, gold)
        assertEquals(1, sp.getInt("video_count", 0))
        // With type 5 at DAY_LIMIT the claim is refused: the bean is null, the toast is the
        // network message and exactly one MainViewEvent is recorded.
        server.account.typeCounts[5] = DAY_LIMIT
        assertEquals(Triple(null, true, 5), await(vm.addCashResultSV) { vm.addCashErrorSV(ad(2f), 5, true, 5) })
        assertEquals("网络异常，请稍后重试", lastToast())
        assertEquals(listOf(MainViewEvent::class), events.map { it::class })
        // With videoCount 0 and a zero-amount ad, the claim is refused with the ad-error toast
        // instead.
        server.account.videoCount = 0
        assertEquals(Triple(null, true, 5), await(vm.addCashResultSV) { vm.addCashErrorSV(ad(0f), 4, true, 5) })
        assertEquals("广告信息有误", lastToast())
        SpUser.setToken("expired")
        assertEquals(Triple(null, false, 1), await(vm.addCashResultSV) { vm.addCashErrorSV(ad(2f), 1, false, 1) })
        assertEquals("登录已失效", lastToast())
    }
}
