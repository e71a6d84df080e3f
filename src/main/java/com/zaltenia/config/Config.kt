package com.zaltenia.config

object Config {
    /** The reward types that reached their daily limit, as the last addCash answered. */
    @JvmField
    var DAILY_COUNT_LIMIT: List<Int> = emptyList()
}
