/*
 * Holds the suspend requests and callbacks that MainViewModel passes to BaseViewModel's launch
 * helpers, plus the shared storing of a reward claim. Each request fetches its Retrofit service
 * anew, so a changed BASE_URL applies from the next call, and it sends SpUser.getToken(). Map
 * parameters are encrypted with SwRsaUtil first. Success callbacks store results in SpUser,
 * SpAdConfig or Config, error callbacks only log, and the start and finally slots do nothing.
 */
package com.zaltenia.module.main

import androidx.lifecycle.MutableLiveData
import com.zaltenia.config.Config
import com.zaltenia.event.ResetTaskEvent
import com.zaltenia.http.ResponseThrowable
import com.zaltenia.http.RetrofitUtils
import com.zaltenia.http.bean.CommonResult
import com.zaltenia.module.main.bean.OtherShareInfo
import com.zaltenia.module.main.bean.PlayAppBean
import com.zaltenia.module.main.task.bean.AddCashBean
import com.zaltenia.module.main.task.bean.TodayAdCountBean
import com.zaltenia.module.main.task.fragment.TaskService
import com.zaltenia.module.main.video.bean.UserAccountBean
import com.zaltenia.module.main.video.fragment.VideoService
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.cache.ad_config.SpAdConfig
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.entity.AdConfigBean
import com.sw.basiclib.entity.CryptoBean
import com.sw.basiclib.entity.SwRewardBean
import com.sw.basiclib.event.base.EventBusHelper
import com.sw.basiclib.utils.SwRsaUtil
import com.sw.log.KLog
import kotlinx.coroutines.CoroutineScope

// The requests and callbacks that MainViewModel hands to its launch* helpers.

private val taskService get() = RetrofitUtils.getService(TaskService::class.java)
private val videoService get() = RetrofitUtils.getService(VideoService::class.java)

/**
 * The shared error handler logs the server's or the exception's message and does nothing else.
 */
private val logError: (ResponseThrowable) -> Unit = { KLog.e(it.errMsg) }
private val nothing: () -> Unit = {}

/**
 * The map carries the show id that AdManage stored at the latest onShow, so the download is tied
 * to the most recent reward video.
 */
fun addUserDownAppRequest(appName: String, packageName: String): suspend CoroutineScope.() -> CommonResult<*> = {
    val map = HashMap<String, Any>()
    map["appName"] = appName
    map["packageName"] = packageName
    map["showId"] = AdConfig.SHOW_ID
    taskService.addUserDownApp(SpUser.getToken(), SwRsaUtil.encrypt(map))
}

val addUserDownAppStart = nothing
val addUserDownAppError = logError
val addUserDownAppFinally = nothing

fun getTaskConfigRequest(): suspend CoroutineScope.() -> CommonResult<AdConfigBean> = {
    taskService.getTaskConfig(SpUser.getToken())
}

/** launchOnlyBean checks no code: a failed answer keeps the stored switches. */
val getTaskConfigSuccess: (CommonResult<AdConfigBean>) -> Unit = {
    val config = it.resultBody
    if (it.resultCode == 1 && config != null) SpAdConfig.saveTaskConfig(config) else KLog.e(it.resultMsg)
}
val getTaskConfigError = logError
val getTaskConfigFinally = nothing

fun getUserAccountRequest(): suspend CoroutineScope.() -> CommonResult<UserAccountBean> = {
    videoService.getUserAccount(SpUser.getToken())
}

val getUserAccountFinally = nothing

/**
 * The share code is wrapped in a one-entry map so that it is encrypted like the other map
 * parameters.
 */
fun getShareCodeInfoRequest(shareCode: String): suspend CoroutineScope.() -> CommonResult<OtherShareInfo> = {
    taskService.getShareCodeInfo(SpUser.getToken(), SwRsaUtil.encrypt(hashMapOf<String, Any>("shareCode" to shareCode)))
}

val getShareCodeInfoFinally = nothing

