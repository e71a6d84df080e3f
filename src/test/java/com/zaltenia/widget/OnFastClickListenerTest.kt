/*
 * Checks the fast-click guard on the feedback entry of the mine tab. The first click starts
 * FeedbackActivity, an immediate second click starts nothing, and a third click after the clock
 * moves 500 ms starts it again.
 */
package com.zaltenia.widget

import android.view.View
import com.zaltenia.AppTest
import com.zaltenia.module.feedback.FeedbackActivity
import com.zaltenia.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import sw.app.R
import java.time.Duration

class OnFastClickListenerTest : AppTest() {

    @Test
    fun aSecondClickWithinTheGuardIsIgnored() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_tab_mine)!!.performClick()
        val feedback = activity.findViewById<View>(R.id.tv_feedback)!!
        feedback.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        feedback.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        // Half a second is already enough to pass the guard here.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        feedback.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
