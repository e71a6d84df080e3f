/*
 * An event that carries only an integer status for video control.
 */
package com.zaltenia.event

class VideoControlEvent(val status: Int)
