/*
 * An event that carries only an integer status for video detail control.
 */
package com.zaltenia.event

class VideoDetailControlEvent(val status: Int)
