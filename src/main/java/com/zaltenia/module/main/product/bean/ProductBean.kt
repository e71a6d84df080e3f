package com.zaltenia.module.main.product.bean

class ProductBean
