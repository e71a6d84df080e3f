package com.zaltenia.module.main.video.bean

class BoxInfoBean
