/*
 * Provides this channel's values as an AdConfig subclass built around groMore: it overrides the
 * groMore app id and every groMore slot member, plus the ks and risk values. Getters return
 * literals, so nothing here varies between reads; the topOn members are left to AdConfig.
 */
package com.zaltenia.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class QuShuaLeYuanAdConfig : AdConfig() {

    override val groMoreAppId: String
        get() = "YOUR_GROMORE_APP_ID"
    override val applogAppID: String
        get() = ""
    override val ksAppId: String
        get() = "YOUR_KS_APP_ID"
    /**
     * Stored in a backing field rather than computed, so each instance gets its own array that
     * code holding the config may reassign.
     */
    override var ksAdContentId: LongArray = longArrayOf(6698022991)
    override val riskAppID: String
        get() = "YOUR_RISK_APP_ID"
    override val riskLicense: String
        get() = "YOUR_RISK_LICENSE"
    override val groMoreDefaultCsjSplash: String
        get() = ""
    override val groMoreSplash: String
        get() = ""
    override val groMoreRewardVideo: String
        get() = ""
    override val groMoreInfoFlow: String
        get() = ""
    override val groMoreBanner: String
        get() = ""
    override val groMoreNewInsert: String
        get() = ""
}
