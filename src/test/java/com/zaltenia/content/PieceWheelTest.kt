package com.zaltenia.content

import androidx.lifecycle.LiveData
import com.sw.basiclib.cache.user.SpUser
import com.zaltenia.AppTest
import com.zaltenia.module.main.video.lottery.LotteryWheelViewModel
import com.zaltenia.module.piece.activity.DrawPieceViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class PieceWheelTest : AppTest() {

    @Test
    fun drawsPieces() {
        val vm = DrawPieceViewModel()
        assertNull(await(vm.drawPieceResult) { vm.drawPiece(1) })
        assertEquals(1, await(vm.addDiamondResult) { vm.addDiamond(1, ad) }!!.integral)
        assertEquals(1, userInt("score"))
        val calls = listOf<Pair<LiveData<*>, () -> Unit>>(
            vm.drawCountResult to { vm.getDrawCount(1) },
            vm.drawPieceResult to { vm.drawPiece(1) },
            vm.lastQueueInfoResult to { vm.getLastQueueInfo(1) },
            vm.nowPieceResult to { vm.getExchangeFragment(1) },
            vm.getDrawRecordResult to { vm.getDrawRecord(1) }
        )
        for ((data, call) in calls) assertNotNull(await(data, call))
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
        assertNotNull(await(vm.turntableInfo1Result) { vm.getTurntableInfo1() })
        vm.commitTurntableInfo1()
        waitUntil { lastToast() == "转盘次数已用完" }
        server.account.wheelCount = 1
        assertNotNull(await(vm.commitTurntableInfo1Result) { vm.commitTurntableInfo1() })
        assertEquals(0, server.account.wheelCount)
        assertEquals(100, server.account.gold)
        SpUser.setToken("expired")
        assertNull(await(vm.turntableInfo1Result) { vm.getTurntableInfo1() })
        assertEquals("登录已失效", lastToast())
    }
}
