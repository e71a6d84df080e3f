package com.zaltenia.config

import com.sw.basiclib.advertisement.config.AdConfig
import com.zaltenia.advertisement.config.channel.NineOneEarnShortVideoAdConfig

class ConfigManager private constructor() {

    val PRIVACY_POLICY_URL = "http://www.brand.example/static/html/privacy.html"

    /** This app's id on the server, sent with getAdConfig. */
    val AD_ID = "1"

    /** The channel whose placement ids the ads use. */
    val adConfig: AdConfig = NineOneEarnShortVideoAdConfig()

    companion object {
        private val instance = ConfigManager()

        fun getInstance(): ConfigManager = instance
    }
}
