// Stand-in for com.sw.basiclib's AdConfig (the maker's library, not served): the placement ids a
// channel overrides, empty by default, plus the app-wide ad switch and the last shown ad's id.
package com.sw.basiclib.advertisement.config

open class AdConfig {
    open val groMoreAppId: String get() = ""
    open val groMoreDefaultCsjSplash: String get() = ""
    open val groMoreSplash: String get() = ""
    open val groMoreRewardVideo: String get() = ""
    open val groMoreInfoFlow: String get() = ""
    open val groMoreBanner: String get() = ""
    open val groMoreNewInsert: String get() = ""
    open val topOnDefaultSplashConfig: String get() = ""
    open val topOnAppId: String get() = ""
    open val topOnAppKey: String get() = ""
    open val topOnSplash: String get() = ""
    open val topOnRewardVideo: String get() = ""
    open val topOnSuperRewardVideo: String get() = ""
    open val topOnInfoFlow: String get() = ""
    open val topOnInsert: String get() = ""
    open val topOnBanner: String get() = ""
    open val topOnRewardHalfInsert: String get() = ""
    open val topOnRewardFullInsert: String get() = ""
    open val applogAppID: String get() = ""
    open val ksAppId: String get() = ""
    open var ksAdContentId: LongArray = longArrayOf()
    open val riskAppID: String get() = ""
    open val riskLicense: String get() = ""

    companion object {
        /** The show id of the last ad shown; empty until one is. */
        @JvmField
        var SHOW_ID = ""

        /** Whether ads are shown at all. */
        @JvmField
        var OPEN_AD = true
    }
}
