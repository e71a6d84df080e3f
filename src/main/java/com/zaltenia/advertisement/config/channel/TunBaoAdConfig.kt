/*
 * Configures a channel with groMore and ks members only; unlike most sibling configs it does not
 * override riskAppID or riskLicense, so reads of those go to AdConfig's implementation.
 */
package com.zaltenia.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class TunBaoAdConfig : AdConfig() {

    override val groMoreAppId: String
        get() = "1"
    override val applogAppID: String
        get() = ""
    override val ksAppId: String
        get() = "YOUR_KS_APP_ID"
    /**
     * Var with its own backing field, so each instance creates its own array that can be replaced
     * at runtime.
     */
    override var ksAdContentId: LongArray = longArrayOf(6698022991)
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
