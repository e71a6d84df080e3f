/*
 * Starts MainActivity against the test server and waits until the account gold is shown and the ad
 * config is saved. It then checks that each bottom tab puts the expected fragment in fl_main,
 * starting and ending on the video tab.
 */
package com.zaltenia.module.main

import android.content.Context
import android.widget.TextView
import com.zaltenia.AppTest
import com.zaltenia.module.main.mine.MineFragment
import com.zaltenia.module.main.video.fragment.KsContentPageFragment
import com.zaltenia.module.red_chat.RedChatFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import sw.app.R

class MainActivityTest : AppTest() {

    @Test
    fun startsWithTheAccountAndSwitchesTabs() {
        server.account.gold = 120
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The account loads asynchronously, so the test polls until the label shows the 120 gold
        // set on the server.
        waitUntil { activity.findViewById<TextView>(R.id.tv_account)!!.text.contains("120") }
        val adConfig = activity.getSharedPreferences("sp_ad_config", Context.MODE_PRIVATE)
        waitUntil { adConfig.contains("open_ad") }

        // Looked up again on each call because every tab click replaces the fragment.
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.fl_main) }
        assertTrue(shown() is KsContentPageFragment)
        activity.findViewById<TextView>(R.id.btn_tab_red_chat)!!.performClick()
        assertTrue(shown() is RedChatFragment)
        activity.findViewById<TextView>(R.id.btn_tab_mine)!!.performClick()
        assertTrue(shown() is MineFragment)
        activity.findViewById<TextView>(R.id.btn_tab_video)!!.performClick()
        assertTrue(shown() is KsContentPageFragment)
    }
}
