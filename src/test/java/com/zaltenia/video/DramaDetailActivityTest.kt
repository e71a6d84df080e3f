package com.zaltenia.video

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.bytedance.sdk.dp.DPDrama
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.cache.user.SpUser
import com.zaltenia.AppTest
import com.zaltenia.module.main.video.dialog.DoubleRewardAlertDialog
import com.zaltenia.module.main_short.drama.cache.SpDramaProgress
import com.zaltenia.module.video.DramaDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sw.app.R
import java.time.Duration

class DramaDetailActivityTest : AppTest() {

    private lateinit var controller: ActivityController<DramaDetailActivity>
    private val activity get() = controller.get()

    private fun open() {
        // Set before the activity is built. Index 2 reaches the player as 3, as the 第3集 title
        // below shows.
        DramaDetailActivity.outerDrama = DPDrama(7L, "测试短剧", index = 2)
        val intent = Intent(RuntimeEnvironment.getApplication(), DramaDetailActivity::class.java)
        controller = Robolectric.buildActivity(DramaDetailActivity::class.java, intent).setup()
    }

    /**
     * idleFor runs the main looper's delayed tasks that many seconds ahead, which is what moves
     * both the round timer and the stub player's completion.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun addCashCalls() = server.calls.filter { it.path == "videoNew/addCashNew" }

    @After
    fun close() {
        // Skips the lifecycle tear-down when the test has already destroyed the activity.
        if (!activity.isDestroyed) controller.pause().stop().destroy()
        AdConfig.OPEN_AD = true
    }

    @Test
    fun loadsPlaysAndTimesRounds() {
        server.account.limitEpisodes[7L] = 5
        open()
        // limitEpisode 5 comes from the server's limitEpisodes entry for drama 7.
        waitUntil { activity.redInfoBean != null && activity.limitEpisode == 5 }
        val drama = server.calls.first { it.path == "playlet/getDramaInfo" }
        assertEquals(7L, drama.long("dramaId"))
        assertEquals("测试短剧 第3集", (activity.dpWidget!!.fragment.view as TextView).text)

        // play starts the round; progress is saved each second
        assertTrue(activity.timer!!.isStart)
        // Ten seconds of play store progress 10; five more seconds while paused leave it
        // unchanged.
        advance(10)
        assertEquals(10, SpDramaProgress.getDramaProgress())
        controller.pause()
        assertFalse(activity.timer!!.isStart)
        advance(5)
        assertEquals(10, SpDramaProgress.getDramaProgress())

        // resumed, the round runs its other 50 s and is credited directly (count under 4)
        controller.resume()
        assertTrue(activity.timer!!.isStart)
        // Progress 10 plus 50 s completes the 60 s round. With double_reward_count under 4, the
        // round is credited directly as type 1 and no dialog is shown.
        assertEquals(1, await(activity.viewModel.addCashResult) { advance(50) }!!.type)
        assertEquals(1, addCashCalls().single().int("type"))
        assertEquals("奖励已到账，当前金币10", lastToast())
        assertTrue(activity.timer!!.isStart)

        // the episode's completion pauses the next round
        advance(40)
        assertFalse(activity.timer!!.isStart)
    }

    @Test
    fun replacedOrDestroyedTimerStops() {
        open()
        val first = activity.timer!!
        waitUntil { first.isStart }
        // initResume puts a new timer in place, and the replaced one must stop.
        activity.initResume()
        assertFalse(first.isStart)
        controller.pause().stop()
        // Even a timer started after stop is stopped by destroy.
        val last = activity.timer!!.apply { start() }
        controller.destroy()
        assertFalse(last.isStart)
    }

    private fun endRound(seconds: Long): DoubleRewardAlertDialog {
        // A count of 4 makes the round's end show the dialog instead of crediting directly.
        SpUser.setDoubleRewardCount(4)
        advance(seconds)
        // the dialog hides the drama, which pauses the round
        assertFalse(activity.timer!!.isStart)
        return activity.supportFragmentManager.findFragmentByTag("DoubleRewardAlertDialog") as DoubleRewardAlertDialog
    }

    @Test
    fun roundEndOffersDoubleReward() {
        SpDramaProgress.setDramaProgress(59)
        open()
        // confirm: the reward ad's cpm with ads on, 1 with ads off; type 3 either way
        for ((ads, cpm) in listOf(true to 10f, false to 1f)) {
            AdConfig.OPEN_AD = ads
            // From progress 59, the first round ends after 1 s; later rounds need the full 60 s.
            val confirm = endRound(if (ads) 1 else 60).view!!.findViewById<TextView>(R.id.tv_confirm)!!
            assertEquals(3, await(activity.viewModel.addCashResult) {
                confirm.performClick()
                assertTrue(activity.timer!!.isStart)
            }!!.type)
            // The cpm sent is AdNetwork's default of 10 with ads on, and 1 with ads off.
            assertEquals(cpm, addCashCalls().last().float("cpm"))
        }
        val before = addCashCalls().size
        // Cancelling shows the waste toast and restarts the timer. Once the looper is idle, no new
        // addCashNew has been sent.
        endRound(60).view!!.findViewById<TextView>(R.id.tv_cancel)!!.performClick()
        assertEquals("放弃领奖，这个轮计时浪费了～", lastToast())
        assertTrue(activity.timer!!.isStart)
        idle()
        assertEquals(before, addCashCalls().size)
    }
}
