// Stand-in for the ad network SDK behind AdManage (TopOn / GroMore), which is an ad service and is
// not rebuilt: it shows nothing real. A reward video reports show, reward (with its placement id
// and cpm) and close on the main looper; an info-flow ad is a plain labelled view.
package stubs.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

object AdNetwork {

    /** The cpm the next reward videos report. */
    @JvmField
    var cpm = 10f

    private var shown = 0

    interface RewardListener {
        fun onShow(showId: String)
        fun onReward(placementId: String, showId: String, cpm: Float)
        fun onClose()
        fun onError(message: String)
    }

    fun showRewardVideo(activity: Activity, placementId: String, listener: RewardListener) {
        Handler(Looper.getMainLooper()).post {
            if (activity.isFinishing) {
                listener.onError("activity finished")
                return@post
            }
            val showId = "show-${++shown}"
            listener.onShow(showId)
            listener.onReward(placementId, showId, cpm)
            listener.onClose()
        }
    }

    fun infoFlowView(activity: Activity, placementId: String): View =
        TextView(activity).apply { text = "广告 $placementId" }
}
