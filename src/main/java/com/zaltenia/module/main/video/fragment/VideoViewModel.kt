/*
 * Loads the video screen's data from the server and publishes each outcome through its own
 * LiveData field for the UI to observe. Most calls hand a service request plus success and error
 * handlers to the base class's launchOnlyResultBody or launchNoResultBody. addCashError runs its
 * own coroutine instead: it encrypts a parameter map, caches the returned balances in SpUser, then
 * posts the result. A shared jobError field allows only one reward request at a time.
 */
package com.zaltenia.module.main.video.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaltenia.advertisement.AdManage
import com.zaltenia.base.mvvm.BaseViewModel
import com.zaltenia.config.Config
import com.zaltenia.event.MainViewEvent
import com.zaltenia.event.ResetTaskEvent
import com.zaltenia.http.RetrofitUtils
import com.zaltenia.module.main.cash.bean.DailyRedInfo
import com.zaltenia.module.main.cash.bean.GoldWithdrawListBean
import com.zaltenia.module.main.product.ProductService
import com.zaltenia.module.main.product.bean.AddDiamondBean
import com.zaltenia.module.main.task.bean.AddCashBean
import com.zaltenia.module.main.video.bean.BoxInfoBean
import com.zaltenia.module.main.video.bean.HeadImgsBean
import com.zaltenia.module.main.video.bean.RedInfoBean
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

class VideoViewModel : BaseViewModel() {

    /**
     * Computed getter, so each access calls RetrofitUtils.getService again instead of holding a
     * reference.
     */
    private val service get() = RetrofitUtils.getService(VideoService::class.java)

    /**
     * Most of these fields are set to null by their error handlers, so observers must handle null
     * despite the type argument.
     */
    val headImgsResult = MutableLiveData<HeadImgsBean>()
    val boxInfoResult = MutableLiveData<BoxInfoBean>()
    val addCashResult = MutableLiveData<Triple<AddCashBean?, Boolean, Int>>()//first=结果，second=是否翻倍，third=金币数
    val getRedInfoResult = MutableLiveData<RedInfoBean>()
    val getValidLoginDayResult = MutableLiveData<ValidLoginDayBean>()
    val getDailyRedInfoResult = MutableLiveData<DailyRedInfo>()
    val addDiamondResult = MutableLiveData<AddDiamondBean>()
    val checkDailyRedInfoResult = MutableLiveData<Boolean>()
    val getGoldWithdrawalListResult = MutableLiveData<GoldWithdrawListBean>()

    /**
     * 获取上方顶部头像
     */
    fun getHeadImgs() = launchOnlyResultBody({ service.getHeadImgs() }, {
        headImgsResult.value = it
    }, {
        // Clearing the value gives observers a distinct failure state, and the error's errMsg is
        // shown centred.
        headImgsResult.value = null
        ToastUtil.showAtCenter(it.errMsg)
    }, {}, true)

    /**
     * 宝箱
     */
    fun getDailyBoxCount() = launchOnlyResultBody({ service.getDailyBoxCount() }, {
        boxInfoResult.value = it
    }, {
        boxInfoResult.value = null
        ToastUtil.showAtCenter(it.errMsg)
    }, {}, true)

