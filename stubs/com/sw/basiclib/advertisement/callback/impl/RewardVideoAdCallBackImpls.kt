// Stand-in for com.sw.basiclib's reward-video callback base (the maker's library, not served).
package com.sw.basiclib.advertisement.callback.impl

import com.sw.basiclib.entity.RewardInfoBean
import com.sw.basiclib.entity.SwRewardBean

open class RewardVideoAdCallBackImpls {
    open fun onAdShow(rewardInfoBean: RewardInfoBean) {}
    open fun onReward(swRewardBean: SwRewardBean) {}
    open fun onRewardedAdClosed() {}
    open fun onError(errorMessage: String) {}
}
