/*
 * Drives the mine tab of MainActivity under Robolectric. One test clicks each entry and checks
 * which activity starts and which URL is passed in KEY_URL. It also checks that the H5 screen
 * loads that URL. The other test copies the user id to the clipboard. It then walks the logout
 * dialog twice, cancelling once and confirming once, and checks that the session is cleared.
 */
package com.zaltenia.mine

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.cache.user.UserInfo
import com.zaltenia.AppTest
import com.zaltenia.config.ConfigManager
import com.zaltenia.dialog.LogoutConfirmDialog
import com.zaltenia.module.feedback.FeedbackActivity
import com.zaltenia.module.h5.H5Activity
import com.zaltenia.module.main.MainActivity
import com.zaltenia.module.setting.SettingActivity
import com.zaltenia.module.user.logout.LogoutActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import sw.app.R
import java.time.Duration

class MineFragmentTest : AppTest() {

    /**
     * Built on first use, with the mine tab already clicked, so every later findViewById finds the
     * mine tab's views.
     */
    private val activity by lazy {
        Robolectric.setupActivity(MainActivity::class.java).also { it.findViewById<View>(R.id.btn_tab_mine)!!.performClick() }
    }

    private fun click(id: Int) {
        // Each click happens one second of clock time after the last, and idle() then runs the
        // work the click queued.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun eachEntryStartsItsScreen() {
        val screens = listOf(
            R.id.tv_customer_service to H5Activity::class.java, R.id.tv_feedback to FeedbackActivity::class.java,
            R.id.tv_user_agreement to H5Activity::class.java, R.id.tv_privacy_policy to H5Activity::class.java,
            R.id.tv_about_us to SettingActivity::class.java, R.id.tv_log_off to LogoutActivity::class.java
        )
        // Each started intent must target the expected class; the KEY_URL extra is collected, null
        // where the intent carries none.
        val started = screens.map { (id, screen) ->
            click(id)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            intent.getStringExtra(H5Activity.KEY_URL)
        }
        // The customer-service URL ends with the uid and the percent-encoded user name.
        assertEquals(true, started[0]!!.endsWith("uid=10001&name=%E6%B5%8B%E8%AF%95%E7%94%A8%E6%88%B7"))
        // User info built from the id alone has no name, so the next customer-service URL ends
        // with an empty name parameter.
        SpUser.setUserInfo(UserInfo(server.account.userId))
        click(R.id.tv_customer_service)
        assertEquals(true, shadowOf(activity).nextStartedActivity.getStringExtra(H5Activity.KEY_URL)!!.endsWith("uid=10001&name="))
        assertEquals("http://www.brand.example/static/html/mzsm.html", started[2])
        assertEquals(ConfigManager.getInstance().PRIVACY_POLICY_URL, started[3])
        // Opening H5Activity with the privacy URL must load exactly that URL in its WebView.
        val h5 = Robolectric.buildActivity(H5Activity::class.java, Intent().putExtra(H5Activity.KEY_URL, started[3])).setup().get()
        assertEquals(started[3], shadowOf(h5.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun copyPutsUidOnClipboardAndLogoutEndsSession() {
        click(R.id.iv_copy_uid)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("10001", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("已复制到剪贴板", lastToast())
        // The first pass cancels, so the token must still match the server's; the second confirms,
        // after which the token is empty and the user id 0.
        for (button in listOf(R.id.tv_cancel, R.id.tv_confirm)) {
            assertEquals(server.account.token, SpUser.getToken())
            click(R.id.tv_logout)
            // The dialog is found as the only child fragment of the activity's first fragment.
            val dialog = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.single() as LogoutConfirmDialog
            dialog.requireView().findViewById<View>(button)!!.performClick()
            idle()
            assertEquals(false, dialog.isAdded)
        }
        assertEquals("", SpUser.getToken())
        assertEquals(0L, SpUser.getUserInfo().userId)
    }
}
