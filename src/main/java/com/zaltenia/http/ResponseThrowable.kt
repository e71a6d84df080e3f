package com.zaltenia.http

/**
 * A failed request: a resultCode other than 1 (with the server's message), or an exception.
 */
class ResponseThrowable(val code: Int, val errMsg: String) : Exception(errMsg)
