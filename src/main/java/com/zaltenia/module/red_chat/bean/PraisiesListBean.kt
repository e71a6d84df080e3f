package com.zaltenia.module.red_chat.bean

/** One page of praises (app/getPraisies). */
class PraisiesListBean {
    var list: List<PraisiesItem> = emptyList()
}

class PraisiesItem {
    var name: String = ""
    var msg: String = ""
}
