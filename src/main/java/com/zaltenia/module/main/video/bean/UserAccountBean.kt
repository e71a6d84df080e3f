/*
 * Holds gold as an integer and balance as a float, both zero until set.
 */
package com.zaltenia.module.main.video.bean

class UserAccountBean {
    var gold: Int = 0
    var balance: Float = 0f
}
