/*
 * Backs the red-packet group chat screens by running server requests and local database work and
 * publishing each outcome through its own LiveData. Network calls go through launchOnlyResultBody
 * with a RedChatService from RetrofitUtils. Reward calls send the SwRewardBean ad fields as an
 * encrypted map along with the SpUser token. On success they copy the returned balances and
 * counters into SpUser, then post the response. Database calls use RedChatInfoDatabase inside
 * viewModelScope and post either the result or null. The Pair-typed results carry the
 * RedChatInfoBean that started the request, so an observer can tell which chat item a reply
 * belongs to.
 */
package com.zaltenia.module.red_chat

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaltenia.advertisement.AdManage
import com.zaltenia.base.mvvm.BaseViewModel
import com.zaltenia.data.RedChatInfoDatabase
import com.zaltenia.data.bean.RedChatInfoBean
import com.zaltenia.http.RetrofitUtils
import com.zaltenia.module.main.cash.bean.WithdrawRecordMarqueeBean
import com.zaltenia.module.main.product.bean.AddDiamondBean
import com.zaltenia.module.main.task.bean.AddCashBean
import com.zaltenia.module.red_chat.bean.AddRedBean
import com.zaltenia.module.red_chat.bean.PraisiesListBean
import com.zaltenia.module.red_chat.bean.RedChatRandomMsgBean
import com.zaltenia.module.red_chat.bean.RedChatRandomStringBean
import com.zaltenia.utils.CommonUtil
import com.silas.toast.ToastUtil
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.entity.SwRewardBean
import com.sw.basiclib.utils.SwRsaUtil
import kotlinx.coroutines.launch

/**
 * Each public method writes to exactly one LiveData field declared just above it, except
 * updateRedChatInfo, which writes to none; observers must read that field rather than a return
 * value.
 */
class RedChatViewModel : BaseViewModel() {

    // 获取随机头像和昵称
    val getRandomHeadAndNameResult = MutableLiveData<RedChatRandomStringBean?>()
    /**
     *  获取随机头像和昵称
     * */
    fun getRandomHeadAndName() {
        // Four lambdas and a flag are passed: the first makes the Retrofit call, the second
        // receives the response body, the third receives an error object with errMsg, and the
        // fourth is left empty; the same shape repeats in every network method below.
        launchOnlyResultBody(
            {
                RetrofitUtils.getService(RedChatService::class.java).getRandomHeadAndName()
            },
            {
                getRandomHeadAndNameResult.value = it
            },
            {
                ToastUtil.show(it.errMsg)
                // Posting null after the toast still notifies observers, so a failed fetch cannot
                // leave them waiting.
                getRandomHeadAndNameResult.value = null
            },
            {
            },
            false)
    }

    // 获取随机消息
    val getRandomMsgResult = MutableLiveData<RedChatRandomMsgBean?>()
    /**
     *  获取随机消息
     * */
    fun getRandomMsg() {
        launchOnlyResultBody(
            {
                RetrofitUtils.getService(RedChatService::class.java).getRandomMsg()
            },
            {
                getRandomMsgResult.value = it
            },
            {
                ToastUtil.show(it.errMsg)
                getRandomMsgResult.value = null
            },
            {
            },
            false)
    }

    // 获取随机头像和昵称
    val getRandomHeadAndName1Result = MutableLiveData<RedChatRandomStringBean?>()
    /**
     *  获取随机头像和昵称
     * */
    fun getRandomHeadAndName1() {
        // Calls the same endpoint as getRandomHeadAndName but writes a separate LiveData and shows
        // no toast on failure, so this request and the first one can run without their results
        // mixing.
        launchOnlyResultBody(
            {
                RetrofitUtils.getService(RedChatService::class.java).getRandomHeadAndName()
            },
            {
                getRandomHeadAndName1Result.value = it
            },
            {
                getRandomHeadAndName1Result.value = null
            },
            {
            },
            false)
    }

