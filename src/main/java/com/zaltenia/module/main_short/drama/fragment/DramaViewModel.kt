/*
 * Runs the network calls behind the short-drama screen and exposes each result through its own
 * LiveData field, which the screen observes. Most methods pass a request lambda plus success and
 * error callbacks to launch helpers. Success posts the response, and most error callbacks post
 * null or a failure pair and show the error message as a toast. Reward claiming in addCashErrorSV
 * is written out by hand instead: it builds and encrypts a parameter map, copies the returned
 * balances and counters into SpUser, and lets only one request run at a time through jobError.
 * Every request sends the token stored in SpUser.
 */
package com.zaltenia.module.main_short.drama.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zaltenia.advertisement.AdManage
import com.zaltenia.base.mvvm.BaseViewModel
import com.zaltenia.config.Config
import com.zaltenia.event.MainViewEvent
import com.zaltenia.event.ResetTaskEvent
import com.zaltenia.http.RetrofitUtils
import com.zaltenia.module.main.cash.bean.GoldWithdrawListBean
import com.zaltenia.module.main.task.bean.AddCashBean
import com.zaltenia.module.main.video.bean.BoxInfoBean
import com.zaltenia.module.main.video.bean.DramaInfoBean
import com.zaltenia.module.main.video.bean.GoldExchangeBean
import com.zaltenia.module.main.video.bean.HeadImgsBean
import com.zaltenia.module.main.video.bean.RedInfoBean
import com.zaltenia.module.main.video.bean.UserAccountBean
import com.zaltenia.module.main.video.fragment.VideoService
import com.zaltenia.utils.CommonUtil
import com.silas.toast.ToastUtil
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.cache.user.ValidLoginDayBean
import com.sw.basiclib.entity.SwRewardBean
import com.sw.basiclib.event.base.EventBusHelper
import com.sw.basiclib.utils.SwRsaUtil

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DramaViewModel : BaseViewModel() {

    val headImgsResult = MutableLiveData<HeadImgsBean?>()
    val boxInfoResult = MutableLiveData<BoxInfoBean?>()
    /**
     * Holds the returned body, or null on any failure, together with the isDouble and gold
     * arguments given to addCashErrorSV, so observers can match a result to the claim that
     * produced it.
     */
    val addCashResultSV = MutableLiveData<Triple<AddCashBean?, Boolean, Int>>()
    /**
     * First is the requested amount on success or 0f on failure; second tells whether the
     * withdrawal call succeeded.
     */
    val withdrawResult = MutableLiveData<Pair<Float, Boolean>>()
    val getRedInfoResult = MutableLiveData<RedInfoBean?>()
    val goldExchangeResult = MutableLiveData<GoldExchangeBean?>()
    val getUserAccountResult = MutableLiveData<UserAccountBean?>()
    val getValidLoginDayResult = MutableLiveData<ValidLoginDayBean?>()
    /**
     * First tells whether the request itself succeeded; second is true only when the server
     * message equals the fixed success text, so a failed request always gives (false, false).
     */
    val collectDramaInfoResult = MutableLiveData<Pair<Boolean, Boolean>>()
    var getDramaInfoResult = MutableLiveData<DramaInfoBean?>()
    val getGoldWithdrawalListResult = MutableLiveData<GoldWithdrawListBean?>()

    /**
     * On error this posts null instead of leaving the old value, so observers get a value on both
     * paths, and toasts the message.
     */
    fun getHeadImgs() {
        launchOnlyResultBody({
            RetrofitUtils.getService(VideoService::class.java).getHeadImgs(SpUser.getToken())
        }, {
            headImgsResult.value = it!!
        }, {
            headImgsResult.value = null
            ToastUtil.showAtCenter(it.errMsg)
        }, {
        }, true)
    }

    /**
     * Follows the same success and error pattern as getHeadImgs, for the daily box info.
     */
    fun getDailyBoxCount() {
        launchOnlyResultBody({
            RetrofitUtils.getService(VideoService::class.java).getDailyBoxCount(SpUser.getToken())
        }, {
            boxInfoResult.value = it!!
        }, {
            boxInfoResult.value = null
            ToastUtil.showAtCenter(it.errMsg)
        }, {
        }, true)
    }

    // Non-null while a reward request is in flight; blocks repeated submissions
    var jobError: Job? = null
    /**
     * Claims a reward of the given type. Types other than 1 also report the ad impression fields
     * from swRewardBean and the top eCPM held by AdManage, while type 1 sends only the type.
     * isDouble and gold are never sent; they are only echoed back in addCashResultSV.
     */
    fun addCashErrorSV(
        swRewardBean: SwRewardBean,
        type: Int,
        isDouble: Boolean,
        gold: Int
    ) {
        // A second call while the first is still in flight is refused with a toast, and no result
        // is posted for it.
        if (jobError != null) {
            ToastUtil.showAtCenter("刷太快了")
            return
        }
        jobError = viewModelScope.launch {
            try {
                val map = hashMapOf<String, Any>()
                if (type != 1) {
                    map["cpm"] = swRewardBean.cpm
                    map["showId"] = swRewardBean.showId
                    map["adn"] = swRewardBean.adn
                    map["toponPosId"] = swRewardBean.toponPosId
                    map["adPosId"] = swRewardBean.adPosId
                    map["appName"] = swRewardBean.appName
                    map["packageName"] = swRewardBean.packageName
                    map["corporationName"] = swRewardBean.corporationName
                    map["ktv"] = AdManage.getInstance()!!.maxEcpm
                }
                map["type"] = type
                // This runs after every field is in the map and before encryption, so whatever it
                // does to the map becomes part of the encrypted payload.
                CommonUtil.getRiskControlCode(map)
                // The whole map is encrypted into one value and sent together with the token.
                val result = RetrofitUtils.getService(VideoService::class.java).addCash(
                    SpUser.getToken(), SwRsaUtil.encrypt(map)
                )
                // A resultCode of 1 means success. The stored balance, gold counters, pool, level
                // and counts are all overwritten from the body before observers are notified.
                if (result.resultCode == 1) {
                    SpUser.setBalance(result.resultBody!!.balance)
                    SpUser.setGold(result.resultBody!!.gold)
                    SpUser.setGold1(result.resultBody!!.gold1)
                    SpUser.setGold2(result.resultBody!!.gold2)
                    SpUser.setGold3(result.resultBody!!.gold3)
                    SpUser.setGold4(result.resultBody!!.gold4)
                    SpUser.setPool(result.resultBody!!.pool)
                    SpUser.setVideoCount(result.resultBody!!.videoCount)
                    SpUser.setLevel(result.resultBody!!.level)
                    SpUser.setWheelCount(result.resultBody!!.wheelCount)
                    SpUser.setTodayCount(result.resultBody!!.todayCount)
                    // The score is written only when integral is positive, so a zero leaves the
                    // stored score unchanged.
                    if (result.resultBody!!.integral > 0) {
                        SpUser.setScore(result.resultBody!!.integral)
                    }
                    // type and cpm are copied onto the body so observers of addCashResultSV can
                    // see which claim produced it.
                    result.resultBody?.type = type
                    result.resultBody?.cpm = swRewardBean.cpm
                    // This global limit is replaced with the server's value on every successful
                    // claim.
                    Config.DAILY_COUNT_LIMIT = result.resultBody!!.dayLimitTypes
                    // Stores the position within a cycle of five videos: a videoCount of 12 gives
                    // 2, and 15 gives 0.
                    SpUser.setDoubleRewardCount(result.resultBody!!.videoCount % 5)
                    addCashResultSV.value = Triple(result.resultBody, isDouble, gold)
                    // Only these three types post ResetTaskEvent.
                    if (type == 6 || type == 7 || type == 9) {
                        EventBusHelper.post(ResetTaskEvent())
                    }
                } else {
                    // When a failed claim still reports a positive videoCount, the local counters
                    // are synced, MainViewEvent is posted, and a generic network toast replaces
                    // the server message.
                    if ((result.resultBody?.videoCount ?: 0) > 0) { // 同步视频个数
                        SpUser.setVideoCount(result.resultBody!!.videoCount)
                        SpUser.setDoubleRewardCount(result.resultBody!!.videoCount % 5)
                        EventBusHelper.post(MainViewEvent())
                        ToastUtil.showAtCenter("网络异常，请稍后重试")
                    } else {
                        ToastUtil.showAtCenter(result.resultMsg)
                    }
                    // Every failure posts a null body but keeps isDouble and gold.
                    addCashResultSV.value = Triple(null, isDouble, gold)
                }
                // The lock is released on both normal completion and exception, so the next claim
                // can proceed. An exception (no network, say) toasts and posts a null body too.
                jobError = null
            } catch (e: Exception) {
                jobError = null
                // Cancellation is rethrown after the lock is cleared, so a cancelled claim neither
                // toasts nor posts a result but still frees the next one.
                if (e is CancellationException) throw e
                ToastUtil.showAtCenter("网络异常，请稍后重试")
                addCashResultSV.value = Triple(null, isDouble, gold)
            }
        }
    }

    /**
     * Success posts the amount passed in, not a value taken from the response; failure posts (0f,
     * false).
     */
    fun withdraw(amount: Float, type: Int) {
        launchNoResultBody({
            RetrofitUtils.getService(VideoService::class.java).withdraw(SpUser.getToken(), amount, type)
        }, {
            withdrawResult.value = Pair(amount, true)
        }, {
            withdrawResult.value = Pair(0f, false)
            ToastUtil.showAtCenter(it.errMsg)
        }, {
        }, true)
    }

    fun getRedInfo() {
        launchOnlyResultBody({
            RetrofitUtils.getService(VideoService::class.java).getRedInfo(SpUser.getToken())
        }, {
            getRedInfoResult.value = it!!
        }, {
            getRedInfoResult.value = null
            ToastUtil.showAtCenter(it.errMsg)
        }, {
        }, true)
    }

    /**
     * Sends the amount to exchange; the body, or null on failure, lands in goldExchangeResult.
     */
    fun goldExchange(amount: Float) {
        launchOnlyResultBody({
            RetrofitUtils.getService(VideoService::class.java).goldExchange(SpUser.getToken(), amount)
        }, {
            goldExchangeResult.value = it!!
        }, {
            goldExchangeResult.value = null
            ToastUtil.showAtCenter(it.errMsg)
        }, {
        }, true)
    }

    fun getUserAccount() {
        launchOnlyResultBody({
            RetrofitUtils.getService(VideoService::class.java).getUserAccount(SpUser.getToken())
        }, {
            getUserAccountResult.value = it!!
        }, {
            getUserAccountResult.value = null
            ToastUtil.showAtCenter(it.errMsg)
        }, {
        }, true)
    }

    /**
     * cashCount is forwarded unchanged. The body is posted without a non-null assertion here, so a
     * null body reaches observers as null.
     */
    fun getValidLoginDay(cashCount: Int) {
        launchOnlyResultBody({
            RetrofitUtils.getService(VideoService::class.java).getValidLoginDay(SpUser.getToken(), cashCount)
        }, {
            getValidLoginDayResult.value = it
        }, {
            getValidLoginDayResult.value = null
            ToastUtil.showAtCenter(it.errMsg)
        }, {
        }, false)
    }


    /**
     * status is sent unchanged; whether the drama counts as collected afterwards is read from the
     * returned message text, not from status.
     */
    fun collectDramaInfo(dramaId: Long, status: Int) {
        launchOnlyResultMsg({
            RetrofitUtils.getService(VideoService::class.java).collectDramaInfo(SpUser.getToken(), dramaId, status)
        }, {
            collectDramaInfoResult.value = Pair(true, it == "收藏成功")
        }, {
            collectDramaInfoResult.value = Pair(false, false)
            ToastUtil.showAtCenter(it.errMsg)
        }, {
        }, false)
    }

    /**
     * On error only a toast is shown, and getDramaInfoResult keeps whatever value it held before.
     */
    fun getDramaInfo(dramaId: Long) {
        launchOnlyResultBody({
            RetrofitUtils.getService(VideoService::class.java).getDramaInfo(SpUser.getToken(), dramaId)
        }, {
            getDramaInfoResult.value = it!!
        }, {
            ToastUtil.showAtCenter(it.errMsg)
        }, {
        }, false)
    }

    /**
     * Posts the body on success, and null plus a toast on failure.
     */
    fun getGoldWithdrawalList() {
        launchOnlyResultBody({
            RetrofitUtils.getService(VideoService::class.java).getGoldWithdrawalList(SpUser.getToken())
        }, {
            getGoldWithdrawalListResult.value = it!!
        }, {
            getGoldWithdrawalListResult.value = null
            ToastUtil.showAtCenter(it.errMsg)
        }, {
        }, false)
    }
}
