/*
 * A Retrofit service for the wheel. Both calls POST with only a token header and no body. The
 * first reads the chances left and the gold; the second commits a spin.
 */
package com.zaltenia.module.main.video.lottery

import com.zaltenia.constant.HttpConstant
import com.zaltenia.http.bean.CommonResult
import com.zaltenia.module.main.video.lottery.bean.CommitTurntableInfoBean
import com.zaltenia.module.main.video.lottery.bean.TurntableInfoVideoBean
import retrofit2.http.Header
import retrofit2.http.POST

interface LotteryWheelService {
    @POST(HttpConstant.URL_GET_TURNTABLE_INFO1)
    suspend fun getTurntableInfo1(@Header("token") token: String): CommonResult<TurntableInfoVideoBean>

    /**
     * The answer's gold and wheelCount are the figures after the spin, and addGold is the gold
     * this spin won.
     */
    @POST(HttpConstant.URL_COMMIT_TURNTABLE_INFO1)
    suspend fun commitTurntableInfo1(@Header("token") token: String): CommonResult<CommitTurntableInfoBean>
}
