package com.zaltenia.http.bean

/**
 * The server's answer: resultCode 1 is success, resultMsg the message, resultBody the payload;
 * a few calls carry their payload in data instead.
 */
open class CommonResult<T> {
    var resultCode: Int = 0
    var resultMsg: String = ""
    var resultBody: T? = null
    var data: T? = null
}
