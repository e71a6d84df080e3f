/*
 * Retrofit calls for drawing a product's pieces. Each of the five POSTs a token header and a
 * String-to-String map body. Each answer echoes the pid, so a caller can match the answer to its
 * product. The calls report draws left, pieces still needed, a draw, pieces held and the draw
 * record.
 */
package com.zaltenia.module.piece.activity

import com.zaltenia.constant.HttpConstant
import com.zaltenia.http.bean.CommonResult
import com.zaltenia.module.piece.bean.DrawCountBean
import com.zaltenia.module.piece.bean.DrawResultBean
import com.zaltenia.module.piece.bean.FragmentBean
import com.zaltenia.module.piece.bean.FragmentRecordBean
import com.zaltenia.module.piece.bean.QueueInfoBean
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Draws of a product's pieces; each body is the SwRsaUtil-encrypted map with the pid.
 */
interface DrawPieceService {
    @POST(HttpConstant.URL_GET_USER_DRAW_COUNT)
    suspend fun getUserDrawCount(
        @Header("token") token: String, @Body map: HashMap<String, String>
    ): CommonResult<DrawCountBean>

    @POST(HttpConstant.URL_GET_LAST_QUEUE_INFO)
    suspend fun getLastQueueInfo(
        @Header("token") token: String, @Body map: HashMap<String, String>
    ): CommonResult<QueueInfoBean>

    /**
     * DrawResultBean.pieces is the product's count after the draw, not the number won. The number
     * won is the difference from the count before.
     */
    @POST(HttpConstant.URL_DRAW_FRAGMENT)
    suspend fun drawFragment(
        @Header("token") token: String, @Body map: HashMap<String, String>
    ): CommonResult<DrawResultBean>

    @POST(HttpConstant.URL_GET_EXCHANGE_FRAGMENT)
    suspend fun getExchangeFragment(
        @Header("token") token: String, @Body map: HashMap<String, String>
    ): CommonResult<FragmentBean>

    /**
     * The record comes back as a list of pid and count pairs, empty by default.
     */
    @POST(HttpConstant.URL_GET_FRAGMENT_GET_RECORD)
    suspend fun getDrawRecord(
        @Header("token") token: String, @Body map: HashMap<String, String>
    ): CommonResult<FragmentRecordBean>
}
