/*
 * Builds the listeners handed to the drama widget. The drama listener turns each playback callback
 * into an event on EventBusHelper, so subscribers learn of state changes without holding the
 * widget. The status value 3 is never posted here.
 */
package com.zaltenia.module.video

import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDramaListener
import com.sw.basiclib.event.base.EventBusHelper
import com.zaltenia.event.DramaDetailPlayEvent

/**
 * The drama widget's callbacks for DramaDetailActivity: play, pause, continue and completion go
 * out as DramaDetailPlayEvent 0, 1, 2 and 4 with the drama's map.
 */
class DramaDetailListenerHelper(val activity: DramaDetailActivity) {

    /**
     * Each call returns a new listener object, so registering it twice means two listeners posting
     * the same events.
     */
    fun getDramaListener(): IDPDramaListener = object : IDPDramaListener() {
        override fun onDPVideoPlay(map: Map<String, Any?>) {
            EventBusHelper.post(DramaDetailPlayEvent(0, map))
        }

        override fun onDPVideoPause(map: Map<String, Any?>) {
            EventBusHelper.post(DramaDetailPlayEvent(1, map))
        }

        override fun onDPVideoContinue(map: Map<String, Any?>) {
            EventBusHelper.post(DramaDetailPlayEvent(2, map))
        }

        override fun onDPVideoCompletion(map: Map<String, Any?>) {
            EventBusHelper.post(DramaDetailPlayEvent(4, map))
        }
    }

    /**
     * Overrides none of the callbacks, so every ad event falls back to IDPAdListener's own
     * behaviour.
     */
    fun getDramaAdListener(): IDPAdListener = object : IDPAdListener() {}
}
