/*
 * Exercises the piece-draw and lottery-wheel view models against the test server. drawsPieces
 * earns score with addDiamond and spends it on a draw, then reads the counts, queue, exchange and
 * record results. It checks the server's pieces map and integral after each step. spinsWheel
 * spends every daily wheel chance, then checks the refusal toast. Finally it checks the
 * expired-login failure and the stopped-server failure.
 */
package com.zaltenia.content

import androidx.lifecycle.LiveData
import com.sw.basiclib.cache.user.SpUser
import com.zaltenia.AppTest
import com.zaltenia.module.main.video.lottery.LotteryWheelViewModel
import com.zaltenia.module.piece.activity.DrawPieceViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.server.DAY_WHEEL_CHANCES

class PieceWheelTest : AppTest() {

    @Test
    fun drawsPieces() {
        val vm = DrawPieceViewModel()
        // With no integral yet the draw is refused and posts null; addDiamond then credits 1, and
        // the later successful draw spends it, so server integral ends at 0.
        assertNull(await(vm.drawPieceResult) { vm.drawPiece(1) })
        assertEquals(1, await(vm.addDiamondResult) { vm.addDiamond(1, ad) }!!.integral)
        assertEquals(1, userInt("score"))
        // Each result LiveData is paired with the call that fills it, so the expired-token loop
        // below can check that every request posts null.
        val calls = listOf<Pair<LiveData<*>, () -> Unit>>(
            vm.drawCountResult to { vm.getDrawCount(1) },
            vm.drawPieceResult to { vm.drawPiece(1) },
            vm.lastQueueInfoResult to { vm.getLastQueueInfo(1) },
            vm.nowPieceResult to { vm.getExchangeFragment(1) },
            vm.getDrawRecordResult to { vm.getDrawRecord(1) }
        )
        assertEquals(1, await(vm.drawCountResult) { vm.getDrawCount(1) }!!.drawCount)
        assertEquals(1, await(vm.drawPieceResult) { vm.drawPiece(1) }!!.pieces)
        // The draw gave piece 1 one piece; the asserted need is 9 for piece 1 and 10 for piece 2,
        // which has none.
        assertEquals(9, await(vm.lastQueueInfoResult) { vm.getLastQueueInfo(1) }!!.need)
        assertEquals(10, await(vm.lastQueueInfoResult) { vm.getLastQueueInfo(2) }!!.need)
        assertEquals(1, await(vm.nowPieceResult) { vm.getExchangeFragment(1) }!!.pieces)
        assertEquals(2, await(vm.nowPieceResult) { vm.getExchangeFragment(2) }!!.pid)
        assertEquals(1, await(vm.getDrawRecordResult) { vm.getDrawRecord(1) }!!.list.single().count)
        assertEquals(mapOf(1 to 1), server.account.pieces)
        assertEquals(0, server.account.integral)
        SpUser.setToken("expired")
        for ((data, call) in calls) assertNull(await(data, call))
        assertNull(await(vm.addDiamondResult) { vm.addDiamond(1, ad) })
        assertEquals("登录已失效", lastToast())
    }

    @Test
    fun spinsWheel() {
        val vm = LotteryWheelViewModel()
        // A fresh account reports DAY_WHEEL_CHANCES spins available.
        assertEquals(DAY_WHEEL_CHANCES, await(vm.turntableInfo1Result) { vm.getTurntableInfo1() }!!.wheelCount)
        for (spin in 1..DAY_WHEEL_CHANCES) {
            val won = await(vm.commitTurntableInfo1Result) { vm.commitTurntableInfo1() }!!
            // Each spin adds 100 gold and uses one chance, so spin 2 expects 100 added, 200 in
            // total and DAY_WHEEL_CHANCES - 2 left.
            assertEquals(listOf(100, 100 * spin, DAY_WHEEL_CHANCES - spin), listOf(won.addGold, won.gold, won.wheelCount))
        }
        // With every chance spent, the commit posts nothing and shows a toast, so the test polls
        // for the toast.
        vm.commitTurntableInfo1()
        waitUntil { lastToast() == "转盘次数已用完" }
        assertEquals(100 * DAY_WHEEL_CHANCES, await(vm.turntableInfo1Result) { vm.getTurntableInfo1() }!!.gold)
        SpUser.setToken("expired")
        assertNull(await(vm.turntableInfo1Result) { vm.getTurntableInfo1() })
        assertEquals("登录已失效", lastToast())
        // Stopping the server makes the next request fail to connect, which shows the generic
        // error toast rather than the login one.
        server.stop()
        vm.commitTurntableInfo1()
        waitUntil { lastToast() == "啊哦~系统开小差了，请稍后再试~" }
    }
}
