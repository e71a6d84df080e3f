/*
 * Tests RedChatViewModel's network calls and reward claims against the test server.
 * randomInfoAndLists reads random names and messages, paged praise lists and withdrawal records.
 * It then points BASE_URL at an unreachable address to check that each call posts null. rewards
 * claims every red-envelope, cash and diamond variant with and without an ad. It checks the posted
 * beans, the chat bean echoed by the send variants, and the counters stored in sp_user.
 */
package com.zaltenia.content

import androidx.lifecycle.LiveData
import com.sw.basiclib.entity.SwRewardBean
import com.zaltenia.AppTest
import com.zaltenia.constant.HttpConstant
import com.zaltenia.data.bean.RedChatInfoBean
import com.zaltenia.module.red_chat.RedChatViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class RedChatNetTest : AppTest() {

    @Test
    fun randomInfoAndLists() {
        val vm = RedChatViewModel()
        // Each result LiveData is paired with its call so the unreachable-server loop at the end
        // can check every one.
        val calls = listOf<Pair<LiveData<*>, () -> Unit>>(
            vm.getRandomHeadAndNameResult to { vm.getRandomHeadAndName() },
            vm.getRandomHeadAndName1Result to { vm.getRandomHeadAndName1() },
            vm.getRandomMsgResult to { vm.getRandomMsg() },
            vm.getRandomMsg1Result to { vm.getRandomMsg1() },
            vm.getPraisiesResult to { vm.getPraisies(2, 10) },
            vm.getWithdrawRecordV1Result to { vm.getWithdrawRecordV1() }
        )
        // Seeds a single withdrawal of 0.3f so getWithdrawRecordV1 returns one row.
        server.account.withdrawals.add(1 to 0.3f)
        // The stand-in picks the name and message by its call count.
        assertEquals("阿明", await(vm.getRandomHeadAndNameResult) { vm.getRandomHeadAndName() }!!.name)
        assertEquals("http://img.example/head2.png", await(vm.getRandomHeadAndName1Result) { vm.getRandomHeadAndName1() }!!.head)
        assertEquals("大家好", await(vm.getRandomMsgResult) { vm.getRandomMsg() }!!.msg)
        assertEquals("又抢到红包了", await(vm.getRandomMsg1Result) { vm.getRandomMsg1() }!!.msg)
        val page = await(vm.getPraisiesResult) { vm.getPraisies(2, 10) }!!.list
        assertEquals(listOf(10, "阿明"), listOf(page.size, page[0].name))
        // Page 3 returns 5 rows while page 2 was full at 10, so the list ends partway through page
        // 3.
        assertEquals(5, await(vm.getPraisiesResult) { vm.getPraisies(3, 10) }!!.list.size)
        assertEquals(0.3f, await(vm.getWithdrawRecordV1Result) { vm.getWithdrawRecordV1() }!!.list.single().amount)
        val praisies = server.calls.first { it.path == "app/getPraisies" }
        // The recorded request carried the page and pageSize exactly as passed.
        assertEquals(listOf(2, 10), listOf(praisies.int("page"), praisies.int("pageSize")))
        // Without the server every call posts null.
        HttpConstant.BASE_URL = "http://127.0.0.1:1/miniapp/"
        for ((data, call) in calls) assertNull(await(data, call))
    }

    @Test
    fun rewards() {
        val vm = RedChatViewModel()
        val chat = RedChatInfoBean()
        // Send variants post a Pair of the reward bean and the very chat bean passed in, so the
        // caller can tie the reply to its message.
        val red = await(vm.addRedEnvelopeGroupSendResult) { vm.addRedEnvelopeGroupSend(ad, chat) }!!
        assertSame(chat, red.second)
        assertEquals(50, red.first!!.gold)
        assertEquals(100, await(vm.addRedEnvelopeGroupResult) { vm.addRedEnvelopeGroup(ad) }!!.gold)
        // Gold is cumulative, 50 after the first claim and 100 after the second; the three
        // counters each read 2 after these two claims.
        assertEquals(listOf(100, 2, 2, 2), listOf("gold", "video_count", "double_reward_count", "red_packet_video_time").map(::userInt))

        val cash = await(vm.addCashSendPacketResult) { vm.addCashSendPacket(ad, 3, chat) }!!
        assertSame(chat, cash.second)
        assertEquals(600, cash.first!!.gold)
        assertEquals(4, await(vm.addCashGetPacketResult) { vm.addCashGetPacket(ad, 3) }!!.videoCount)
        // The cash claims update video_count and double_reward_count to 4 but leave score
        // unwritten, hence -1.
        assertEquals(listOf(4, 4, -1), listOf("video_count", "double_reward_count", "score").map(::userInt))
        assertNotNull(server.calls.last().params["ktv"])

        val diamond = await(vm.addDiamondSendResult) { vm.addDiamondSend(1, ad, chat) }!!
        assertEquals(1, diamond.first!!.integral)
        assertSame(chat, diamond.second)
        assertEquals(2, await(vm.addDiamondResult) { vm.addDiamond(1, ad) }!!.integral)
        assertEquals(2, userInt("score"))

        // Without an ad each claim is refused and posts null.
        val none = SwRewardBean()
        // A refused send variant still posts the chat bean, paired with a null reward.
        assertEquals(Pair(null, chat), await(vm.addRedEnvelopeGroupSendResult) { vm.addRedEnvelopeGroupSend(none, chat) })
        assertNull(await(vm.addRedEnvelopeGroupResult) { vm.addRedEnvelopeGroup(none) })
        assertEquals(Pair(null, chat), await(vm.addCashSendPacketResult) { vm.addCashSendPacket(none, 3, chat) })
        assertNull(await(vm.addCashGetPacketResult) { vm.addCashGetPacket(none, 3) })
        assertEquals(Pair(null, chat), await(vm.addDiamondSendResult) { vm.addDiamondSend(1, none, chat) })
        assertNull(await(vm.addDiamondResult) { vm.addDiamond(1, none) })
        assertEquals("广告信息有误", lastToast())
        // Refused claims leave the stored gold, video_count and score as the successful claims
        // left them.
        assertEquals(listOf(100, 4, 2), listOf("gold", "video_count", "score").map(::userInt))
    }
}
