/*
 * Tests the product, search and welfare-search view models against the test server. It covers
 * product lists by type, sizes, collect toggling, diamond claims, hot words and keyword search.
 * Shared helpers defined here (ad and userInt) are also used by the other tests in this package.
 * The diamond test relies on all three view models writing to one server account and to the same
 * sp_user score.
 */
package com.zaltenia.content

import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.entity.SwRewardBean
import com.zaltenia.App
import com.zaltenia.AppTest
import com.zaltenia.module.main.product.ProductViewModel
import com.zaltenia.module.search.SearchViewModel
import com.zaltenia.module.search.SearchWelfareViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** A rewarded ad view as the ad network reports it; one without a show id is refused. */
internal val ad get() = SwRewardBean(50f, "show-1")

/**
 * Reads an int the app saved in sp_user, returning -1 when the key is absent; other tests in this
 * package use it to check stored counters.
 */
internal fun userInt(key: String) = App.instance.getSharedPreferences("sp_user", 0).getInt(key, -1)

class ProductSearchTest : AppTest() {

    @Test
    fun productsSizesAndCollects() {
        val vm = ProductViewModel()
        // Type "-1" lists every product and, as the next assert shows, sends no type parameter at
        // all.
        assertEquals(listOf(1, 2, 3), await(vm.productListResult) { vm.getProductByType("-1", 1, 10) }!!.map { it.id })
        assertFalse("type" in server.calls.last().params)
        assertEquals(listOf("1", "1"), await(vm.productListResult) { vm.getProductByType("1", 1, 10) }!!.map { it.type })
        assertEquals(listOf("S", "M", "L"), await(vm.getProductSizeResult) { vm.getProductSize(1) }!!.sizes)
        assertEquals(3, await(vm.getProductSizeResult) { vm.getProductSize(3) }!!.pid)
        // A product id the server does not know posts null.
        assertNull(await(vm.getProductSizeResult) { vm.getProductSize(9) })
        // Adding posts false, cancelling true; a failed cancel posts false.
        assertEquals(false, await(vm.getCollectStatesResult) { vm.getCollectStates(2, true) })
        // The add is recorded in the server account's collects set.
        assertEquals(setOf(2), server.account.collects)
        assertEquals(true, await(vm.getCollectStatesResult) { vm.getCollectStates(2, false) })
        assertEquals(false, await(vm.getCollectStatesResult) { vm.getCollectStates(2, false) })
        SpUser.setToken("expired")
        assertNull(await(vm.productListResult) { vm.getProductByType("1", 1, 10) })
    }

    @Test
    fun addDiamondStoresScore() {
        val p = ProductViewModel()
        val s = SearchViewModel()
        val w = SearchWelfareViewModel()
        // All three view models claim against one server account, so integral climbs 1, 2, 3 and
        // the stored score ends at 3.
        assertEquals(1, await(p.addDiamondResult) { p.addDiamond(1, ad) }!!.integral)
        assertEquals(2, await(s.addDiamondResult) { s.addDiamond(1, ad) }!!.integral)
        assertEquals(3, await(w.addDiamondResult) { w.addDiamond(1, ad) }!!.integral)
        assertEquals(3, userInt("score"))
        // Each claim with an argument-less SwRewardBean is refused, posts null and leaves the
        // stored score at 3.
        assertNull(await(p.addDiamondResult) { p.addDiamond(1, SwRewardBean()) })
        assertNull(await(s.addDiamondResult) { s.addDiamond(1, SwRewardBean()) })
        assertNull(await(w.addDiamondResult) { w.addDiamond(1, SwRewardBean()) })
        assertEquals("广告信息有误", lastToast())
        assertEquals(3, userInt("score"))
    }

    @Test
    fun hotWordsAndSearch() {
        val s = SearchViewModel()
        val w = SearchWelfareViewModel()
        assertEquals(listOf("耳机", "保温杯"), await(s.hotWordsResult) { s.getHotWords() }!!.list)
        // Kept so the LiveData value can be compared after the failed request below.
        val words = await(w.hotWordsResult) { w.getHotWords() }
        assertEquals(listOf("耳机", "保温杯"), words!!.list)
        assertEquals(listOf("蓝牙耳机", "头戴耳机"), await(s.searchResult) { s.search("耳机") }!!.map { it.name })
        assertEquals(listOf(3), await(w.searchResult) { w.search("保温杯") }!!.map { it.id })
        // An empty keyword posts null in both search view models.
        assertNull(await(s.searchResult) { s.search("") })
        assertNull(await(w.searchResult) { w.search("") })
        // A failed welfare hot-words request toasts and keeps the last words.
        SpUser.setToken("expired")
        // Not awaited, because the failure posts no new value; the test waits for the toast
        // instead.
        w.getHotWords()
        waitUntil { lastToast() == "登录已失效" }
        assertEquals(words, w.hotWordsResult.value)
    }
}
