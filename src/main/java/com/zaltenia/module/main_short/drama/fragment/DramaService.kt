/*
 * Retrofit calls for the drama detail screen. dramaInfo and updateDramaInfo send no token header
 * and pass their arguments as query parameters even though they POST. addCash sends a token and a
 * body, and getLucklyInfo reads the balance with a GET.
 */
package com.zaltenia.module.main_short.drama.fragment

import com.zaltenia.constant.HttpConstant
import com.zaltenia.http.bean.CommonResult
import com.zaltenia.module.main.task.bean.AddCashBean
import com.zaltenia.module.main.video.bean.DramaInfoBean
import com.zaltenia.module.main.video.bean.RedInfoBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The drama detail screen's calls; addCash takes {"data": the AES-encrypted JSON of the fields}.
 */
interface DramaService {
    @POST(HttpConstant.URL_GET_DRAMA_INFO)
    suspend fun dramaInfo(@Query("dramaId") dramaId: Long): CommonResult<DramaInfoBean>

    /**
     * The answer has the same shape as dramaInfo's, so data.limitEpisode carries the unlock state
     * after the update.
     */
    @POST(HttpConstant.URL_UPDATE_DRAMA_INFO)
    suspend fun updateDramaInfo(
        @Query("dramaId") dramaId: Long,
        @Query("limitEpisode") limitEpisode: Int,
        @Query("nowEpisode") nowEpisode: Int
    ): CommonResult<DramaInfoBean>

    /**
     * The map's values are typed Any, unlike RedChatService.addCash, which posts to the same URL
     * with String values.
     */
    @POST(HttpConstant.URL_ADD_CASH)
    suspend fun addCash(
        @Header("token") token: String, @Body map: HashMap<String, Any>
    ): CommonResult<AddCashBean>

    @GET(HttpConstant.GET_RED_INFO)
    suspend fun getLucklyInfo(@Header("token") token: String): CommonResult<RedInfoBean>
}
