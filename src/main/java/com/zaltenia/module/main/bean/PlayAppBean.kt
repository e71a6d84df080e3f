/*
 * The payload of getPlaytestListRequest: a single gold count.
 */
package com.zaltenia.module.main.bean

class PlayAppBean {
    var gold: Int = 0
}
