package com.zaltenia.module.main.product.bean

/** One page of products. */
class ProductListBean {
    var list: List<ProductBean>? = null
}
