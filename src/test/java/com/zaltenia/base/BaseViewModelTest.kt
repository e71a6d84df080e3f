package com.zaltenia.base

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.sw.basiclib.entity.SwRewardBean
import com.zaltenia.AppTest
import com.zaltenia.module.main.MainViewModel
import com.zaltenia.module.main.task.bean.AddCashBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class BaseViewModelTest : AppTest() {

    @Test
    fun successErrorCodeAndExceptionPaths() {
        val vm = MainViewModel()
        val loading = mutableListOf<Boolean>()
        vm.showLoading.observeForever { loading.add(it) }
        assertNotNull(await(vm.getUserAccountResult) { vm.getUserAccount() })
        assertEquals(listOf(true, false), loading)

        server.account.token = "another session"
        assertNull(await(vm.getUserAccountResult) { vm.getUserAccount() })
        assertEquals("登录已失效", lastToast())

        server.stop()
        assertNull(await(vm.getUserAccountResult) { vm.getUserAccount() })
    }

    @Test
    fun aNewClaimCancelsTheOneInFlight() {
        val vm = MainViewModel()
        val results = mutableListOf<Triple<AddCashBean?, Boolean, Int>>()
        vm.addCashResult.observeForever { results.add(it) }
        vm.addCash(SwRewardBean(5f), 2, false, 1)
        vm.addCash(SwRewardBean(5f), 2, true, 2)
        waitUntil { results.size == 2 }
        assertEquals(Triple(null, false, 1), results[0])
        assertEquals("刷太快了", lastToast())
        assertNotNull(results[1].first)
    }

    @Test
    fun clearingTheViewModelMidRequestPostsNothing() {
        val store = ViewModelStore()
        val vm = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory()).get(MainViewModel::class.java)
        val posted = mutableListOf<Any?>()
        vm.getUserAccountResult.observeForever { posted.add(it) }
        vm.getUserAccount()
        store.clear()
        repeat(50) { idle(); Thread.sleep(5) }
        assertEquals(emptyList<Any?>(), posted)
        assertNull(lastToast())
    }
}
