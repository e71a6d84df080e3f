package com.zaltenia.module.main_short.drama.cache

import android.content.Context
import com.zaltenia.App

/**
 * The seconds already watched in the drama screen's current 60 s round.
 */
object SpDramaProgress {
    private val sp get() = App.instance.getSharedPreferences("sp_drama_progress", Context.MODE_PRIVATE)

    fun getDramaProgress(): Int = sp.getInt("drama_progress", 0)

    fun setDramaProgress(progress: Int) = sp.edit().putInt("drama_progress", progress).apply()
}
