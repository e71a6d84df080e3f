/*
 * Tests RedChatViewModel's local database calls by inserting four rows. It then checks paging
 * against a single full read. It also updates a row's message and red type, reading the row back
 * after each change.
 */
package com.zaltenia.red_chat

import com.zaltenia.AppTest
import com.zaltenia.data.bean.RedChatInfoBean
import com.zaltenia.module.red_chat.RedChatViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class RedChatDatabaseTest : AppTest() {

    private val vm = RedChatViewModel()
    private val context get() = RuntimeEnvironment.getApplication()

    private fun page(page: Int, size: Int) =
        await(vm.getAllRedChatInfoResult) { vm.getAllRedChatInfo(context, page, size) }!!.map { it.id }

    private fun query(id: Long) = await(vm.queryRedChatInfoResult) { vm.queryRedChatInfo(context, id) }!!

    @Test
    fun readsAndWritesRows() {
        for (i in 1..4) await(vm.insertChatInfoResult) { vm.insertChatInfo(context, RedChatInfoBean().apply { msg = "m$i" }) }
        // A page size of 100_000 reads every row in one page, giving the reference order the
        // smaller pages are compared with.
        val all = page(1, 100_000)
        assertEquals(all.take(2), page(1, 2))
        assertEquals(all.drop(2).take(2), page(2, 2))
        val more = await(vm.getMoreRedChatInfoResult) { vm.getMoreRedChatInfo(context, 1, 2) }!!
        // With arguments 1 and 2, getMoreRedChatInfo returns the second and third rows of the full
        // order.
        assertEquals(all.drop(1).take(2), more.map { it.id })

        val row = query(all.last()).single()
        assertEquals("m4", row.msg)
        // This update is not awaited, so the test polls the row until the new message is visible.
        vm.updateRedChatInfo(context, row.apply { msg = "changed" })
        waitUntil { query(row.id).single().msg == "changed" }
        val result = await(vm.updateRedChatInfoToDetailResult) { vm.updateRedChatInfoToDetail(context, row.apply { redType = 3 }) }
        // updateRedChatInfoToDetail posts true together with the id of the row it updated.
        assertEquals(Pair(true, row.id), result)
        assertEquals(3, query(row.id).single().redType)
    }
}
