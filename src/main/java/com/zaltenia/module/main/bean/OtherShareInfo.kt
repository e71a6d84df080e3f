package com.zaltenia.module.main.bean

class OtherShareInfo
