package com.zaltenia.module.main.product.bean

class ProductSizeListBean
