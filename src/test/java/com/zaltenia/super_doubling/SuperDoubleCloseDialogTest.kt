/*
 * Robolectric tests of SuperDoubleCloseDialog. The close icon only dismisses it. Reasons 1 to 3
 * each set is_super in sp_super_status (false for 1 and 2, true for 3), report feedback, confirm
 * the listener and dismiss. Reason 4 opens an input dialog, whose text goes to the server before
 * the listener is confirmed.
 */
package com.zaltenia.super_doubling

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.zaltenia.App
import com.zaltenia.AppTest
import com.zaltenia.cache.SpSuperStatus
import com.zaltenia.interface_.SingleListener
import com.zaltenia.module.main.MainActivity
import com.zaltenia.utils.DialogHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowSystemClock
import sw.app.R
import java.time.Duration

class SuperDoubleCloseDialogTest : AppTest() {

    /**
     * Built on first use, so every dialog in one test is hosted by the same MainActivity.
     */
    private val activity by lazy { Robolectric.setupActivity(MainActivity::class.java) }
    private var confirmed = 0

    private fun show() = SuperDoubleCloseDialog().also {
        it.setDismissListener(object : SingleListener { override fun onConfirm() { confirmed++ } })
        DialogHelper.show(activity, it)
        idle()
    }

    private fun click(dialog: DialogFragment, id: Int) {
        // Moving the clock a second before each click gets past the fast-click guard, which would
        // otherwise drop taps that come too soon after the last.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        dialog.requireView().findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun reports() = server.calls.filter { it.path == "videoNew/saveUserFeedback" }

    @Test
    fun closeOnlyClosesAndReasons1To3SetFlagReportAndClose() {
        val closed = show()
        click(closed, R.id.iv_close)
        assertFalse(closed.isAdded)
        val prefs = App.instance.getSharedPreferences("sp_super_status", 0)
        listOf(R.id.tv_reason_1 to false, R.id.tv_reason_2 to false, R.id.tv_reason_3 to true).forEach { (id, flag) ->
            SpSuperStatus.setSuper(!flag)
            val dialog = show()
            click(dialog, id)
            assertEquals(flag, prefs.getBoolean("is_super", !flag))
            assertFalse(dialog.isAdded)
        }
        assertEquals(3, confirmed)
        // The reports arrive asynchronously, so the test waits for all three before checking their
        // types in order.
        waitUntil { server.account.feedback.size == 3 }
        assertEquals(listOf(1, 2, 3), reports().map { it.int("type") })
    }

    @Test
    fun reason4SendsTheTypedReasonThenConfirms() {
        click(show(), R.id.tv_reason_4)
        val input = activity.supportFragmentManager.fragments.filterIsInstance<SuperDoubleCloseInputReasonDialog>().single()
        click(input, R.id.tv_submit)
        assertEquals("请输入退出原因", lastToast())
        // Spaces pass the dialog; the server refuses them and the listener is not reached.
        val reason = input.requireView().findViewById<EditText>(R.id.et_reason)!!
        // Two spaces pass the dialog's empty check and are sent as type 4. The server's refusal
        // toast then shows, and confirmed stays 0.
        reason.setText("  ")
        click(input, R.id.tv_submit)
        waitUntil { lastToast() == "退出原因不能为空" }
        assertEquals(0, confirmed)
        reason.setText("不想看了")
        click(input, R.id.tv_submit)
        waitUntil { confirmed == 1 }
        assertEquals(listOf(4 to "  ", 4 to "不想看了"), reports().map { it.int("type") to it.string("reason") })
    }
}
