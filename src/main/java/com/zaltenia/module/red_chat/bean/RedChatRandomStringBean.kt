package com.zaltenia.module.red_chat.bean

class RedChatRandomStringBean
