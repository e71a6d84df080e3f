/*
 * Declares the task screen's server calls as a Retrofit interface: sign-in, daily tasks, cash
 * credit, the piggy bank's activate, deposit, receive and speed-up steps, and task, ad-count and
 * share lookups. Every method is a suspend POST that sends the caller's token in a "token" header,
 * so it must be called from a coroutine. Replies are unwrapped into CommonResult with a typed
 * payload, or into NoBodyResult where no payload class is parsed. Methods with a defaulted HashMap
 * body can be called with just the token, and then send an empty map.
 */
package com.zaltenia.module.main.task.fragment

import com.zaltenia.http.bean.CommonResult
import com.zaltenia.http.bean.NoBodyResult
import com.zaltenia.module.main.bean.OtherShareInfo
import com.zaltenia.module.main.bean.PlayAppBean
import com.zaltenia.module.main.cash.bean.WithdrawRecordMarqueeBean
import com.zaltenia.module.main.task.bean.AcceleratePiggyBankInfoBean
import com.zaltenia.module.main.task.bean.AddCashBean
import com.zaltenia.module.main.task.bean.AddPiggyBankBean
import com.zaltenia.module.main.task.bean.DailyTaskBean
import com.zaltenia.module.main.task.bean.PermissionTaskBean
import com.zaltenia.module.main.task.bean.PigActiveBean
import com.zaltenia.module.main.task.bean.PigInfoMixBean
import com.zaltenia.module.main.task.bean.PigSpeedUpBean
import com.zaltenia.module.main.task.bean.ReceivePigInfoBean
import com.zaltenia.module.main.task.bean.ReceivePiggyPopBean
import com.zaltenia.module.main.task.bean.TodayAdCountBean
import com.zaltenia.module.main.video.bean.SignInfoBean
import com.zaltenia.module.main.video.bean.SignResultBean
import com.sw.basiclib.entity.AdConfigBean

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface TaskService {
    @POST("videoNew/getSignInfo")
    suspend fun getSignInfo(@Header("token") token:String): CommonResult<SignInfoBean>

    /**
     * The body map defaults to an empty HashMap, so sign(token) still posts a body; callers add
     * keys only when the server needs them.
     */
    @POST("videoNew/sign")
    suspend fun sign(@Header("token") token:String, @Body map: HashMap<String, String> = HashMap()): CommonResult<SignResultBean>


    /**
     * The path string, not the Kotlin name, picks the endpoint: getDailyTask posts to
     * getDailyTaskNew3.
     */
    @POST("videoNew/getDailyTaskNew3")
    suspend fun getDailyTask(@Header("token") token:String, @Body map: HashMap<String, String> = HashMap()): CommonResult<DailyTaskBean>

    @POST("videoNew/checkFirstStatus")
    suspend fun checkPermissionTaskStatus(@Header("token") token:String): CommonResult<PermissionTaskBean>

    /**
     * VideoService declares the same path and signature as its own addCash, so a change to this
     * endpoint's request or to AddCashBean affects both interfaces.
     */
    @POST("videoNew/addCashNew")
    suspend fun addCash(@Header("token") token:String, @Body map: HashMap<String, String> = HashMap()): CommonResult<AddCashBean>

    /** 获取提现记录信息 **/
    @POST("videoNew/getWithdrawRecordV1")
    suspend fun getWithdrawRecordV1(@Header("token") token:String): CommonResult<WithdrawRecordMarqueeBean>

    @POST("videoNew/getPiggyBankInfo")
    suspend fun getPiggyBankInfo(@Header("token") token:String): CommonResult<PigInfoMixBean>
    //领取存钱罐后的弹窗
    @POST("videoNew/receivePiggyBank")
    suspend fun receivePiggyBank(@Header("token") token:String, @Body map: HashMap<String, String> = HashMap()): CommonResult<ReceivePiggyPopBean>

    @POST("videoNew/getReceiveInfo")
    suspend fun getReceiveInfo(@Header("token") token:String, @Body map: HashMap<String, String> = HashMap()): CommonResult<ReceivePigInfoBean>

    /**
     * activePiggyBank sends no body, while activePiggyBankNext below takes an optional map; both
     * parse the reply as PigActiveBean.
     */
    @POST("videoNew/activePiggyBank")
    suspend fun activePiggyBank(@Header("token") token:String): CommonResult<PigActiveBean>

    @POST("videoNew/activePiggyBankNext")
    suspend fun activePiggyBankNext(@Header("token") token:String, @Body map: HashMap<String, String> = HashMap()): CommonResult<PigActiveBean>

    /**存入存钱罐**/
    @POST("videoNew/addPiggyBank")
    suspend fun addPiggyBank(@Header("token") token:String, @Body map: HashMap<String, String> = HashMap()): CommonResult<AddPiggyBankBean>

    //-------请求加速页面
    @POST("videoNew/getAcceleratePiggyBankInfo")
    suspend fun getAcceleratePiggyBankInfo(@Header("token") token:String): CommonResult<AcceleratePiggyBankInfoBean>
    //-------开始加速
    @POST("videoNew/acceleratePiggyBank")
    suspend fun acceleratePiggyBank(@Header("token") token:String, @Body map: HashMap<String, String> = HashMap()): CommonResult<PigSpeedUpBean>

    /**
     * Unlike most calls here, the map has no default, so callers must always pass one.
     */
    @POST("videoNew/addUserDownApp")
    suspend fun addUserDownApp(@Header("token") token:String, @Body map: HashMap<String, String>): NoBodyResult

    /**
     * The reply type AdConfigBean comes from the shared basic library rather than this module's
     * bean packages.
     */
    @POST("videoNew/getTaskConfig")
    suspend fun getTaskConfig(@Header("token") token:String): CommonResult<AdConfigBean>

    @POST("videoNew/getShareCodeInfo")
    suspend fun getShareCodeInfo(@Header("token") token:String, @Body map: HashMap<String, String>): CommonResult<OtherShareInfo>

    @POST("videoNew/getTodayAdCount")
    suspend fun getTodayAdCount(@Header("token") token:String): CommonResult<TodayAdCountBean>

    /**
     * Returns NoBodyResult rather than a typed CommonResult, so no payload class is parsed from
     * the reply.
     */
    @POST("videoNew/getUnReadData")
    suspend fun getUnReadData(@Header("token") token:String): NoBodyResult

    @POST("videoNew/getPlaytestList")
    suspend fun getPlaytestList(@Header("token") token:String): CommonResult<PlayAppBean>
}
