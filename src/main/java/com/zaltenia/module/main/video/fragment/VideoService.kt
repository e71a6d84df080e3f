/*
 * Declares the video screen's Retrofit calls for red packets, the daily box, cash credit, withdraw
 * options and records, gold exchange, drama details, the user account and the ad switches. All are
 * suspend functions, and all but getAdConfig send the token header. Replies come back as
 * CommonResult with a typed payload, as NoBodyResult, or, for getAdConfig, as a CryptoBean. Paths
 * sit under videoNew, playlet and app, and two getValidLoginDay overloads reach one path with
 * different request shapes.
 */
package com.zaltenia.module.main.video.fragment

import com.zaltenia.http.bean.CommonResult
import com.zaltenia.http.bean.NoBodyResult
import com.zaltenia.module.main.cash.bean.DailyRedInfo
import com.zaltenia.module.main.cash.bean.GoldWithdrawListBean
import com.zaltenia.module.main.cash.bean.RedWithdrawListBean
import com.zaltenia.module.main.task.bean.AddCashBean
import com.zaltenia.module.main.video.bean.BoxInfoBean
import com.zaltenia.module.main.video.bean.DramaInfoBean
import com.zaltenia.module.main.video.bean.GoldExchangeBean
import com.zaltenia.module.main.video.bean.HeadImgsBean
import com.zaltenia.module.main.video.bean.RedExchangeBean
import com.zaltenia.module.main.video.bean.RedInfoBean
import com.zaltenia.module.main.video.bean.UserAccountBean
import com.zaltenia.module.record.withdraw.bean.RedPacketRecordBean
import com.sw.basiclib.cache.user.ValidLoginDayBean
import com.sw.basiclib.entity.CryptoBean

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Mixes GET and POST endpoints. The GET calls can carry parameters only as a query map, as
 * getHeadImgs does, while the POST calls send a body (or, for single values, query fields).
 */
interface VideoService {

    @GET("videoNew/getRedInfo")
    suspend fun getRedInfo(@Header("token") token:String): CommonResult<RedInfoBean>

    /**
     * The body here is HashMap<String, Any>, unlike the String-valued maps elsewhere, so numbers
     * or flags can go in without being turned into strings.
     */
    @POST("videoNew/getDailyRedInfo")
    suspend fun getDailyRedInfo(@Header("token") token:String, @Body map: HashMap<String, Any> = HashMap()): CommonResult<DailyRedInfo>

    @POST("videoNew/checkDailyRedInfo")
    suspend fun checkDailyRedInfo(@Header("token") token:String): NoBodyResult


    /** 获取每日宝箱信息 **/
    @GET("videoNew/getDailyBoxCount")
    suspend fun getDailyBoxCount(@Header("token") token:String): CommonResult<BoxInfoBean>

    /**
     * Same path and signature as TaskService.addCash, so both interfaces must change together if
     * the endpoint does.
     */
    @POST("videoNew/addCashNew")
    suspend fun addCash(@Header("token") token:String, @Body map: HashMap<String, String> = HashMap()): CommonResult<AddCashBean>

    /**
     * Overloaded with the cashCount version below. getValidLoginDay(token) resolves here and posts
     * an empty body; getValidLoginDay(token, 3) resolves there and sends cashCount=3 as a query
     * with no body.
     */
    @POST("videoNew/getValidLoginDay")
    suspend fun getValidLoginDay(@Header("token") token:String, @Body map: HashMap<String, String> = HashMap()): CommonResult<ValidLoginDayBean>

    /** 获取用户头像接口 **/
    @GET("videoNew/getHeadImgs")
    suspend fun getHeadImgs(@Header("token") token:String, @QueryMap map: HashMap<String, Any>  = HashMap()): CommonResult<HeadImgsBean>

    /**
     * Both values travel as query parameters on the POST; withdraw(token, 0.3f, 1) requests
     * videoNew/withdraw?amount=0.3&type=1.
     */
    @POST("videoNew/withdraw")
    suspend fun withdraw(@Header("token") token: String, @Query("amount") amount: Float, @Query("type") type: Int): CommonResult<RedExchangeBean>

    /** id: the exchange option, when the screen has one. */
    @POST("videoNew/goldExchangeQuota")
    suspend fun goldExchange(@Header("token") token: String, @Query("amount") amount: Float, @Query("id") id: Int? = null): CommonResult<GoldExchangeBean>

    @POST("videoNew/getUserAccount")
    suspend fun getUserAccount(@Header("token") token: String): CommonResult<UserAccountBean>

    @POST("videoNew/getValidLoginDay")
    suspend fun getValidLoginDay(@Header("token") token: String, @Query("cashCount") cashCount: Int): CommonResult<ValidLoginDayBean>

    /**
     * dramaId is sent as a Long query value, as in getDramaInfo below.
     */
    @POST("playlet/collectDramaInfo")
    suspend fun collectDramaInfo(@Header("token") token: String, @Query("dramaId") dramaId: Long, @Query("status") status: Int): NoBodyResult

    @POST("playlet/getDramaInfo")
    suspend fun getDramaInfo(@Header("token") token: String, @Query("dramaId") dramaId: Long): CommonResult<DramaInfoBean>

    /**
     * Kotlin names differ from the paths: getGoldWithdrawalList posts to getWithdrawalListNew and
     * getRedWithdrawalList to getWithdrawList.
     */
    @POST("videoNew/getWithdrawalListNew")
    suspend fun getGoldWithdrawalList(@Header("token") token: String): CommonResult<GoldWithdrawListBean>

    @POST("videoNew/getWithdrawList")
    suspend fun getRedWithdrawalList(@Header("token") token: String): CommonResult<RedWithdrawListBean>

    /**
     * The Kotlin name drops the New suffix of the path getWithdrawRecordNew; type goes as a query
     * value.
     */
    @POST("videoNew/getWithdrawRecordNew")
    suspend fun getWithdrawRecord(@Header("token") token: String, @Query("type") type: Int): CommonResult<RedPacketRecordBean>

    @POST("videoNew/bindWX")
    suspend fun bindWx(@Header("token") token: String, @Body map: HashMap<String, String>): NoBodyResult

    /**
     * These two and checkDailyRedInfo return NoBodyResult, so no typed payload is parsed.
     */
    @POST("app/getWaterfallFlowGroup")
    suspend fun getWaterfallFlowGroup(@Header("token") token: String): NoBodyResult

    @POST("videoNew/getWaterflow")
    suspend fun getWaterflow(@Header("token") token: String): NoBodyResult

    /** Sent without a token (the ad switches are read before sign-in too); answered encrypted. */
    @POST("videoNew/getAdConfig")
    suspend fun getAdConfig(@Body map: HashMap<String, String>): CryptoBean
}