    // 获取随机消息
    val getRandomMsg1Result = MutableLiveData<RedChatRandomMsgBean?>()
    /**
     *  获取随机消息
     * */
    fun getRandomMsg1() {
        // Mirrors getRandomMsg with its own LiveData and a silent failure that only posts null.
        launchOnlyResultBody(
            {
               RetrofitUtils.getService(RedChatService::class.java).getRandomMsg()
            },
            {
                getRandomMsg1Result.value = it
            },
            {
                getRandomMsg1Result.value = null
            },
            {
            },
            false)
    }

    // 获取所有红包群聊页面列表
    val getAllRedChatInfoResult = MutableLiveData<List<RedChatInfoBean>?>()
    /**
     * 获取所有红包群聊页面列表
     * */
    fun getAllRedChatInfo(context: Context, page: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                // page is 1-based and turned into an offset, e.g. page 3 with pageSize 20 gives
                // limit 20 and offset 40, while page 1 gives offset 0; the DAO takes limit first
                // and offset second, and a null database instance makes the chain yield null,
                // which observers see the same way as a failure.
                val redInfo = RedChatInfoDatabase.getInstance(context)?.redChatInfoDao()?.getAllRedInfo(pageSize, (page - 1) * pageSize)
                getAllRedChatInfoResult.value = redInfo
            } catch (e: Exception) {
                getAllRedChatInfoResult.value = null
                // Unlike the other database reads, this failure is also logged.
                e.printStackTrace()
            }
        }
    }

    // 获取更多聊天页面列表
    val getMoreRedChatInfoResult = MutableLiveData<List<RedChatInfoBean>?>()
    /**
     * 获取更多聊天页面列表
     * */
    fun getMoreRedChatInfo(context: Context, offset: Int, limit: Int) {
        viewModelScope.launch {
            try {
                // Takes a raw offset instead of a page number but calls the same DAO query, still
                // in limit-then-offset order; for example offset 40 with limit 20 reads the same
                // rows as page 3 of getAllRedChatInfo.
                val list = RedChatInfoDatabase.getInstance(context)?.redChatInfoDao()?.getAllRedInfo(limit, offset)
                getMoreRedChatInfoResult.value = list
            } catch (e: Exception) {
                // No logging here, so a null value means either an exception or no database
                // instance.
                getMoreRedChatInfoResult.value = null
            }
        }
    }

    // 根据id重新获取该页面信息
    val queryRedChatInfoResult = MutableLiveData<List<RedChatInfoBean>?>()
    /**
     * 根据id重新获取该页面信息
     * */
    fun queryRedChatInfo(context: Context, id: Long) {
        viewModelScope.launch {
            try {
                // The lookup by one id still returns a List, and observers receive that list as
                // is.
                val list = RedChatInfoDatabase.getInstance(context)?.redChatInfoDao()?.queryRedChatInfoById(id)
                queryRedChatInfoResult.value = list
            } catch (e: Exception) {
                queryRedChatInfoResult.value = null
            }
        }
    }

    // 插入聊天页面信息
    val insertChatInfoResult = MutableLiveData<RedChatInfoBean?>()
    /**
     * 插入聊天页面信息
     * */
    fun insertChatInfo(context: Context, bean: RedChatInfoBean) {
        viewModelScope.launch {
            try {
                RedChatInfoDatabase.getInstance(context)?.redChatInfoDao()?.insert(bean)
                // The posted value is the same bean object that was passed in.
                insertChatInfoResult.value = bean
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed insert posts null, so observers get the bean only once it is stored.
                insertChatInfoResult.value = null
            }
        }
    }

    /**
     * 更新出自己的聊天记录
     * */
    fun updateRedChatInfo(context: Context, bean: RedChatInfoBean) {
        viewModelScope.launch {
            try {
                // No LiveData is written, so the caller gets no sign of success or failure; errors
                // are only printed.
                RedChatInfoDatabase.getInstance(context)?.redChatInfoDao()?.update(bean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 更新出自己的聊天记录
    val updateRedChatInfoToDetailResult = MutableLiveData<Pair<Boolean, Long>>()
    /**
     * 更新出自己的聊天记录
     * */
    fun updateRedChatInfoToDetail(context: Context, bean: RedChatInfoBean) {
        viewModelScope.launch {
            try {
                RedChatInfoDatabase.getInstance(context)?.redChatInfoDao()?.update(bean)
                // The Pair tells the detail observer that the update finished and which record id
                // it was for.
                updateRedChatInfoToDetailResult.value = Pair(true, bean.id)
            } catch (e: Exception) {
                // On failure the id slot is set to 0L, so observers should check the Boolean
                // before using the id.
                updateRedChatInfoToDetailResult.value = Pair(false, 0L)
            }
        }
    }

    // 群聊领取红包
    val addRedEnvelopeGroupSendResult = MutableLiveData<Pair<AddRedBean?, RedChatInfoBean>>()
    /**
     *  群聊领取红包
     * */
    fun addRedEnvelopeGroupSend(swRewardBean: SwRewardBean, redChatInfoBean: RedChatInfoBean) {
        launchOnlyResultBody(
            {
                with(swRewardBean) {
                    // Inside with(swRewardBean), the bare names read the reward bean's fields; the
                    // map is encrypted by SwRsaUtil and sent with the stored token.
                    RetrofitUtils.getService(RedChatService::class.java).addRedEnvelopeGroup(SpUser.getToken(), SwRsaUtil.encrypt(HashMap<String, Any>().apply {
                        put("showId", showId)
                        put("cpm", cpm)
                        put("adn", adn)
                        put("toponPosId", toponPosId)
                        put("adPosId", adPosId)
                        put("appName", appName)
                        put("packageName", packageName)
                        put("corporationName", corporationName)
                    }))
                }
            },
            {
                // The server's totals are written into SpUser before the LiveData is posted, so an
                // observer that reads SpUser when notified sees the new values.
                SpUser.setBalance(it.balance)
                SpUser.setGold(it.gold)
                SpUser.setGold1(it.gold1)
                SpUser.setGold2(it.gold2)
                SpUser.setGold3(it.gold3)
                SpUser.setGold4(it.gold4)
                SpUser.setVideoCount(it.videoCount)
                SpUser.setWheelCount(it.wheelCount)
                // The double-reward count comes from videoCount modulo 5, e.g. 12 videos give 2
                // and 10 videos give 0.
                SpUser.setDoubleRewardCount(it.videoCount % 5)
                SpUser.setRedPacketVideoTime(it.redCount)
                addRedEnvelopeGroupSendResult.value = Pair(it, redChatInfoBean)
            },
            {
                ToastUtil.show(it.errMsg)
                // The failure still carries the chat bean, so the observer can reset the same item
                // it would have updated on success.
                addRedEnvelopeGroupSendResult.value = Pair(null, redChatInfoBean)
            },
            {
            },
            false)
    }

    // 群聊领取红包
    val addRedEnvelopeGroupResult = MutableLiveData<AddRedBean?>()
    /**
     *  群聊领取红包
     * */
    fun addRedEnvelopeGroup(swRewardBean: SwRewardBean) {
        // Same request and the same SpUser updates as addRedEnvelopeGroupSend, but only the
        // AddRedBean is posted, with no chat bean.
        launchOnlyResultBody(
            {
                with(swRewardBean) {
                    RetrofitUtils.getService(RedChatService::class.java).addRedEnvelopeGroup(SpUser.getToken(), SwRsaUtil.encrypt(HashMap<String, Any>().apply {
                        put("showId", showId)
                        put("cpm", cpm)
                        put("adn", adn)
                        put("toponPosId", toponPosId)
                        put("adPosId", adPosId)
                        put("appName", appName)
                        put("packageName", packageName)
                        put("corporationName", corporationName)
                    }))
                }
            },
            {
                SpUser.setBalance(it.balance)
                SpUser.setGold(it.gold)
                SpUser.setGold1(it.gold1)
                SpUser.setGold2(it.gold2)
                SpUser.setGold3(it.gold3)
                SpUser.setGold4(it.gold4)
                SpUser.setVideoCount(it.videoCount)
                SpUser.setWheelCount(it.wheelCount)
                SpUser.setDoubleRewardCount(it.videoCount % 5)
                SpUser.setRedPacketVideoTime(it.redCount)
                addRedEnvelopeGroupResult.value = it
            },
            {
                ToastUtil.show(it.errMsg)
                addRedEnvelopeGroupResult.value = null
            },
            {
            },
            false)
    }

    //领取现金红包
    val addCashSendPacketResult = MutableLiveData<Pair<AddCashBean?, RedChatInfoBean>>()
    /**
     * 领取现金红包
     */
    fun addCashSendPacket(swRewardBean: SwRewardBean, type: Int, redChatInfoBean: RedChatInfoBean) {
        launchOnlyResultBody(
            {
                with(swRewardBean) {
                    // Besides the ad fields, the cash request sends the caller's type and, under
                    // "ktv", the maxEcpm from AdManage; getInstance() must not be null, or the !!
                    // throws while the request is being built.
                    RetrofitUtils.getService(RedChatService::class.java).addCash(SpUser.getToken(),
                        SwRsaUtil.encrypt(HashMap<String, Any>().apply {
                            put("cpm", cpm)
                            put("showId", showId)
                            put("type", type)
                            put("adn", adn)
                            put("toponPosId", toponPosId)
                            put("adPosId",  adPosId)
                            put("appName", appName)
                            put("packageName", packageName)
                            put("corporationName", corporationName)
                            // 传入最大的ecpm
                            put("ktv", AdManage.getInstance()!!.maxEcpm)
                        }.apply {
                            // The risk-control step runs on the fully filled map, including ktv,
                            // before it is encrypted; its return value is not used here.
                            CommonUtil.getRiskControlCode(this)
                        }))
                }
            },
            {
                SpUser.setCoin(it.coin)
                SpUser.setVideoCount(it.videoCount)
                SpUser.setWheelCount(it.wheelCount)
                SpUser.setCash(it.cash)
                SpUser.setCash1(it.cash1)
                SpUser.setDoubleRewardCount(it.videoCount % 5)
                // A zero integral leaves the stored score unchanged, while any other value
                // overwrites it, e.g. 0 keeps the old score and 15 sets it to 15.
                if (it.integral != 0) SpUser.setScore(it.integral)

                addCashSendPacketResult.value = Pair(it, redChatInfoBean)
            },
            {
                // Here null is posted before the toast, and the message is shown at screen centre,
                // unlike the group-packet failures.
                addCashSendPacketResult.value = Pair(null, redChatInfoBean)
                ToastUtil.showAtCenter(it.errMsg)
            },
            {
            },
            false)
    }

   // 领取现金红包
    val addCashGetPacketResult = MutableLiveData<AddCashBean?>()
    /**
     * 领取现金红包
     */
    fun addCashGetPacket(swRewardBean: SwRewardBean, type: Int) {
        // Same request, SpUser updates and failure handling as addCashSendPacket, but the bare
        // AddCashBean is posted.
        launchOnlyResultBody(
            {
                with(swRewardBean) {
                    RetrofitUtils.getService(RedChatService::class.java).addCash(SpUser.getToken(),
                        SwRsaUtil.encrypt(HashMap<String, Any>().apply {
                            put("cpm", cpm)
                            put("showId", showId)
                            put("type", type)
                            put("adn", adn)
                            put("toponPosId", toponPosId)
                            put("adPosId",  adPosId)
                            put("appName", appName)
                            put("packageName", packageName)
                            put("corporationName", corporationName)
                            // 传入最大的ecpm
                            put("ktv", AdManage.getInstance()!!.maxEcpm)
                        }.apply {
                            CommonUtil.getRiskControlCode(this)
                        }))
                }
            },
            {
                SpUser.setCoin(it.coin)
                SpUser.setVideoCount(it.videoCount)
                SpUser.setWheelCount(it.wheelCount)
                SpUser.setCash(it.cash)
                SpUser.setCash1(it.cash1)
                SpUser.setDoubleRewardCount(it.videoCount % 5)
                if (it.integral != 0) SpUser.setScore(it.integral)

                addCashGetPacketResult.value = it
            },
            {
                addCashGetPacketResult.value = null
                ToastUtil.showAtCenter(it.errMsg)
            },
            {
            },
            false)
    }

    // 观看广告领取钻石
    val addDiamondSendResult = MutableLiveData<Pair<AddDiamondBean?, RedChatInfoBean>>()
    /**
     *  观看广告领取钻石
     * */
    fun addDiamondSend(pid: Int, swRewardBean: SwRewardBean, redChatInfoBean: RedChatInfoBean) {
        launchOnlyResultBody(
            {
                with(swRewardBean) {
                    RetrofitUtils.getService(RedChatService::class.java).addDiamond(SpUser.getToken(), SwRsaUtil.encrypt(HashMap<String, Any>().apply {
                        // pid comes from the caller and is sent next to the ad fields, without any
                        // risk-control step or ktv value.
                        put("pid", pid)
                        put("cpm", cpm)
                        put("showId", showId)
                        put("adn", adn)
                        put("toponPosId", toponPosId)
                        put("adPosId", adPosId)
                        put("appName", appName)
                        put("packageName", packageName)
                        put("corporationName", corporationName)
                    }))
                }
            },
            {
                // Only the score is updated, and it is updated even when integral is zero, unlike
                // the cash path.
                SpUser.setScore(it.integral)
                addDiamondSendResult.value = Pair(it, redChatInfoBean)
            },
            {
                ToastUtil.show(it.errMsg)
                addDiamondSendResult.value = Pair(null, redChatInfoBean)
            },
            {
            },
            false)
    }

    // 观看广告领取钻石
    val addDiamondResult = MutableLiveData<AddDiamondBean?>()
    /**
     *  观看广告领取钻石
     * */
    fun addDiamond(pid: Int, swRewardBean: SwRewardBean) {
        // Same request as addDiamondSend, but it posts the AddDiamondBean alone.
        launchOnlyResultBody(
            {
                with(swRewardBean) {
                    RetrofitUtils.getService(RedChatService::class.java).addDiamond(SpUser.getToken(), SwRsaUtil.encrypt(HashMap<String, Any>().apply {
                        put("pid", pid)
                        put("cpm", cpm)
                        put("showId", showId)
                        put("adn", adn)
                        put("toponPosId", toponPosId)
                        put("adPosId", adPosId)
                        put("appName", appName)
                        put("packageName", packageName)
                        put("corporationName", corporationName)
                    }))
                }
            },
            {
                SpUser.setScore(it.integral)
                addDiamondResult.value = it
            },
            {
                ToastUtil.show(it.errMsg)
                addDiamondResult.value = null
            },
            {
            },
            false)
    }

    // 获取点赞列表
    val getPraisiesResult = MutableLiveData<PraisiesListBean?>()
    /**
     *  获取点赞列表
     * */
    fun getPraisies(page: Int, pageSize: Int) {
        launchOnlyResultBody(
            {
                // page and pageSize are passed by name to the service method, unchanged.
                RetrofitUtils.getService(RedChatService::class.java).getPraisies(page = page, pageSize = pageSize)
            },
            {
                getPraisiesResult.value = it
            },
            {
                // Failure posts null without a toast.
                getPraisiesResult.value = null
            },
            {
            },
            false)
    }

    // 获取提现记录跑马灯
    val getWithdrawRecordV1Result = MutableLiveData<WithdrawRecordMarqueeBean?>()
    /**
     *  获取提现记录跑马灯
     * */
    fun getWithdrawRecordV1() {
        launchOnlyResultBody(
            {
                // Takes no token or parameters and simply fetches the withdrawal-record data for
                // the marquee.
                RetrofitUtils.getService(RedChatService::class.java).getWithdrawRecordV1()
            },
            {
                getWithdrawRecordV1Result.value = it
            },
            {
                // The null result is posted first, then the error is shown at screen centre.
                getWithdrawRecordV1Result.value = null
                ToastUtil.showAtCenter(it.errMsg)
            },
            {
            },
            false)
    }

}
