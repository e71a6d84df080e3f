package com.zaltenia.super_doubling

class SuperClickBean
