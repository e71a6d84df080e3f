package com.zaltenia.module.main.video.lottery.bean

class CommitTurntableInfoBean
