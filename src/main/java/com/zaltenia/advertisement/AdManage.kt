/*
 * Shows a reward video through AdNetwork, using the placement the channel's AdConfig names, and
 * relays each event to the caller's callback. Each show stores its show id in AdConfig.SHOW_ID,
 * which addUserDownAppRequest sends later. Each reward raises maxEcpm of the one shared instance.
 */
package com.zaltenia.advertisement

import android.app.Activity
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.entity.RewardInfoBean
import com.sw.basiclib.entity.SwRewardBean
import com.zaltenia.config.ConfigManager
import stubs.ad.AdNetwork

/**
 * Shows reward videos of the app's channel placement and keeps the highest cpm rewarded so far.
 */
class AdManage private constructor() {

    var maxEcpm = 0f

    fun showRewardVideoAd(activity: Activity, posId: Int, callback: RewardVideoAdCallBackImpls) {
        val placementId = ConfigManager.getInstance().adConfig.topOnRewardVideo
        AdNetwork.showRewardVideo(activity, placementId, object : AdNetwork.RewardListener {
            override fun onShow(showId: String) {
                AdConfig.SHOW_ID = showId
                callback.onAdShow(RewardInfoBean())
            }

            override fun onReward(placementId: String, showId: String, cpm: Float) {
                // For example, rewards at cpm 12.5 and then 8.0 leave maxEcpm at 12.5.
                maxEcpm = maxOf(maxEcpm, cpm)
                // posId is passed to SwRewardBean as text, so position 3 becomes "3".
                callback.onReward(
                    SwRewardBean(cpm, showId, "stub", placementId, posId.toString())
                )
            }

            override fun onClose() = callback.onRewardedAdClosed()

            override fun onError(message: String) = callback.onError(message)
        })
    }

    companion object {
        private val instance = AdManage()

        fun getInstance(): AdManage? = instance
    }
}
