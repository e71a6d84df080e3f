package sw.app.databinding

import android.view.View
import android.widget.FrameLayout
import com.zaltenia.widget.CircleProgressView
import sw.app.R

/** View binding of activity_drama_detail.xml. */
class ActivityDramaDetailBinding private constructor(
    val root: View,
    val flContainer: FrameLayout,
    val cpShortPlayTimer: CircleProgressView
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityDramaDetailBinding(
            view, view.findViewById<FrameLayout>(R.id.fl_container)!!,
            view.findViewById<CircleProgressView>(R.id.cp_short_play_timer)!!
        )
    }
}
