/*
 * Runs DramaDetailViewModel against the test server and checks its posted results, toasts and the
 * values it saves in the sp_user preferences. The first test covers the drama info and red-packet
 * info requests. The second test covers the addCashError claim path. Fields on server.account are
 * changed between calls to steer which branch the view model takes. Setting a token the server
 * rejects drives the failure branch.
 */
package com.zaltenia.content

import com.sw.basiclib.cache.user.SpUser
import com.zaltenia.App
import com.zaltenia.AppTest
import com.zaltenia.module.video.DramaDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DramaDetailTest : AppTest() {

    /**
     * One view model serves every call within a test; JUnit builds a fresh test instance per test
     * method, so nothing carries over between the two tests.
     */
    private val vm = DramaDetailViewModel()

    @Test
    fun dramaInfoAndRedInfo() {
        assertEquals(8, await(vm.updateDramaInfoResult) { vm.updateDramaInfo(7, 8, 6) }!!.data!!.limitEpisode)
        assertEquals(8, await(vm.getDramaInfoResult) { vm.getDramaInfo(7) }!!.data!!.limitEpisode)
        // Only the third argument differs from the first call; this request posts no result and
        // shows a toast instead, so the test polls for the toast.
        vm.updateDramaInfo(7, 8, 9)
        waitUntil { lastToast() == "集数有误" }
        server.account.redCount = 5
        assertEquals(5, await(vm.getRedInfoResult) { vm.getRedInfo() }!!.redCount)
        // The server rejects this token, so getRedInfo posts null and the expired-login toast
        // appears.
        SpUser.setToken("expired")
        assertNull(await(vm.getRedInfoResult) { vm.getRedInfo() })
        assertEquals("登录已失效", lastToast())
    }

    @Test
    fun addCashError() {
        // Refused (no cpm) with no videos: the server's message.
        vm.addCashError(0f, 3, 0, 0)
        waitUntil { lastToast() == "广告信息有误" }
        val bean = await(vm.addCashResult) { vm.addCashError(50f, 10, 7, 3) }!!
        assertEquals(10, bean.type)
        // The 50f claim leaves gold 500 in sp_user, and both video_count and double_reward_count
        // at 1.
        assertEquals(listOf(500, 1, 1), listOf("gold", "video_count", "double_reward_count").map(::userInt))
        assertEquals(bean.balance, App.instance.getSharedPreferences("sp_user", 0).getFloat("balance", -1f))
        val sent = server.calls.last()
        assertEquals(listOf(7L, 3L), listOf(sent.long("dramaId"), sent.long("episode")))
        // Refused again, with videos: the count is stored and a network toast shown.
        server.account.videoCount = 7
        vm.addCashError(0f, 3, 0, 0)
        waitUntil { lastToast() == "网络异常，请稍后重试" }
        // video_count takes the 7 set on the server, and double_reward_count goes from 1 to 2
        // across the two stored claims.
        assertEquals(listOf(7, 2), listOf("video_count", "double_reward_count").map(::userInt))
    }
}
