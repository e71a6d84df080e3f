// Stand-in for the drama content SDK (com.bytedance.sdk.dp), which no registry serves and which is
// a content service with its own player: it knows the dramas made as DPDrama, and its widget is a
// plain page that shows the drama's title and episode and reports play, pause, continue and
// completion (after EPISODE_MILLIS of play) to the configured listener. Nothing is fetched or played.
package com.bytedance.sdk.dp

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

object DPSdk {
    internal val dramas = HashMap<Long, DPDrama>()

    /**
     * Always true here; the real SDK reports whether its start actually succeeded.
     */
    fun isStartSuccess(): Boolean = true

    fun factory(): DPWidgetFactory = DPWidgetFactory
}

object DPWidgetFactory {
    fun createDramaDetail(params: DPWidgetDramaDetailParams): IDPWidget = DramaDetailWidget(params)
}

interface IDPWidget {
    val fragment: Fragment
}

class DPDrama(
    id: Long = 0,
    var title: String = "",
    var index: Int = 0,
    var status: Int = 0,
    var coverImage: String = "",
    var desc: String = "",
    var scriptAuthor: String = "",
    var scriptName: String = "",
    var total: Int = 0,
    var type: String = ""
) {
    var id: Long = id
        set(value) {
            field = value
            DPSdk.dramas[value] = this
        }

    init {
        DPSdk.dramas[id] = this
    }
}

/** Callbacks of the drama player; each gets the drama's fields. */
abstract class IDPDramaListener {
    open fun onDPVideoPlay(map: Map<String, Any?>) {}
    open fun onDPVideoPause(map: Map<String, Any?>) {}
    open fun onDPVideoContinue(map: Map<String, Any?>) {}
    open fun onDPVideoCompletion(map: Map<String, Any?>) {}
}

/** Callbacks of the ads the player shows between episodes (none here). */
abstract class IDPAdListener {
    open fun onDPAdShow(map: Map<String, Any?>) {}
}

class DPDramaDetailConfig private constructor(val mode: String) {
    var listener: IDPDramaListener? = null
    var adListener: IDPAdListener? = null

    /**
     * These options are accepted and dropped here, keeping only listener and adListener, whereas
     * the real config applies them to its player.
     */
    fun bottomOffset(offset: Int) = this
    fun infiniteScrollEnabled(enabled: Boolean) = this
    fun scriptTipsTopMargin(margin: Int) = this
    fun hideLeftTopTips(hide: Boolean, listener: View.OnClickListener?) = this
    fun showCellularToast(show: Boolean) = this
    fun hideMore(hide: Boolean) = this
    fun freeSet(count: Int) = this
    fun lockSet(count: Int) = this
    fun listener(listener: IDPDramaListener) = apply { this.listener = listener }
    fun adListener(listener: IDPAdListener) = apply { this.adListener = listener }

    companion object {
        fun obtain(mode: String) = DPDramaDetailConfig(mode)
    }
}

class DPWidgetDramaDetailParams private constructor() {
    var config: DPDramaDetailConfig? = null
    var id: Long = 0
    var index: Int = 0
    var currentDuration: Int = 0
    var fromGid: String = ""
    var enterFrom: DPDramaEnterFrom? = null

    fun detailConfig(config: DPDramaDetailConfig) = apply { this.config = config }
    fun id(id: Long) = apply { this.id = id }
    fun index(index: Int) = apply { this.index = index }
    fun currentDuration(duration: Int) = apply { this.currentDuration = duration }
    fun fromGid(gid: String) = apply { this.fromGid = gid }
    fun from(from: DPDramaEnterFrom?) = apply { this.enterFrom = from }

    enum class DPDramaEnterFrom { DEFAULT, HISTORY, COLLECT }

    companion object {
        fun obtain() = DPWidgetDramaDetailParams()
    }
}

private class DramaDetailWidget(params: DPWidgetDramaDetailParams) : IDPWidget {
    override val fragment: Fragment = DramaPlayerFragment(params)
}

/** Shows "title 第N集"; plays while resumed and visible. */
class DramaPlayerFragment(private val params: DPWidgetDramaDetailParams) : Fragment() {

    private val handler = Handler(Looper.getMainLooper())
    private var playing = false
    private var played = false
    private val completion = Runnable {
        playing = false
        params.config?.listener?.onDPVideoCompletion(dramaMap())
    }

    private fun dramaMap(): Map<String, Any?> {
        val drama = DPSdk.dramas[params.id]
        return mapOf(
            "drama_id" to params.id, "title" to (drama?.title ?: ""), "index" to params.index,
            "status" to (drama?.status ?: 0), "cover_image" to (drama?.coverImage ?: ""),
            "desc" to (drama?.desc ?: ""), "script_author" to (drama?.scriptAuthor ?: ""),
            "script_name" to (drama?.scriptName ?: ""), "total" to (drama?.total ?: 0),
            "type" to (drama?.type ?: "")
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "${DPSdk.dramas[params.id]?.title ?: ""} 第${params.index}集" }

    override fun onResume() {
        super.onResume()
        @Suppress("DEPRECATION")
        if (userVisibleHint) play()
    }

    override fun onPause() {
        pause()
        super.onPause()
    }

    @Deprecated("the host shows and hides the player this way")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        @Suppress("DEPRECATION")
        super.setUserVisibleHint(isVisibleToUser)
        if (!isResumed) return
        if (isVisibleToUser) play() else pause()
    }

    private fun play() {
        if (playing) return
        playing = true
        val listener = params.config?.listener
        if (played) listener?.onDPVideoContinue(dramaMap()) else listener?.onDPVideoPlay(dramaMap())
        played = true
        // Completion here is a fixed EPISODE_MILLIS timer, re-armed on each play or continue,
        // rather than the end of a real episode; nothing is played.
        handler.postDelayed(completion, EPISODE_MILLIS)
    }

    private fun pause() {
        if (!playing) return
        playing = false
        handler.removeCallbacks(completion)
        params.config?.listener?.onDPVideoPause(dramaMap())
    }

    companion object {
        const val EPISODE_MILLIS = 90_000L
    }
}
