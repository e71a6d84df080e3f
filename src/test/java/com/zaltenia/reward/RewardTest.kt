/*
 * Fixture for the reward tests: it registers itself on the default EventBus around each test, so
 * posted ResetTaskEvent and MainViewEvent instances collect in events in the order they arrive.
 */
package com.zaltenia.reward

import com.sw.basiclib.entity.SwRewardBean
import com.zaltenia.App
import com.zaltenia.AppTest
import com.zaltenia.event.MainViewEvent
import com.zaltenia.event.ResetTaskEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Before

/** The reward tests' fixture: the events posted, the stored user figures, an ad reward. */
abstract class RewardTest : AppTest() {
    val events = mutableListOf<Any>()

    @Subscribe
    fun on(e: ResetTaskEvent) { events += e }

    @Subscribe
    fun on(e: MainViewEvent) { events += e }

    /**
     * Registering before each test and unregistering after keeps one test's events out of the next
     * test's list.
     */
    @Before
    fun listen() = EventBus.getDefault().register(this)

    @After
    fun unlisten() = EventBus.getDefault().unregister(this)

    val sp get() = App.instance.getSharedPreferences("sp_user", 0)

    fun ad(cpm: Float) = SwRewardBean(cpm, "show-1")
}
