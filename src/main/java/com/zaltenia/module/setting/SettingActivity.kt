/*
 * A plain FragmentActivity that only sets activity_setting as its content. It has no binding,
 * listener or view model.
 */
package com.zaltenia.module.setting

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import sw.app.R

/** The 设置 screen: its title only. */
class SettingActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
    }
}
