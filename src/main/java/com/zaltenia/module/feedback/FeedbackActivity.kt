/*
 * An activity that only sets the activity_feedback layout; it has no listeners or other logic.
 */
package com.zaltenia.module.feedback

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import sw.app.R

/** The 意见反馈 screen: its title only. */
class FeedbackActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
    }
}
