/*
 * Backs a drama detail screen by fetching and updating a drama's info, fetching red-packet info
 * and crediting a cash reward, all through DramaService. The three fetch or update calls each hand
 * a request block, a success lambda and an error lambda to the base class's launchOnlyResultBody.
 * The reward call runs its own coroutine instead. Results reach the screen through four LiveData
 * fields, while most errors surface as toasts. The reward call also writes the returned account
 * counters into SpUser, so later SpUser reads see the new values.
 */
package com.zaltenia.module.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaltenia.base.mvvm.BaseViewModel
import com.zaltenia.http.ResponseThrowable
import com.zaltenia.http.RetrofitUtils
import com.zaltenia.http.bean.CommonResult
import com.zaltenia.module.main.task.bean.AddCashBean
import com.zaltenia.module.main.video.bean.RedInfoBean
import com.zaltenia.module.main_short.drama.fragment.DramaService
import com.zaltenia.module.main.video.bean.DramaInfoBean
import com.zaltenia.utils.CommonUtil
import com.google.gson.Gson
import com.silas.toast.ToastUtil
import com.sw.basiclib.analysis.csj_active.CryptoOffsiteUtils
import com.sw.basiclib.cache.user.SpUser
import kotlinx.coroutines.launch
import java.util.HashMap

class DramaDetailViewModel : BaseViewModel() {

    /**
     * Observed by the screen; each success lambda below assigns the parsed body to its matching
     * field.
     */
    var getDramaInfoResult = MutableLiveData<DramaInfoBean>()
    var updateDramaInfoResult = MutableLiveData<DramaInfoBean>()
    val addCashResult = MutableLiveData<AddCashBean>()
    val getRedInfoResult = MutableLiveData<RedInfoBean>()

    //获取短剧信息
    private suspend fun getDramaInfoBody(dramaId: Long): CommonResult<DramaInfoBean> {
        return RetrofitUtils.getService(DramaService::class.java).dramaInfo(
            dramaId
        )
    }

    private val getDramaInfoFinish: ((res: DramaInfoBean) -> Unit) = {
        getDramaInfoResult.value = it
    }
    private val getDramaInfoError: ((responseThrowable: ResponseThrowable) -> Unit) = {
        ToastUtil.showAtCenter(it.errMsg)
    }

    fun getDramaInfo(dramaId: Long) {
        // The trailing false is passed by position; getRedInfo passes true in the same place.
        launchOnlyResultBody(
            { getDramaInfoBody(dramaId) },
            getDramaInfoFinish,
            getDramaInfoError,
            completeBlock = {
            }, false
        )
    }

    private suspend fun updateDramaInfoBody(
        dramaId: Long,
        limitEpisode: Int,
        nowEpisode: Int
    ): CommonResult<DramaInfoBean> {
        return RetrofitUtils.getService(DramaService::class.java).updateDramaInfo(
            dramaId, limitEpisode, nowEpisode
        )
    }

    private val updateDramaInfoFinish: ((res: DramaInfoBean) -> Unit) = {
        updateDramaInfoResult.value = it
    }
    private val updateDramaInfoError: ((responseThrowable: ResponseThrowable) -> Unit) = {
        ToastUtil.showAtCenter(it.errMsg)
    }

    fun updateDramaInfo(dramaId: Long, limitEpisode: Int, nowEpisode: Int) {
        launchOnlyResultBody(
            { updateDramaInfoBody(dramaId, limitEpisode, nowEpisode) },
            updateDramaInfoFinish,
            updateDramaInfoError,
            completeBlock = {
            }, false
        )
    }

    /**
     * Builds the reward parameters by type, encrypts them and posts them. On success it copies the
     * returned counters into SpUser and then publishes the body. Any thrown exception, including a
     * null resultBody hitting the !! operator, ends in a plain toast of its message.
     */
    fun addCashError(cpm: Float, type: Int, dramaId: Long, episode: Int) {
        viewModelScope.launch {
            try {
                val params = HashMap<String, Any>()
                // Type 1 leaves out cpm, and only type 10 carries dramaId and episode.
                if (type != 1) {
                    params["cpm"] = cpm
                }
                params["type"] = type
                if (type == 10) {
                    params["dramaId"] = dramaId
                    params["episode"] = episode
                }
                // Runs on params before they are serialized and encrypted below, so it must stay
                // ahead of the Gson call.
                CommonUtil.getRiskControlCode(params)
                // the request body carries the parameters only in encrypted form
                val hashMap = HashMap<String, Any>()
                hashMap["data"] = CryptoOffsiteUtils.getInstance().encrypt(Gson().toJson(params))
                val res = RetrofitUtils.getService(DramaService::class.java).addCash(
                    SpUser.getToken(),
                    hashMap
                )
                if (res.resultCode != 1) {
                    // The body is read even when the result code is not 1. If videoCount is above
                    // zero, the local counts are still updated and a fixed network-error toast is
                    // shown; otherwise the server's message is shown.
                    val response = res.resultBody!!
                    if (response.videoCount > 0) {
                        SpUser.setVideoCount(response.videoCount)
                        // The double-reward count is the remainder of videoCount divided by five,
                        // so a videoCount of 12 stores 2.
                        SpUser.setDoubleRewardCount(response.videoCount % 5)
                        ToastUtil.showAtCenter("网络异常，请稍后重试")
                    } else {
                        ToastUtil.showAtCenter(res.resultMsg)
                    }
                } else {
                    val response = res.resultBody!!
                    SpUser.setBalance(response.balance)
                    SpUser.setGold(response.gold)
                    SpUser.setVideoCount(response.videoCount)
                    SpUser.setLevel(response.level)
                    SpUser.setWheelCount(response.wheelCount)
                    SpUser.setTodayCount(response.todayCount)
                    // Score is only overwritten when integral is positive, so zero keeps the
                    // stored score.
                    if (response.integral > 0) SpUser.setScore(response.integral)
                    // Stamps the request type onto the body so observers of addCashResult can tell
                    // which reward it answers.
                    response.type = type
                    SpUser.setDoubleRewardCount(response.videoCount % 5)
                    // viewModelScope runs on the main dispatcher, so value can be assigned
                    // directly rather than posted.
                    addCashResult.value = res.resultBody
                }

            } catch (e: Exception) {
                ToastUtil.show(e.message)
            }
        }
    }

    //获取红包
    private suspend fun getRedInfoBody(): CommonResult<RedInfoBean> {
        return RetrofitUtils.getService(DramaService::class.java).getLucklyInfo(
            SpUser.getToken()
        )
    }

    private val getRedInfoFinish: ((res: RedInfoBean) -> Unit) = {
        getRedInfoResult.value = it
    }
    private val getRedInfoError: ((responseThrowable: ResponseThrowable) -> Unit) = {
        getRedInfoResult.value = null
        ToastUtil.showAtCenter(it.errMsg)
    }

    fun getRedInfo() {
        launchOnlyResultBody(
            { getRedInfoBody() },
            getRedInfoFinish,
            getRedInfoError,
            completeBlock = {
            }, true
        )
    }
}
