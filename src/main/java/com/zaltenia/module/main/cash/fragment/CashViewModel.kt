/*
 * Runs the cash-page requests (withdrawals, withdrawal lists, WeChat binding, withdrawal records,
 * gold exchange, valid login days and ad-reward cash) and publishes each outcome to a
 * MutableLiveData that the UI observes. Every public method passes a request body builder to the
 * base class's launchOnlyResultBody or launchNoResultBody, together with success, error and
 * complete blocks. On failure most results are set to null, or to false for binding, and several
 * methods also show a centered toast. addCash keeps its Job so that a newer call cancels the
 * previous one.
 */
package com.zaltenia.module.main.cash.fragment

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.zaltenia.advertisement.AdManage
import com.zaltenia.base.mvvm.BaseViewModel
import com.zaltenia.http.RetrofitUtils
import com.zaltenia.module.main.cash.bean.DailyRedInfo
import com.zaltenia.module.main.cash.bean.GoldWithdrawListBean
import com.zaltenia.module.main.cash.bean.RedWithdrawListBean
import com.zaltenia.module.main.task.bean.AddCashBean
import com.zaltenia.module.main.task.fragment.TaskService
import com.zaltenia.module.main.video.bean.GoldExchangeBean
import com.zaltenia.module.main.video.bean.RedExchangeBean
import com.zaltenia.module.record.withdraw.bean.RedPacketRecordBean
import com.zaltenia.utils.CommonUtil
import com.silas.toast.ToastUtil
import com.silas.umeng.login.ThreePlatformUserInfoEntity
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.cache.user.ValidLoginDayBean
import com.sw.basiclib.entity.SwRewardBean
import com.sw.basiclib.utils.SwRsaUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class CashViewModel : BaseViewModel() {

    /**
     * Holds the withdrawal response, or null after a failure, so observers must check for null
     * rather than wait for a separate error signal.
     */
    val withdrawResult = MutableLiveData<RedExchangeBean?>()

    /**
     * amount and type go straight to withdrawBody; no loading dialog is shown, and an error clears
     * the result and toasts errMsg.
     */
    fun withdraw(amount: Double, type: Int) {
        launchOnlyResultBody(
            executor = withdrawBody(
                amount,
                type,
            ),
            successBlock = {
                withdrawResult.value = it
            },
            errorBlock = {
                withdrawResult.value = null
                ToastUtil.showAtCenter(it.errMsg)
            },
            completeBlock = {},
            isShowDialog = false
        )
    }

    val getRedWithdrawalListResult = MutableLiveData<RedWithdrawListBean?>()

    /**
     * Unlike withdraw, errors here post null without a toast.
     */
    fun getRedWithdrawalList() {
        launchOnlyResultBody(
            executor = redWithdrawalListBody(),
            successBlock = {
                getRedWithdrawalListResult.value = it
            },
            errorBlock = {
                getRedWithdrawalListResult.value = null
            },
            completeBlock = {},
            isShowDialog = false
        )
    }

    val getGoldWithdrawalListResult = MutableLiveData<GoldWithdrawListBean?>()

    fun getGoldWithdrawalList() {
        launchOnlyResultBody(
            executor = goldWithdrawalListBody(),
            successBlock = {
                getGoldWithdrawalListResult.value = it
            },
            errorBlock = {
                getGoldWithdrawalListResult.value = null
            },
            completeBlock = {},
            isShowDialog = false
        )
    }

    /**
     * Declared as var; this class itself only ever posts false, and success handling is left to
     * the block built by bindWxOnSuccess.
     */
    var bindingWxResult = MutableLiveData<Boolean>()

    fun bindWx(context: Context, entity: ThreePlatformUserInfoEntity) {
        // The success block comes from bindWxOnSuccess, which receives the platform entity and
        // this ViewModel.
        launchNoResultBody(
            executor = bindWxBody(entity, context),
            successBlock = bindWxOnSuccess(entity, this),
            errorBlock = {
                bindingWxResult.value = false
            },
            completeBlock = {},
            isShowDialog = false
        )
    }

    val getDailyRedInfoResult = MutableLiveData<DailyRedInfo?>()

    val getDailyRedInfoErrorResult = MutableLiveData<String?>()

    val getWithdrawRecordResult = MutableLiveData<RedPacketRecordBean?>()

    /**
     * Of all the calls in this class, only this one passes isShowDialog = true, so a loading
     * dialog covers the record request.
     */
    fun getWithdrawRecord(type: Int) {
        launchOnlyResultBody(
            executor = withdrawRecordBody(type),
            successBlock = {
                getWithdrawRecordResult.value = it
            },
            errorBlock = {
                getWithdrawRecordResult.value = null
                ToastUtil.showAtCenter(it.errMsg)
            },
            completeBlock = {},
            isShowDialog = true
        )
    }

    val goldExchangeResult = MutableLiveData<GoldExchangeBean?>()

    /**
     * On success, the five gold balances in the response are written to SpUser before
     * goldExchangeResult is posted, so observers that read SpUser see the new values.
     */
    fun goldExchange(amount: Double, id: Int) {
        launchOnlyResultBody(
            executor = goldExchangeBody(
                amount,
                id,
            ),
            successBlock = {
                SpUser.setGold(it.gold)
                SpUser.setGold1(it.gold1)
                SpUser.setGold2(it.gold2)
                SpUser.setGold3(it.gold3)
                SpUser.setGold4(it.gold4)
                goldExchangeResult.value = it
            },
            errorBlock = {
                goldExchangeResult.value = null
                ToastUtil.showAtCenter(it.errMsg)
            },
            completeBlock = {},
            isShowDialog = false
        )
    }

    val getValidLoginDayResult = MutableLiveData<ValidLoginDayBean?>()

    /**
     * The same cashCount goes into the request body and into getValidLoginDayOnSuccess, so the
     * success handling knows which count was queried.
     */
    fun getValidLoginDay(cashCount: Int) {
        launchOnlyResultBody(
            executor = validLoginDayBody(cashCount),
            successBlock = getValidLoginDayOnSuccess(cashCount, this),
            errorBlock = {
                getValidLoginDayResult.value = null
                ToastUtil.showAtCenter(it.errMsg)
            },
            completeBlock = {},
            isShowDialog = false
        )
    }

    /**
     * The Triple is the response (null on error), then the isDouble flag and the gold amount,
     * echoed back from the call so that the observer can match a result to its reward.
     */
    val addCashResult = MutableLiveData<Triple<AddCashBean?, Boolean, Int>>()

    /**
     * Most recent addCash coroutine, kept only so that the next addCash call can cancel it.
     */
    var job: Job? = null

    fun addCash(swRewardBean: SwRewardBean, type: Int, isDouble: Boolean, gold: Int) {
        // A new reward request replaces one that is still running
        job?.cancel("刷太快了")
        job = launchOnlyResultBody(
            executor = {
                val parm = HashMap<String, Any>()
                parm["cpm"] = swRewardBean.cpm
                parm["showId"] = swRewardBean.showId
                parm["adn"] = swRewardBean.adn
                parm["toponPosId"] = swRewardBean.toponPosId
                parm["adPosId"] = swRewardBean.adPosId
                parm["appName"] = swRewardBean.appName
                parm["packageName"] = swRewardBean.packageName
                parm["corporationName"] = swRewardBean.corporationName
                parm["ktv"] = AdManage.getInstance()!!.maxEcpm
                parm["type"] = type

                CommonUtil.getRiskControlCode(parm)

                RetrofitUtils.getService(TaskService::class.java)
                    .addCash(SpUser.getToken(), SwRsaUtil.encrypt(parm))
            },
            successBlock = addCashOnSuccess(type, swRewardBean, this, isDouble, gold),
            errorBlock = {
                addCashResult.value = Triple(null, isDouble, gold)
                ToastUtil.showAtCenter(it.errMsg)
            },
            completeBlock = {},
            isShowDialog = false
        )
    }
}
