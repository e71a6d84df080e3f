package com.zaltenia.module.piece.bean

/** The pieces drawn of a product (user_exchange/getFragmentRecord). */
class FragmentRecordBean {
    var list: List<FragmentRecordItem> = emptyList()
}

class FragmentRecordItem {
    var pid: Int = 0
    var count: Int = 0
}
