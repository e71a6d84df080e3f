package com.zaltenia.module.main.video.fragment

import com.zaltenia.http.bean.CommonResult
import com.zaltenia.http.bean.NoBodyResult
import com.zaltenia.module.main.cash.bean.DailyRedInfo
import com.zaltenia.module.main.task.bean.AddCashBean
import com.zaltenia.module.main.video.bean.BoxInfoBean
import com.zaltenia.module.main.video.bean.HeadImgsBean
import com.zaltenia.module.main.video.bean.RedInfoBean
import com.sw.basiclib.cache.user.ValidLoginDayBean

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Mixes GET and POST endpoints. The GET calls can carry parameters only as a query map, as
 * getHeadImgs does, while the POST calls send a body.
 */
interface VideoService {

    @GET("videoNew/getRedInfo")
    suspend fun getRedInfo(@Header("token") token:String): CommonResult<RedInfoBean>

    /**
     * Unlike the other maps here, this body map takes Any values, so it can hold entries that are
     * not strings.
     */
    @POST("videoNew/getDailyRedInfo")
    suspend fun getDailyRedInfo(@Header("token") token:String, @Body map: HashMap<String, Any> = HashMap()): CommonResult<DailyRedInfo>

    @POST("videoNew/checkDailyRedInfo")
    suspend fun checkDailyRedInfo(@Header("token") token:String): NoBodyResult


    /** 获取每日宝箱信息 **/
    @GET("videoNew/getDailyBoxCount")
    suspend fun getDailyBoxCount(@Header("token") token:String): CommonResult<BoxInfoBean>

    /**
     * Same path and result type as TaskService.addCash.
     */
    @POST("videoNew/addCashNew")
    suspend fun addCash(@Header("token") token:String, @Body map: HashMap<String, String> = HashMap()): CommonResult<AddCashBean>

    @POST("videoNew/getValidLoginDay")
    suspend fun getValidLoginDay(@Header("token") token:String, @Body map: HashMap<String, String> = HashMap()): CommonResult<ValidLoginDayBean>

    /** 获取用户头像接口 **/
    @GET("videoNew/getHeadImgs")
    suspend fun getHeadImgs(@Header("token") token:String, @QueryMap map: HashMap<String, Any>  = HashMap()): CommonResult<HeadImgsBean>
}
