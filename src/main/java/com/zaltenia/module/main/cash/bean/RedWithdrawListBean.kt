package com.zaltenia.module.main.cash.bean

class RedWithdrawListBean
