/*
 * An empty event class; its type alone carries the message.
 */
package com.zaltenia.event

class MainViewEvent
