package com.zaltenia.module.piece.bean

class DrawCountBean
