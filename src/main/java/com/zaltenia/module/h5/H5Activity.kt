/*
 * Opens a WebView on the URL passed in the KEY_URL extra. Callers use start(), which puts the URL
 * under that same key, so the sender and the reader cannot drift apart.
 */
package com.zaltenia.module.h5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import sw.app.R

/** Shows the page at the given URL in a WebView. */
class H5Activity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5)
        // If the extra is missing, an empty string is loaded instead of throwing.
        findViewById<WebView>(R.id.web_view)!!.loadUrl(intent.getStringExtra(KEY_URL) ?: "")
    }

    companion object {
        const val KEY_URL = "url"

        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, H5Activity::class.java).putExtra(KEY_URL, url))
        }
    }
}
