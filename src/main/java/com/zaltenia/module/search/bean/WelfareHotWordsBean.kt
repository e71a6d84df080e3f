package com.zaltenia.module.search.bean

class WelfareHotWordsBean