/** Stores a reward claim's account figures, as the addCash success branches of the view models do. */
internal fun AddCashBean.save(type: Int, cpm: Float) {
    SpUser.setBalance(balance)
    SpUser.setGold(gold)
    SpUser.setGold1(gold1)
    SpUser.setGold2(gold2)
    SpUser.setGold3(gold3)
    SpUser.setGold4(gold4)
    SpUser.setPool(pool)
    SpUser.setVideoCount(videoCount)
    SpUser.setLevel(level)
    SpUser.setWheelCount(wheelCount)
    SpUser.setTodayCount(todayCount)
    // An integral of 0 or less leaves the stored score as it was.
    if (integral > 0) SpUser.setScore(integral)
    // type and cpm are written back into the bean, so observers of addCashResult can tell which
    // claim it was.
    this.type = type
    this.cpm = cpm
    // Replaces the whole list with the answer's list: if the answer lists types 6 and 9, only
    // those two count as limited.
    Config.DAILY_COUNT_LIMIT = dayLimitTypes
    // For example, videoCount 12 stores 2 and videoCount 10 stores 0.
    SpUser.setDoubleRewardCount(videoCount % 5)
}

/**
 * Delegates to the same handler the cash screen uses, posting into this view model's
 * addCashResult.
 */
fun addCashCallback(
    type: Int, swRewardBean: SwRewardBean, vm: MainViewModel, isDouble: Boolean, gold: Int
) = addCashSuccess(type, swRewardBean, vm.addCashResult, isDouble, gold)

/** Stores the claim, posts it with isDouble and gold, and resets the tasks after types 6, 7, 9. */
internal fun addCashSuccess(
    type: Int, swRewardBean: SwRewardBean, result: MutableLiveData<Triple<AddCashBean?, Boolean, Int>>,
    isDouble: Boolean, gold: Int
): (AddCashBean) -> Unit = {
    it.save(type, swRewardBean.cpm)
    result.value = Triple(it, isDouble, gold)
    if (type == 6 || type == 7 || type == 9) EventBusHelper.post(ResetTaskEvent())
}

val addCashFinally = nothing

fun getTodayAdCountRequest(): suspend CoroutineScope.() -> CommonResult<TodayAdCountBean> = {
    taskService.getTodayAdCount(SpUser.getToken())
}

/**
 * Unlike a claim, this refreshes only today's count and the limited types, and leaves the other
 * stored figures alone.
 */
val getTodayAdCountSuccess: (TodayAdCountBean) -> Unit = {
    SpUser.setTodayCount(it.todayCount)
    Config.DAILY_COUNT_LIMIT = it.dayLimitTypes
}
val getTodayAdCountError = logError
val getTodayAdCountFinally = nothing

fun getUnReadDataRequest(): suspend CoroutineScope.() -> CommonResult<*> = {
    taskService.getUnReadData(SpUser.getToken())
}

val getUnReadDataFinally = nothing

fun getPlaytestListRequest(): suspend CoroutineScope.() -> CommonResult<PlayAppBean> = {
    taskService.getPlaytestList(SpUser.getToken())
}

val getPlaytestListFinally = nothing

/** Runs in a bare viewModelScope.launch: a failure is logged, not thrown. */
suspend fun getWaterfallFlowGroupRequest() {
    // The answer is thrown away; only an exception matters, and it is logged and not rethrown.
    try {
        videoService.getWaterfallFlowGroup(SpUser.getToken())
    } catch (e: Exception) {
        KLog.e(e.toString())
    }
}

/**
 * Works like getWaterfallFlowGroupRequest for the waterflow call: the result is dropped and any
 * exception is logged.
 */
suspend fun getWaterflowRequest() {
    try {
        videoService.getWaterflow(SpUser.getToken())
    } catch (e: Exception) {
        KLog.e(e.toString())
    }
}

/**
 * Returns a CryptoBean rather than a CommonResult, so of the helpers only launchOnlyBean accepts
 * it, and that helper checks no resultCode. The AD_ID and the other map entries are sent
 * encrypted.
 */
fun getAdConfigRequest(map: HashMap<String, Any>): suspend CoroutineScope.() -> CryptoBean = {
    videoService.getAdConfig(SwRsaUtil.encrypt(map))
}

val getAdConfigFinally = nothing
