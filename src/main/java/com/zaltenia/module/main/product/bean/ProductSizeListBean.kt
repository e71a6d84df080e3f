package com.zaltenia.module.main.product.bean

/** A product's sizes (app/getProductSize). */
class ProductSizeListBean {
    var pid: Int = 0
    var sizes: List<String> = emptyList()
}
