/*
 * Declares the Retrofit endpoints for the video task flow: adding and checking tasks and rewards,
 * withdrawal checks, user feedback, and click, download and experience events. Click, download and
 * experience each come in a plain and a Trigger variant. Every method is a POST that sends the
 * token header and a string-to-string map body and returns an unexecuted Call. The three task
 * calls decode into CryptoBean and the rest use CommonResult, with SuperClickBean data for the two
 * click endpoints.
 */
package com.zaltenia.super_doubling

import com.zaltenia.http.bean.CommonResult
import com.sw.basiclib.entity.CryptoBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import java.util.HashMap

interface SuperDoubleService {

    /**
     * 添加任务
     */
    @POST("videoNew/addNewTask")
    fun addNewTask(@Header("token") token: String, @Body map: HashMap<String, String>): Call<CryptoBean>

    /**
     * Takes the same token and map as addNewTask and is also answered as a CryptoBean.
     */
    @POST("videoNew/checkNewTask")
    fun checkNewTask(@Header("token") token: String, @Body map: HashMap<String, String>): Call<CryptoBean>

    @POST("videoNew/addNewTaskReward")
    fun addNewTaskReward(@Header("token") token: String, @Body map: HashMap<String, String>): Call<CryptoBean>

    /**
     * 检查是否可以提现
     */
    @POST("videoNew/checkWithDraw")
    fun checkWithDraw(@Header("token") token: String, @Body map: HashMap<String, String>): Call<CommonResult<Any>>

    @POST("videoNew/addWithdrawTask")
    fun addWithdrawTask(@Header("token") token: String, @Body map: HashMap<String, String>): Call<CommonResult<Any>>

    /**
     * Saves user feedback. The result carries no typed data.
     */
    @POST("videoNew/saveUserFeedback")
    fun saveUserFeedback(@Header("token") token: String,@Body map: HashMap<String, String>): Call<CommonResult<Any>>

    /**
     * 新增点击
     */
    @POST("videoNew/addClick")
    fun addClick(@Header("token") token: String,@Body map: HashMap<String, String>): Call<CommonResult<SuperClickBean>>

    /**
     * The Trigger variant of addClick, with the same SuperClickBean result.
     */
    @POST("videoNew/addClickTrigger")
    fun addClickTrigger(@Header("token") token: String,@Body map: HashMap<String, String>): Call<CommonResult<SuperClickBean>>

    /**
     * 新增下载
     */
    @POST("videoNew/addDown")
    fun addDown(@Header("token") token: String, @Body map: HashMap<String, String>): Call<CommonResult<Any>>

    @POST("videoNew/addDownTrigger")
    fun addDownTrigger(@Header("token") token: String, @Body map: HashMap<String, String>): Call<CommonResult<Any>>

    /**
     * 新增体验
     */
    @POST("videoNew/addExperience")
    fun addExperience(@Header("token") token: String, @Body map: HashMap<String, String>): Call<CommonResult<Any>>

    @POST("videoNew/addExperienceTrigger")
    fun addExperienceTrigger(@Header("token") token: String, @Body map: HashMap<String, String>): Call<CommonResult<Any>>

}
