/*
 * Tests the red-chat tab inside MainActivity. It checks that blank input is rejected with a toast.
 * It also checks that sent messages are stored with the signed-in user's details and that the
 * input box is cleared. Finally, it checks that the reply-send icon opens the send screen. Rows
 * are read through the fragment's own view model, so the counts reflect what the fragment wrote.
 */
package com.zaltenia.red_chat

import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.cache.user.UserInfo
import com.zaltenia.AppTest
import com.zaltenia.module.main.MainActivity
import com.zaltenia.module.red_chat.RedChatFragment
import com.zaltenia.module.red_chat.RedChatSendActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import sw.app.R
import java.time.Duration

class RedChatFragmentTest : AppTest() {

    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    private fun openTab(): RedChatFragment {
        activity.findViewById<android.view.View>(R.id.btn_tab_red_chat)!!.performClick()
        return activity.supportFragmentManager.findFragmentById(R.id.fl_main) as RedChatFragment
    }

    /**
     * Reads every stored chat row through the fragment's view model in one 100_000-row page.
     */
    private fun RedChatFragment.rows() =
        await(viewModel.getAllRedChatInfoResult) { viewModel.getAllRedChatInfo(requireContext(), 1, 100_000) }!!

    private fun RedChatFragment.send(text: String) {
        // Advancing the clock a second spaces each send from the last one in time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        binding.etRedPaperSend.setText(text)
        binding.ivRedPaperSendMsg.performClick()
    }

    @Test
    fun sendsMessages() {
        val f = openTab()
        val before = f.rows().size
        // Empty and whitespace-only input each show exactly one toast and add no row; idle() lets
        // pending work finish before the count is compared.
        for (text in listOf("", "   ")) {
            val toasts = ShadowToast.shownToastCount()
            f.send(text)
            assertEquals(toasts + 1, ShadowToast.shownToastCount())
            assertEquals("请输入消息", lastToast())
        }
        idle()
        assertEquals(before, f.rows().size)

        for (text in listOf("你好", "再见")) {
            // A sent message is inserted and posted back, and the input box is emptied afterwards.
            val bean = await(f.viewModel.insertChatInfoResult) { f.send(text) }!!
            assertEquals(text, bean.msg)
            assertEquals("", f.binding.etRedPaperSend.text.toString())
        }
        val rows = f.rows()
        assertEquals(before + 2, rows.size)
        // The last two rows are the new messages, stamped with the signed-in user's id, name and
        // head image.
        for ((row, text) in rows.takeLast(2).zip(listOf("你好", "再见"))) {
            assertEquals(text, row.msg)
            assertEquals(server.account.userId, row.userId)
            assertEquals("测试用户", row.userName)
            assertEquals("http://img.example/head.png", row.userHead)
        }
        // User info holding only id and head has no name, so the inserted row gets an empty
        // userName.
        SpUser.setUserInfo(UserInfo(server.account.userId, "http://img.example/head.png"))
        assertEquals("", await(f.viewModel.insertChatInfoResult) { f.send("无名") }!!.userName)
    }

    @Test
    fun sendIconOpensSendScreen() {
        // Tapping the reply-send icon starts RedChatSendActivity; building that activity from the
        // same intent checks its title.
        openTab().binding.ivCustomerReplySend.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RedChatSendActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(RedChatSendActivity::class.java, intent).setup().get()
        assertEquals("发红包", screen.findViewById<android.widget.TextView>(R.id.tv_title)!!.text.toString())
    }
}
