/*
 * Fetches piece-drawing data from the server for one pid and publishes each reply through its own
 * LiveData. Every method puts the pid, plus ad details for addDiamond, into a map, encrypts it
 * with SwRsaUtil, and sends it with the token from SpUser through launchOnlyResultBody. On success
 * the body becomes the LiveData value; on failure the value is set to null, so observers must
 * treat null as a failed request. The calls share no state beyond these LiveData fields and can be
 * made in any order.
 */
package com.zaltenia.module.piece.activity

import androidx.lifecycle.MutableLiveData

import com.zaltenia.base.mvvm.BaseViewModel
import com.zaltenia.http.RetrofitUtils
import com.zaltenia.module.main.product.ProductService
import com.zaltenia.module.main.product.bean.AddDiamondBean
import com.zaltenia.module.piece.bean.DrawCountBean
import com.zaltenia.module.piece.bean.DrawResultBean
import com.zaltenia.module.piece.bean.FragmentBean
import com.zaltenia.module.piece.bean.FragmentRecordBean
import com.zaltenia.module.piece.bean.QueueInfoBean
import com.silas.toast.ToastUtil
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.entity.SwRewardBean
import com.sw.basiclib.utils.SwRsaUtil

class DrawPieceViewModel : BaseViewModel() {
    /**
     * Each field is written only by its matching method below, with null meaning that request
     * failed.
     */
    val drawCountResult = MutableLiveData<DrawCountBean?>()
    val lastQueueInfoResult = MutableLiveData<QueueInfoBean?>()
    val drawPieceResult = MutableLiveData<DrawResultBean?>()
    val nowPieceResult = MutableLiveData<FragmentBean?>()
    val getDrawRecordResult = MutableLiveData<FragmentRecordBean?>()
    val addDiamondResult = MutableLiveData<AddDiamondBean?>()

    /**
     * 外部调用方法
     */
    fun getDrawCount(pid:Int) {
        // The body is a one-entry map {"pid": pid}, encrypted before sending; the next four
        // methods send the same shape to a different endpoint.
        launchOnlyResultBody({ RetrofitUtils.getService(DrawPieceService::class.java).getUserDrawCount(SpUser.getToken(), SwRsaUtil.encrypt(hashMapOf<String, Any>("pid" to pid))) }, { drawCountResult.value = it }, { drawCountResult.value = null }, { }, false)
    }
    fun getLastQueueInfo(pid:Int) {
        launchOnlyResultBody({ RetrofitUtils.getService(DrawPieceService::class.java).getLastQueueInfo(SpUser.getToken(), SwRsaUtil.encrypt(hashMapOf<String, Any>("pid" to pid))) }, { lastQueueInfoResult.value = it }, { lastQueueInfoResult.value = null }, { }, false)
    }
    fun drawPiece(pid:Int) {
        launchOnlyResultBody({ RetrofitUtils.getService(DrawPieceService::class.java).drawFragment(SpUser.getToken(), SwRsaUtil.encrypt(hashMapOf<String, Any>("pid" to pid))) }, { drawPieceResult.value = it }, { drawPieceResult.value = null }, { }, false)
    }
    fun getExchangeFragment(pid: Int) {
        // The reply to getExchangeFragment goes to nowPieceResult, not a field named after the
        // call.
        launchOnlyResultBody({ RetrofitUtils.getService(DrawPieceService::class.java).getExchangeFragment(SpUser.getToken(), SwRsaUtil.encrypt(hashMapOf<String, Any>("pid" to pid))) }, { nowPieceResult.value = it }, { nowPieceResult.value = null }, { }, false)
    }

    /**
     * 获取玩家参与记录
     */
    fun getDrawRecord(pid: Int) {
        launchOnlyResultBody({ RetrofitUtils.getService(DrawPieceService::class.java).getDrawRecord(SpUser.getToken(), SwRsaUtil.encrypt(hashMapOf<String, Any>("pid" to pid))) }, { getDrawRecordResult.value = it }, { getDrawRecordResult.value = null }, { }, false)
    }

    /**
     *
     * 观看广告添加钻石
     */
    fun addDiamond(pid: Int,swRewardBean: SwRewardBean) {
        launchOnlyResultBody({
            // Built inside the request block, so the map is filled from the reward bean only when
            // the request runs.
            val map = HashMap<String, Any>()
            map["pid"] = pid
            map["cpm"] = swRewardBean.cpm
            map["showId"] = swRewardBean.showId
            map["adn"] = swRewardBean.adn
            map["toponPosId"] = swRewardBean.toponPosId
            map["adPosId"] = swRewardBean.adPosId
            map["appName"] = swRewardBean.appName
            map["packageName"] = swRewardBean.packageName
            map["corporationName"] = swRewardBean.corporationName
            RetrofitUtils.getService(ProductService::class.java).addDiamond(SpUser.getToken(), SwRsaUtil.encrypt(map))
        }, {
            // The score is stored before the value is posted, so an observer reading SpUser gets
            // the new score.
            SpUser.setScore(it.integral)
            addDiamondResult.value = it
        }, {
            // Unlike the other calls, a failure here shows the server's error message before
            // posting null.
            ToastUtil.show(it.errMsg)
            addDiamondResult.value = null
        }, { },false)
    }


}
