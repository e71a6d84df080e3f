package com.zaltenia.module.record.withdraw.bean

class RedPacketRecordBean
