/*
 * Drives the main screen's server calls: most public methods hand a request plus success, error
 * and finally handlers to a BaseViewModel launcher, and the handlers publish results to LiveData
 * fields the UI observes. Failures usually post null or false so observers can tell a failed call
 * from no call. addCash keeps only the latest reward claim running by cancelling the previous job.
 * getAdConfig decrypts and parses the ad configuration, saves it to SpAdConfig and calls itself
 * again on error, bounded by a counter field.
 */
package com.zaltenia.module.main

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaltenia.advertisement.AdManage
import com.zaltenia.base.mvvm.BaseViewModel
import com.zaltenia.config.ConfigManager
import com.zaltenia.http.RetrofitUtils
import com.zaltenia.module.main.bean.AdConfigWrapperBean
import com.zaltenia.module.main.bean.OtherShareInfo
import com.zaltenia.module.main.bean.PlayAppBean
import com.zaltenia.module.main.task.bean.AddCashBean
import com.zaltenia.module.main.task.fragment.TaskService
import com.zaltenia.module.main.video.bean.UserAccountBean
import com.zaltenia.utils.CommonUtil
import com.google.gson.Gson
import com.silas.toast.ToastUtil
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.analysis.csj_active.CryptoOffsiteUtils
import com.sw.basiclib.cache.ad_config.SpAdConfig
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.entity.AdConfigBean
import com.sw.basiclib.entity.SwRewardBean
import com.sw.basiclib.utils.SwRsaUtil
import com.sw.log.KLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {

    /**
     * Holds the job of the most recent addCash request, so the next call can cancel it before
     * starting another.
     */
    var job: Job? = null

    val getUserAccountResult = MutableLiveData<UserAccountBean>()

    //分享者的用户信息
    val getShareCodeInfoResult = MutableLiveData<OtherShareInfo>()

    /**
     * First is the server's reward result, or null when the request failed; second and third echo
     * isDouble and gold exactly as passed to addCash.
     */
    val addCashResult = MutableLiveData<Triple<AddCashBean?, Boolean, Int>>()

    val getUnReadDataResult = MutableLiveData<Boolean>()
    val getPlaytestListResult = MutableLiveData<PlayAppBean>()

    //上报用户下载的应用
    fun addUserDownApp(appName: String, packageName: String) {
        // Without a show id the report is skipped and only logged, so no request is sent.
        if (TextUtils.isEmpty(AdConfig.SHOW_ID)) {
            KLog.e("addUserDownApp  SHOW_ID is null")
            return
        }
        launchNoResultBody(
            addUserDownAppRequest(appName, packageName), addUserDownAppStart,
            addUserDownAppError, addUserDownAppFinally, false
        )
    }

    //获取任务配置
    fun getTaskConfig() {
        launchOnlyBean(getTaskConfigRequest(), getTaskConfigSuccess, getTaskConfigError, getTaskConfigFinally, true)
    }

    //获取用户账号详情
    fun getUserAccount() {
        launchOnlyResultBody(getUserAccountRequest(), {
            getUserAccountResult.value = it
        }, {
            // Null is posted on failure so observers still get a callback and can clear their
            // display.
            getUserAccountResult.value = null
            ToastUtil.showAtCenter(it.errMsg)
        }, getUserAccountFinally, true)
    }

    fun getShareCodeInfo(shareCode: String) {
        launchOnlyResultBody(getShareCodeInfoRequest(shareCode), {
            getShareCodeInfoResult.value = it
        }, {
            getShareCodeInfoResult.value = null
        }, getShareCodeInfoFinally, false)
    }

    //领取奖励，上一次未完成的请求会被取消
    fun addCash(swRewardBean: SwRewardBean, type: Int, isDouble: Boolean, gold: Int) {
        // Cancelling first means a quick repeat tap drops the earlier claim, and only the newest
        // request can deliver a result.
        job?.cancel("刷太快了")
        job = launchOnlyResultBody({
            val map = HashMap<String, Any>()
            map["cpm"] = swRewardBean.cpm
            map["showId"] = swRewardBean.showId
            map["adn"] = swRewardBean.adn
            map["toponPosId"] = swRewardBean.toponPosId
            map["adPosId"] = swRewardBean.adPosId
            map["appName"] = swRewardBean.appName
            map["packageName"] = swRewardBean.packageName
            map["corporationName"] = swRewardBean.corporationName
            // The `!!` requires AdManage to be initialised before any reward is claimed; otherwise
            // this throws.
            map["ktv"] = AdManage.getInstance()!!.maxEcpm
            map["type"] = type
            CommonUtil.getRiskControlCode(map)
            val service = RetrofitUtils.getService(TaskService::class.java)
            // The whole parameter map is encrypted with SwRsaUtil and sent along with the stored
            // user token.
            service.addCash(token = SpUser.getToken(), map = SwRsaUtil.encrypt(map))
        }, addCashCallback(type, swRewardBean, this, isDouble, gold), {
            // The failure still carries isDouble and gold, so the observer knows which claim
            // failed.
            addCashResult.value = Triple(null, isDouble, gold)
            ToastUtil.showAtCenter(it.errMsg)
        }, addCashFinally, false)
    }

    //获取今日广告观看次数，类型
    fun getTodayAdCount() {
        launchOnlyResultBody(getTodayAdCountRequest(), getTodayAdCountSuccess, getTodayAdCountError, getTodayAdCountFinally, false)
    }

    //获取未读消息，请求成功为 true，失败为 false
    fun getUnReadData() {
        launchNoResultBody(getUnReadDataRequest(), {
            getUnReadDataResult.value = true
        }, {
            getUnReadDataResult.value = false
        }, getUnReadDataFinally, false)
    }

    //获取试玩列表
    fun getPlaytestList() {
        launchOnlyResultBody(getPlaytestListRequest(), {
            // The gold balance is saved to SpUser before observers are notified, so they read the
            // updated value.
            SpUser.setGold(it.gold)
            getPlaytestListResult.value = it
        }, {
            getPlaytestListResult.value = null
        }, getPlaytestListFinally, false)
    }


    //获取瀑布流分组
    fun getWaterfallFlowGroup() {
        // Any result is left to the request function; viewModelScope cancels it once the ViewModel
        // is cleared.
        viewModelScope.launch {
            getWaterfallFlowGroupRequest()
        }
    }

    //获取瀑布流列表，未登录时不请求
    fun getWaterflow() {
        if (TextUtils.isEmpty(SpUser.getToken())) {
            return
        }
        viewModelScope.launch {
            getWaterflowRequest()
        }
    }

    //获取广告配置，失败时最多重试3次
    fun getAdConfig() {
        val map = HashMap<String, Any>()
        map["appId"] = ConfigManager.getInstance().AD_ID
        launchOnlyBean(getAdConfigRequest(map), {
            // The response data is decrypted, then parsed; if parsing yields null, nothing is
            // saved.
            val fromJson =
                Gson().fromJson(CryptoOffsiteUtils.getInstance().decrypt(it.data), AdConfigWrapperBean::class.java)
                    ?: return@launchOnlyBean
            // A failure code or missing data saves a default AdConfigBean(false, false) in place
            // of the stored config.
            if (fromJson.resultCode != 1 || fromJson.resultBody?.data == null) {
                SpAdConfig.saveTaskConfig(AdConfigBean(false, false))
                KLog.e("fuck==getAdConfig==$fromJson")
                return@launchOnlyBean
            }
            SpAdConfig.saveTaskConfig(fromJson.resultBody?.data ?: run {
                KLog.e("fuck==getAdConfig==$fromJson")
                return@launchOnlyBean
            })
            KLog.e("fuck==getAdConfig==$fromJson")
        }, {
            // The counter starts at 0, so failures at 0, 1 and 2 each retry once; after the third
            // retry it reads 3 and a further failure stops.
            if (getAdConfigRetry <= 2) {
                getAdConfigRetry += 1
                getAdConfig()
            }
        }, getAdConfigFinally, true)
    }

    /**
     * Retry count for getAdConfig, raised only in its error handler.
     */
    var getAdConfigRetry = 0
}
