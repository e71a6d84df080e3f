package com.zaltenia.module.search.bean

/** The hot search words (app/getHotWords). */
class HotWordsBean {
    var list: List<String> = emptyList()
}
