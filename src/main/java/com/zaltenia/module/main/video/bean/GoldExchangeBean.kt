/*
 * Holds gold and gold1 through gold4 as integers, each zero until set.
 */
package com.zaltenia.module.main.video.bean

class GoldExchangeBean {
    var gold: Int = 0
    var gold1: Int = 0
    var gold2: Int = 0
    var gold3: Int = 0
    var gold4: Int = 0
}
