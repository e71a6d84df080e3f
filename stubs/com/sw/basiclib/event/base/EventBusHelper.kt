// Stand-in for com.sw.basiclib's EventBusHelper (the maker's library, not served): hands on to
// org.greenrobot:eventbus.
package com.sw.basiclib.event.base

import org.greenrobot.eventbus.EventBus

object EventBusHelper {
    fun post(event: Any) = EventBus.getDefault().post(event)
}
