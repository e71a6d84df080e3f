package com.zaltenia.module.search.bean

/** The hot search words (app/getHotWords). */
class WelfareHotWordsBean {
    var list: List<String> = emptyList()
}
