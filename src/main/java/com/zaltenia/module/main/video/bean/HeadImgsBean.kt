package com.zaltenia.module.main.video.bean

/** Head image urls (videoNew/getHeadImgs). */
class HeadImgsBean {
    var list: List<String> = emptyList()
}
