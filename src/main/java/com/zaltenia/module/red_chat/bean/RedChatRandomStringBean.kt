package com.zaltenia.module.red_chat.bean

/** A random head image and name (config/randomHeadAndName). */
class RedChatRandomStringBean {
    var head: String = ""
    var name: String = ""
}
