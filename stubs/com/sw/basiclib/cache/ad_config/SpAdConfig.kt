// Stand-in for com.sw.basiclib's SpAdConfig (the maker's library, not served): the server's ad
// switches, kept in SharedPreferences; the ad switch also sets AdConfig.OPEN_AD.
package com.sw.basiclib.cache.ad_config

import com.sw.basiclib.BasicLib
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.entity.AdConfigBean

object SpAdConfig {
    fun saveTaskConfig(bean: AdConfigBean) {
        BasicLib.prefs("sp_ad_config").edit()
            .putBoolean("open_ad", bean.openAd)
            .putBoolean("open_task", bean.openTask)
            .apply()
        AdConfig.OPEN_AD = bean.openAd
    }
}
