/*
 * Loads the lottery wheel's data and submits the wheel, publishing each reply through its own
 * LiveData. getTurntableInfo1 hands its request and callbacks to the base class's
 * launchOnlyResultBody, while commitTurntableInfo1 launches on viewModelScope itself, drives
 * showLoading and checks the result code directly.
 */
package com.zaltenia.module.main.video.lottery

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zaltenia.base.mvvm.BaseViewModel
import com.zaltenia.http.RetrofitUtils
import com.zaltenia.module.main.video.lottery.bean.CommitTurntableInfoBean
import com.zaltenia.module.main.video.lottery.bean.TurntableInfoVideoBean
import com.silas.toast.ToastUtil
import com.sw.basiclib.cache.user.SpUser

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class LotteryWheelViewModel : BaseViewModel(){

    /**
     * Set to null when the load fails, so observers must handle a null value as well as a bean.
     */
    val turntableInfo1Result = MutableLiveData<TurntableInfoVideoBean>()
    val commitTurntableInfo1Result = MutableLiveData<CommitTurntableInfoBean>()

    /*转盘之前的信息*/
    fun getTurntableInfo1(){
        launchOnlyResultBody({
            //调用body里的数据
            RetrofitUtils.getService(LotteryWheelService::class.java).getTurntableInfo1(SpUser.getToken())
        },{
            //成功返回
            turntableInfo1Result.value = it
        },{
            //错误返回
            turntableInfo1Result.value = null
            ToastUtil.showAtCenter( it.errMsg )
        },{
            //最后总会回调给你的
        },false)
    }

    /**提交转盘后的画面*/
    fun commitTurntableInfo1(){
        viewModelScope.launch {
            showLoading.value = true
            // A failed request (no network, a timeout) counts as a null result.
            val result = try {
                RetrofitUtils.getService(LotteryWheelService::class.java).commitTurntableInfo1(SpUser.getToken())
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops when viewModelScope is
                // cancelled; any other exception becomes a null result.
                if (e is CancellationException) throw e else null
            }
            // Only resultCode 1 counts as success. A reply with another code shows its resultMsg,
            // or the fixed message if that is empty; a null result also shows the fixed message.
            if (result?.resultCode == 1){
                showLoading.value = false
                result.resultBody.let {
                    commitTurntableInfo1Result.value = it
                }
            } else {
                showLoading.value = false
                result?.let {
                    if (!TextUtils.isEmpty(it.resultMsg)){
                        ToastUtil.showAtCenter(it.resultMsg)
                    } else {
                        ToastUtil.showAtCenter("啊哦~系统开小差了，请稍后再试~")
                    }
                }?: ToastUtil.showAtCenter("啊哦~系统开小差了，请稍后再试~")
            }
        }
    }




}
