package com.zaltenia.module.red_chat

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import sw.app.R

/**
 * The screen behind the red chat's send icon: a plain page with its title.
 */
class RedChatSendActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_red_chat_send)
    }
}
