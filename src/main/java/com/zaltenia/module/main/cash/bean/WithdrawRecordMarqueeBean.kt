package com.zaltenia.module.main.cash.bean

class WithdrawRecordMarqueeBean
