package com.zaltenia

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.cache.user.UserInfo
import com.zaltenia.constant.HttpConstant
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.AppServer

/**
 * The tests' shared fixture: a fresh server stand-in per test, a signed-in user, and waiting on
 * the main looper for what the requests post.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: AppServer

    @Before
    fun signIn() {
        server = AppServer()
        HttpConstant.BASE_URL = server.start()
        SpUser.setToken(server.account.token)
        SpUser.setUserInfo(UserInfo(server.account.userId, "http://img.example/head.png", "测试用户"))
    }

    @After
    fun stopServer() = server.stop()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds (10 s at most). */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    /** Runs action and returns the next value it posts to data (null included). */
    fun <T> await(data: LiveData<T>, action: () -> Unit): T? {
        var seen = false
        var value: T? = null
        val observer = Observer<T> { seen = true; value = it }
        data.observeForever(observer)
        seen = false
        action()
        waitUntil { seen }
        data.removeObserver(observer)
        return value
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}
