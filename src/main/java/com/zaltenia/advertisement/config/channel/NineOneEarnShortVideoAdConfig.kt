/*
 * Configures a channel that overrides the groMore app id and the full set of topOn members, while
 * the groMore slot members stay with AdConfig. Each val getter returns a fixed literal on every
 * call; ksAdContentId is the only field that holds state.
 */
package com.zaltenia.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class NineOneEarnShortVideoAdConfig : AdConfig() {
    override val groMoreAppId: String
        get() = "YOUR_GROMORE_APP_ID"
    override val topOnDefaultSplashConfig: String
        get() = ""
    override val topOnAppId: String
        get() = "YOUR_TOPON_APP_ID"
    override val topOnAppKey: String
        get() = "YOUR_TOPON_APP_KEY"
    override val topOnSplash: String
        get() = ""
    /**
     * This getter and topOnSuperRewardVideo below return the identical identifier, so both
     * reward-video kinds resolve to one slot; editing only one of them makes the two diverge.
     */
    override val topOnRewardVideo: String
        get() = "b6644240261c53"
    override val topOnSuperRewardVideo: String
        get() = "b6644240261c53"
    override val topOnInfoFlow: String
        get() = ""
    override val topOnInsert: String
        get() = ""
    override val topOnBanner: String
        get() = ""
    override val topOnRewardHalfInsert: String
        get() = ""
    override val topOnRewardFullInsert: String
        get() = ""
    override val applogAppID: String
        get() = "YOUR_APPLOG_APP_ID"
    override val ksAppId: String
        get() = "YOUR_KS_APP_ID"
    /**
     * A var with its own backing field, so the array can be replaced or altered at runtime per
     * instance, unlike the constant getters around it.
     */
    override var ksAdContentId: LongArray = longArrayOf(6698022991)
    override val riskAppID: String
        get() = "YOUR_RISK_APP_ID"
    override val riskLicense: String
        get() = "YOUR_RISK_LICENSE"
}
