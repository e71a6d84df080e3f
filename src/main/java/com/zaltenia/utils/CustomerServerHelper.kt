package com.zaltenia.utils

import android.content.Context
import android.net.Uri
import com.zaltenia.constant.HttpConstant
import com.zaltenia.module.h5.H5Activity

/** Opens the customer-service page (the user's feedback and replies) in H5Activity. */
class CustomerServerHelper(private val context: Context) {

    fun startServer(name: String, userId: String) {
        H5Activity.start(context, HttpConstant.URL_FEEDBACK_RECORD + userId + "&name=" + Uri.encode(name))
    }
}
