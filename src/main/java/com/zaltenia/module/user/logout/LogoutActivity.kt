/*
 * A plain FragmentActivity that only sets activity_logout as its content. It has no binding,
 * listener or view model.
 */
package com.zaltenia.module.user.logout

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import sw.app.R

/** The 注销账号 screen: its title only. */
class LogoutActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logout)
    }
}
