/*
 * Tests CashViewModel's withdrawal, gold exchange, WeChat binding and cash-claim calls against the
 * test server. It uses RewardTest's ad helper and sp preferences. The server's balance and gold
 * are set first, so each assertion traces a concrete number through the server and the local
 * store. Refusal cases check the toast and that the server state is unchanged.
 */
package com.zaltenia.reward

import com.silas.umeng.login.ThreePlatformUserInfoEntity
import com.sw.basiclib.cache.user.SpUser
import com.zaltenia.App
import com.zaltenia.module.main.cash.fragment.CashViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CashViewModelTest : RewardTest() {
    private val vm = CashViewModel()

    @Test
    fun withdrawChecksTheBalance() {
        server.account.balance = 2f
        server.account.gold = 7
        val made = await(vm.withdrawResult) { vm.withdraw(1.5, 1) }!!
        // Withdrawing 1.5 from a balance of 2 leaves 0.5, both in the posted result and on the
        // server.
        assertEquals(listOf(1.5f, 0.5f), listOf(made.amount, made.balance))
        assertEquals(0.5f, server.account.balance)
        // 1.0 exceeds the remaining 0.5, so the request is refused with a toast and the balance
        // stays 0.5.
        assertNull(await(vm.withdrawResult) { vm.withdraw(1.0, 1) })
        assertEquals("余额不足", lastToast())
        assertEquals(0.5f, server.account.balance)
        assertEquals(1.5f, await(vm.getWithdrawRecordResult) { vm.getWithdrawRecord(1) }!!.list.single().amount)
        assertEquals(0, await(vm.getWithdrawRecordResult) { vm.getWithdrawRecord(2) }!!.list.size)
        val red = await(vm.getRedWithdrawalListResult) { vm.getRedWithdrawalList() }!!
        assertEquals(listOf(0.5f, 0.3f), listOf(red.balance, red.list[0]))
        assertEquals(7, await(vm.getGoldWithdrawalListResult) { vm.getGoldWithdrawalList() }!!.gold)
        assertEquals(2, await(vm.getValidLoginDayResult) { vm.getValidLoginDay(2) }!!.cashCount)
        SpUser.setToken("expired")
        assertNull(await(vm.getRedWithdrawalListResult) { vm.getRedWithdrawalList() })
        assertNull(await(vm.getGoldWithdrawalListResult) { vm.getGoldWithdrawalList() })
        assertNull(await(vm.getWithdrawRecordResult) { vm.getWithdrawRecord(1) })
        assertNull(await(vm.getValidLoginDayResult) { vm.getValidLoginDay(2) })
    }

    @Test
    fun goldExchangeStoresTheGold() {
        server.account.gold = 25000
        // Exchanging 1.0 takes 25000 gold down to 15000 and raises the balance to 1; exchanging
        // 2.0 then needs more than the 15000 left, so it is refused.
        assertEquals(15000, await(vm.goldExchangeResult) { vm.goldExchange(1.0, 1) }!!.gold)
        assertEquals(15000, sp.getInt("gold", 0))
        assertEquals(1f, server.account.balance)
        assertNull(await(vm.goldExchangeResult) { vm.goldExchange(2.0, 1) })
        assertEquals("金币不足", lastToast())
    }

    @Test
    fun bindWxTakesTheWechatUser() {
        val wx = ThreePlatformUserInfoEntity("open-1", "union-1", "微信用户", "http://img.example/wx.png")
        // Binding stores the WeChat nickname in the local user info and sends the union id; an
        // empty entity posts false.
        assertEquals(true, await(vm.bindingWxResult) { vm.bindWx(App.instance, wx) })
        assertEquals("微信用户", SpUser.getUserInfo().name)
        assertEquals("union-1", server.calls.last().string("unionId"))
        assertEquals(false, await(vm.bindingWxResult) { vm.bindWx(App.instance, ThreePlatformUserInfoEntity()) })
    }

    @Test
    fun addCashStoresTheClaim() {
        // The Triple's third value echoes the last argument; after the 2f ad the stored balance
        // reads 0.002.
        val (bean, _, gold) = await(vm.addCashResult) { vm.addCash(ad(2f), 2, false, 20) }!!
        assertEquals(20, bean!!.gold)
        assertEquals(20, gold)
        assertEquals(0.002f, sp.getFloat("balance", 0f))
        // A zero-amount ad is refused and posts a null bean together with the second and last
        // arguments.
        assertEquals(Triple(null, false, 20), await(vm.addCashResult) { vm.addCash(ad(0f), 2, false, 20) })
        assertEquals("广告信息有误", lastToast())
    }
}
