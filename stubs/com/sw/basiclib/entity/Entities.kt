// Stand-ins for com.sw.basiclib's entities (the maker's library, not served).
package com.sw.basiclib.entity

/** One rewarded ad view, as the ad network reports it. */
class SwRewardBean(
    var cpm: Float = 0f,
    var showId: String = "",
    var adn: String = "",
    var toponPosId: String = "",
    var adPosId: String = "",
    var appName: String = "",
    var packageName: String = "",
    var corporationName: String = ""
)

class RewardInfoBean

/** The server's ad switches. */
class AdConfigBean(var openAd: Boolean, var openTask: Boolean)

/** An answer whose whole content is encrypted into data. */
class CryptoBean(var data: String = "")
