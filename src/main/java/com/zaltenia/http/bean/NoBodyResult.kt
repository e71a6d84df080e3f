package com.zaltenia.http.bean

/**
 * An answer whose body nobody reads: only resultCode and resultMsg count.
 */
class NoBodyResult : CommonResult<Any>()
