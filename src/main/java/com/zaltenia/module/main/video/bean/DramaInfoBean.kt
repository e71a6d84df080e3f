package com.zaltenia.module.main.video.bean

/** A drama's unlock state (playlet/getDramaInfo, playlet/updateDramaInfo). */
class DramaInfoBean {
    var data: Data? = null

    class Data {
        var limitEpisode: Int = 0
    }
}
