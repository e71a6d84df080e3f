package com.zaltenia.module.search.bean

class HotWordsBean
