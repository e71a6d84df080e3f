/*
 * Holds the suspend requests and callbacks that CashViewModel hands to its launch helpers. They
 * cover withdrawals, the withdraw lists and records, gold exchange, WeChat binding and valid login
 * days. Each call fetches VideoService anew and sends the stored token. Amounts arrive as Double
 * and are sent as Float.
 */
package com.zaltenia.module.main.cash.fragment

import android.content.Context
import com.zaltenia.http.RetrofitUtils
import com.zaltenia.http.bean.CommonResult
import com.zaltenia.module.main.cash.bean.GoldWithdrawListBean
import com.zaltenia.module.main.cash.bean.RedWithdrawListBean
import com.zaltenia.module.main.addCashSuccess
import com.zaltenia.module.main.video.bean.GoldExchangeBean
import com.zaltenia.module.main.video.bean.RedExchangeBean
import com.zaltenia.module.main.video.fragment.VideoService
import com.zaltenia.module.record.withdraw.bean.RedPacketRecordBean
import com.silas.umeng.login.ThreePlatformUserInfoEntity
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.cache.user.ValidLoginDayBean
import com.sw.basiclib.entity.SwRewardBean
import com.sw.basiclib.utils.SwRsaUtil
import kotlinx.coroutines.CoroutineScope

// The requests and callbacks that CashViewModel hands to its launch* helpers.

private val service get() = RetrofitUtils.getService(VideoService::class.java)

fun withdrawBody(amount: Double, type: Int): suspend CoroutineScope.() -> CommonResult<RedExchangeBean> = {
    service.withdraw(SpUser.getToken(), amount.toFloat(), type)
}

fun redWithdrawalListBody(): suspend CoroutineScope.() -> CommonResult<RedWithdrawListBean> = {
    service.getRedWithdrawalList(SpUser.getToken())
}

fun goldWithdrawalListBody(): suspend CoroutineScope.() -> CommonResult<GoldWithdrawListBean> = {
    service.getGoldWithdrawalList(SpUser.getToken())
}

/**
 * context is not used. The four WeChat profile fields are sent encrypted together in one map.
 */
@Suppress("UNUSED_PARAMETER")
fun bindWxBody(entity: ThreePlatformUserInfoEntity, context: Context): suspend CoroutineScope.() -> CommonResult<*> = {
    val map = HashMap<String, Any>()
    map["openId"] = entity.openId
    map["unionId"] = entity.unionId
    map["name"] = entity.name
    map["iconUrl"] = entity.iconUrl
    service.bindWx(SpUser.getToken(), SwRsaUtil.encrypt(map))
}

/** The bound WeChat name and head become the user's. */
fun bindWxOnSuccess(entity: ThreePlatformUserInfoEntity, vm: CashViewModel): () -> Unit = {
    val info = SpUser.getUserInfo()
    info.name = entity.name
    info.imgUrl = entity.iconUrl
    SpUser.setUserInfo(info)
    vm.bindingWxResult.value = true
}

fun withdrawRecordBody(type: Int): suspend CoroutineScope.() -> CommonResult<RedPacketRecordBean> = {
    service.getWithdrawRecord(SpUser.getToken(), type)
}

fun goldExchangeBody(amount: Double, id: Int): suspend CoroutineScope.() -> CommonResult<GoldExchangeBean> = {
    service.goldExchange(SpUser.getToken(), amount.toFloat(), id)
}

/**
 * cashCount is sent to the server as given.
 */
fun validLoginDayBody(cashCount: Int): suspend CoroutineScope.() -> CommonResult<ValidLoginDayBean> = {
    service.getValidLoginDay(SpUser.getToken(), cashCount)
}

/**
 * Only posts the answer to getValidLoginDayResult; cashCount plays no part here.
 */
@Suppress("UNUSED_PARAMETER")
fun getValidLoginDayOnSuccess(cashCount: Int, vm: CashViewModel): (ValidLoginDayBean) -> Unit = {
    vm.getValidLoginDayResult.value = it
}

/**
 * Reuses addCashSuccess, so a claim on the cash screen stores the same SpUser figures and
 * Config.DAILY_COUNT_LIMIT, and posts ResetTaskEvent for types 6, 7 and 9.
 */
fun addCashOnSuccess(
    type: Int, swRewardBean: SwRewardBean, vm: CashViewModel, isDouble: Boolean, gold: Int
) = addCashSuccess(type, swRewardBean, vm.addCashResult, isDouble, gold)
