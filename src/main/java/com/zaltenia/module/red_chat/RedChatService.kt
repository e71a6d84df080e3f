/*
 * Retrofit calls for the red chat. The random head and name, the random message, the praises and
 * the withdrawal marquee send no token. The three reward calls POST a token header with a
 * String-to-String map body.
 */
package com.zaltenia.module.red_chat

import com.zaltenia.constant.HttpConstant
import com.zaltenia.http.bean.CommonResult
import com.zaltenia.module.main.cash.bean.WithdrawRecordMarqueeBean
import com.zaltenia.module.main.product.bean.AddDiamondBean
import com.zaltenia.module.main.task.bean.AddCashBean
import com.zaltenia.module.red_chat.bean.AddRedBean
import com.zaltenia.module.red_chat.bean.PraisiesListBean
import com.zaltenia.module.red_chat.bean.RedChatRandomMsgBean
import com.zaltenia.module.red_chat.bean.RedChatRandomStringBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The red chat's calls; the reward bodies are SwRsaUtil-encrypted maps.
 */
interface RedChatService {
    @GET(HttpConstant.URL_GET_RANDOM_HEAD_AND_NAME)
    suspend fun getRandomHeadAndName(): CommonResult<RedChatRandomStringBean>

    @GET(HttpConstant.URL_GET_RANDOM_CHAT_LIST)
    suspend fun getRandomMsg(): CommonResult<RedChatRandomMsgBean>

    @POST(HttpConstant.ADD_RED_ENVELOPE_GROUP)
    suspend fun addRedEnvelopeGroup(
        @Header("token") token: String, @Body map: HashMap<String, String>
    ): CommonResult<AddRedBean>

    /**
     * Shares URL_ADD_CASH with DramaService.addCash. The answer's type and cpm are not filled by
     * the server and stay 0 unless a caller sets them.
     */
    @POST(HttpConstant.URL_ADD_CASH)
    suspend fun addCash(
        @Header("token") token: String, @Body map: HashMap<String, String>
    ): CommonResult<AddCashBean>

    @POST(HttpConstant.ADD_DIAMOND)
    suspend fun addDiamond(
        @Header("token") token: String, @Body map: HashMap<String, String>
    ): CommonResult<AddDiamondBean>

    /**
     * page and pageSize go as query parameters, and the answer is one page of name and msg pairs.
     */
    @GET(HttpConstant.GET_PRAISIES)
    suspend fun getPraisies(
        @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): CommonResult<PraisiesListBean>

    /**
     * A POST with neither a body nor a token header.
     */
    @POST(HttpConstant.GET_WITHDRAW_RECORD_V1)
    suspend fun getWithdrawRecordV1(): CommonResult<WithdrawRecordMarqueeBean>
}