    /**
     * 计数-添加积分
     */
    var jobError: Job? = null
    /**
     * jobError is non-null from launch until the success, failure or catch path clears it, so a
     * second call meanwhile only toasts and returns. Every outcome except cancellation posts a
     * Triple to addCashResult.
     */
    fun addCashError(swRewardBean: SwRewardBean, type: Int, isDouble: Boolean, gold: Int) {
        // 上一次请求未结束时不再发起
        if (jobError != null) {
            ToastUtil.showAtCenter("刷太快了")
            return
        }
        jobError = viewModelScope.launch {
            try {
                val map = HashMap<String, Any>()
                // The ad fields from swRewardBean and AdManage's maxEcpm are added for every type
                // except 1.
                if (type != 1) {//补充参数ecpm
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
                // The map goes through CommonUtil.getRiskControlCode before encryption, so
                // anything it adds is sent too.
                CommonUtil.getRiskControlCode(map)
                val result =
                    RetrofitUtils.getService(VideoService::class.java)
                        .addCash(SpUser.getToken(), SwRsaUtil.encrypt(map))
                // On resultCode 1 the body is dereferenced with !!, so a success reply without a
                // body ends in the catch block.
                if (result.resultCode == 1) {
                    SpUser.setBalance(result.resultBody!!.balance)//红包
                    SpUser.setGold(result.resultBody!!.gold)//金币
                    SpUser.setGold1(result.resultBody!!.gold1)//金币
                    SpUser.setGold2(result.resultBody!!.gold2)//金币
                    SpUser.setGold3(result.resultBody!!.gold3)//金币
                    SpUser.setGold4(result.resultBody!!.gold4)//金币
                    SpUser.setPool(result.resultBody!!.pool)//池子
                    SpUser.setVideoCount(result.resultBody!!.videoCount)//视频观看次数
                    SpUser.setLevel(result.resultBody!!.level)//等级
                    SpUser.setWheelCount(result.resultBody!!.wheelCount)//大转盘
                    SpUser.setTodayCount(result.resultBody!!.todayCount)
                    // A reply with integral 0 leaves the cached score unchanged.
                    if (result.resultBody!!.integral > 0) {
                        SpUser.setScore(result.resultBody!!.integral)//积分
                    }
                    // type and cpm are copied onto the body before posting so observers know which
                    // reward it was.
                    result.resultBody?.type = type
                    result.resultBody?.cpm = swRewardBean.cpm
                    Config.DAILY_COUNT_LIMIT = result.resultBody!!.dayLimitTypes
                    // Remainder by 5, e.g. videoCount 12 stores 2 and 15 stores 0.
                    SpUser.setDoubleRewardCount(result.resultBody!!.videoCount % 5)

                    addCashResult.value = Triple(result.resultBody, isDouble, gold)
                    // ResetTaskEvent is posted only after addCashResult has been set.
                    if (type == 6 || type == 7 || type == 9) {//6、7、9 重置任务状态
                        EventBusHelper.post(ResetTaskEvent())
                    }
                    jobError = null
                } else {
                    // A failed reply may still carry a positive videoCount; then the cached count
                    // and remainder are synced, MainViewEvent is posted and a generic toast
                    // replaces the server message.
                    if ((result.resultBody?.videoCount ?: 0) > 0) {
                        SpUser.setVideoCount(result.resultBody!!.videoCount)//视频观看次数
                        SpUser.setDoubleRewardCount(result.resultBody!!.videoCount % 5)
                        EventBusHelper.post(MainViewEvent())
                        ToastUtil.showAtCenter("网络异常，请稍后重试")
                    } else {
                        ToastUtil.showAtCenter(result.resultMsg)
                    }
                    // The first element is null while isDouble and gold are passed back unchanged,
                    // as in the catch path.
                    addCashResult.value = Triple(null, isDouble, gold)
                    jobError = null
                }
            } catch (e: Exception) {
                jobError = null
                // jobError is cleared first so cancellation cannot block later calls, then the
                // exception is rethrown so the coroutine ends as cancelled instead of reporting a
                // network error.
                if (e is CancellationException) throw e
                ToastUtil.showAtCenter("网络异常，请稍后重试")
                addCashResult.value = Triple(null, isDouble, gold)
            }
        }
    }

    /**
     * 获取红包数据
     */
    fun getRedInfo() = launchOnlyResultBody({ service.getRedInfo() }, {
        getRedInfoResult.value = it
    }, {
        getRedInfoResult.value = null
        ToastUtil.showAtCenter(it.errMsg)
    }, {}, true)

    /**
     * 获取有效登录天数
     */
    fun getValidLoginDay(cashCount: Int) = launchOnlyResultBody({ service.getValidLoginDay(cashCount) },
        getValidLoginDaySuccess(cashCount, this),
        {
            getValidLoginDayResult.value = null
            ToastUtil.showAtCenter(it.errMsg)
        }, {}, false)

    /**
     * 获取每日任务页钻石数量
     */
    fun getDailyRedInfo() = launchOnlyResultBody({ service.getDailyRedInfo() }, {
        getDailyRedInfoResult.value = it
    }, {
        // Unlike the other loaders, this failure shows no toast.
        getDailyRedInfoResult.value = null
    }, {}, false)

    /**
     * 获取钻石
     */
    fun addDiamond(
        pid: Int, swRewardBean: SwRewardBean
    ) = launchOnlyResultBody(
        {
            // Same ad fields as addCashError, keyed with pid instead of type, without ktv, and
            // sent to ProductService.
            val map = HashMap<String, Any>()
            map["pid"] = pid
            map["cpm"] = swRewardBean.cpm
            map["showId"] = swRewardBean.showId
            map["adn"] = swRewardBean.adn
            map["toponPosId"] = swRewardBean.toponPosId
            map["adPosId"] = swRewardBean.adPosId
            map["appName"] = swRewardBean.appName
            map["packageName"] = swRewardBean.packageName
            map["corporationName"] = swRewardBean.corporationName
            RetrofitUtils.getService(ProductService::class.java)
                .addDiamond(SpUser.getToken(), SwRsaUtil.encrypt(map))
        },
        {
            // Here the score is overwritten even when integral is 0.
            SpUser.setScore(it.integral)
            addDiamondResult.value = it
        },
        {
            ToastUtil.show(it.errMsg)
            addDiamondResult.value = null
        },
        {}, false)

    /**
     * 查询是否展示每日任务页红包
     */
    fun checkDailyRedInfo() = launchNoResultBody({ service.checkDailyRedInfo() }, {
        // No body is read; observers only learn whether the success or the error handler ran.
        checkDailyRedInfoResult.value = true
    }, {
        checkDailyRedInfoResult.value = false
    }, {}, false)

    /**
     * 提现记录（tx+djcx标题那块）
     */
    fun getGoldWithdrawalList() = launchOnlyResultBody({ service.getGoldWithdrawalList() }, {
        getGoldWithdrawalListResult.value = it
    }, {
        // Same failure pattern as getHeadImgs.
        getGoldWithdrawalListResult.value = null
        ToastUtil.showAtCenter(it.errMsg)
    }, {}, false)

}
