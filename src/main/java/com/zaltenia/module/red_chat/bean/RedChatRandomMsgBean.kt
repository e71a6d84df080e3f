package com.zaltenia.module.red_chat.bean

/** A random chat message (videoNew/getChatList). */
class RedChatRandomMsgBean {
    var msg: String = ""
}
