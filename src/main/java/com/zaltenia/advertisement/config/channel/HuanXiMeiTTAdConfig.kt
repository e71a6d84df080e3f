/*
 * Supplies one channel's fixed advertising identifiers by subclassing AdConfig and overriding its
 * members with getters that return literal strings, so every read yields the same value. This
 * channel overrides the topOn members together with the groMore app id, ks and risk values. It
 * overrides none of the groMore slot members, so reads of those go to AdConfig's own
 * implementation.
 */
package com.zaltenia.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class HuanXiMeiTTAdConfig : AdConfig() {
    override val groMoreAppId: String
        get() = ""
    override val topOnDefaultSplashConfig: String
        get() = ""
    override val topOnAppId: String
        get() = ""
    override val topOnAppKey: String
        get() = "YOUR_TOPON_APP_KEY"
    override val topOnSplash: String
        get() = ""
    override val topOnRewardVideo: String
        get() = ""
    override val topOnSuperRewardVideo: String
        get() = ""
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
        get() = ""
    override val ksAppId: String
        get() = "YOUR_KS_APP_ID"
    /**
     * Unlike the getter-backed vals, this is a var with a backing field, so each instance builds
     * its own one-element array at construction that callers may reassign or change in place.
     */
    override var ksAdContentId: LongArray = longArrayOf(6698022991)
    override val riskAppID: String
        get() = "YOUR_RISK_APP_ID"
    override val riskLicense: String
        get() = "YOUR_RISK_LICENSE"
}
