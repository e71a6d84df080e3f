package com.zaltenia.event

/**
 * The drama widget's play state (0 play, 1 pause, 2 continue, 4 complete) with the drama's fields.
 */
class DramaDetailPlayEvent(val status: Int, val map: Map<String, Any?>)
