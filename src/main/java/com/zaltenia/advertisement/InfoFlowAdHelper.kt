package com.zaltenia.advertisement

import android.app.Activity
import android.widget.FrameLayout
import com.zaltenia.config.ConfigManager
import stubs.ad.AdNetwork

object InfoFlowAdHelper {

    /** Fills the container with an info-flow ad of the channel's placement. */
    fun initAd(activity: Activity, posId: Int, container: FrameLayout?) {
        container ?: return
        container.removeAllViews()
        container.addView(AdNetwork.infoFlowView(activity, ConfigManager.getInstance().adConfig.topOnInfoFlow.ifEmpty { posId.toString() }))
    }
}
