/*
 * An empty event that addCashSuccess posts after claims of type 6, 7 or 9.
 */
package com.zaltenia.event

class ResetTaskEvent
