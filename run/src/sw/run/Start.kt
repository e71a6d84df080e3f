/*
 * Runs the LaunchApp test through JUnit from a plain main, prints each failure's trace, and exits
 * with 0 on success or 1 otherwise. The test starts an AppServer, points HttpConstant.BASE_URL at
 * it, and stores a token and user info. It then builds MainActivity under Robolectric and waits
 * for the account line to fill. Finally it clicks each tab and prints the visible view tree.
 */
package sw.run

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.cache.user.UserInfo
import com.zaltenia.constant.HttpConstant
import com.zaltenia.module.main.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AppServer
import sw.app.R
import kotlin.system.exitProcess

/** Starts the app under Robolectric, its host here, and prints what each tab shows. */
fun main() {
    // runClasses collects failures instead of throwing them, so every trace is printed before the
    // process exits.
    val result = JUnitCore.runClasses(LaunchApp::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
class LaunchApp {

    @Test
    fun launch() {
        val server = AppServer()
        // This must happen before the activity is built, because RetrofitUtils reads BASE_URL each
        // time a service is made.
        HttpConstant.BASE_URL = server.start()
        // What a sign-in would store.
        SpUser.setToken(server.account.token)
        SpUser.setUserInfo(UserInfo(server.account.userId, "http://img.example/head.png", "体验用户"))
        // setup() runs the activity through create, start and resume, so initData has already sent
        // getAdConfig and getUserAccount with the stored token.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val account = activity.findViewById<TextView>(R.id.tv_account)!!
        val end = System.currentTimeMillis() + 10_000
        // The account answer reaches the view through callbacks on the main looper. The looper is
        // idled until the line has text or 10 seconds pass.
        while (account.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Each pair gives the heading to print and the button that switches to that tab.
        for ((tab, button) in listOf("视频" to R.id.btn_tab_video, "红包群" to R.id.btn_tab_red_chat, "我的" to R.id.btn_tab_mine)) {
            activity.findViewById<View>(button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            println("== $tab")
            print(activity.window.decorView, "")
        }
        server.stop()
    }

    /**
     * Prints the tree depth first, indenting two more spaces per level; a view that is not visible
     * hides its whole subtree.
     */
    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.toString()?.let { " \"$it\"" } ?: ""
        // If the id has no resource entry name, getResourceEntryName throws, and the view prints
        // without a #name.
        val id = if (view.id == View.NO_ID) "" else runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        // Layouts print only when they carry text, and leaves always print, so the output is
        // mostly text and leaf widgets.
        if (text.isNotEmpty() || view !is ViewGroup) println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
