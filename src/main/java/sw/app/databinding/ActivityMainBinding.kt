package sw.app.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import sw.app.R

/** View binding of activity_main.xml. */
class ActivityMainBinding private constructor(
    val root: View,
    val tvAccount: TextView,
    val flMain: FrameLayout,
    val btnTabVideo: Button,
    val btnTabRedChat: Button,
    val btnTabMine: Button
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityMainBinding(
            view, view.findViewById<TextView>(R.id.tv_account)!!, view.findViewById<FrameLayout>(R.id.fl_main)!!,
            view.findViewById<Button>(R.id.btn_tab_video)!!, view.findViewById<Button>(R.id.btn_tab_red_chat)!!,
            view.findViewById<Button>(R.id.btn_tab_mine)!!
        )
    }
}
