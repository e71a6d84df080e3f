/*
 * Extensions with the same names as VideoService's token-taking calls. Each one reads
 * SpUser.getToken() at the moment it is called and forwards to that call, so a request carries
 * whatever token is stored then. The answer comes back untouched.
 */
package com.zaltenia.module.main.video.fragment

import com.zaltenia.http.bean.CommonResult
import com.zaltenia.http.bean.NoBodyResult
import com.zaltenia.module.main.cash.bean.DailyRedInfo
import com.zaltenia.module.main.cash.bean.GoldWithdrawListBean
import com.zaltenia.module.main.video.bean.BoxInfoBean
import com.zaltenia.module.main.video.bean.HeadImgsBean
import com.zaltenia.module.main.video.bean.RedInfoBean
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.cache.user.ValidLoginDayBean

// VideoViewModel's calls without a token: each sends the signed-in user's token.

suspend fun VideoService.getHeadImgs(): CommonResult<HeadImgsBean> = getHeadImgs(SpUser.getToken())

suspend fun VideoService.getDailyBoxCount(): CommonResult<BoxInfoBean> = getDailyBoxCount(SpUser.getToken())

suspend fun VideoService.getRedInfo(): CommonResult<RedInfoBean> = getRedInfo(SpUser.getToken())

suspend fun VideoService.getValidLoginDay(cashCount: Int): CommonResult<ValidLoginDayBean> =
    getValidLoginDay(SpUser.getToken(), cashCount)

suspend fun VideoService.getDailyRedInfo(): CommonResult<DailyRedInfo> = getDailyRedInfo(SpUser.getToken())

/**
 * Returns NoBodyResult instead of a bean, so a caller gets only resultCode and resultMsg, as
 * launchNoResultBody expects.
 */
suspend fun VideoService.checkDailyRedInfo(): NoBodyResult = checkDailyRedInfo(SpUser.getToken())

suspend fun VideoService.getGoldWithdrawalList(): CommonResult<GoldWithdrawListBean> =
    getGoldWithdrawalList(SpUser.getToken())

/**
 * The lambda stores the bean in vm.getValidLoginDayResult, and cashCount is never read. Setting
 * value needs the main thread, which viewModelScope's dispatcher provides when launchRequest runs
 * the lambda.
 */
@Suppress("UNUSED_PARAMETER")
fun getValidLoginDaySuccess(cashCount: Int, vm: VideoViewModel): (ValidLoginDayBean) -> Unit = {
    vm.getValidLoginDayResult.value = it
}
