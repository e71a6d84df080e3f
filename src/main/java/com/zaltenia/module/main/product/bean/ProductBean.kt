/*
 * Holds a product's id, type and name, zero or empty until set.
 */
package com.zaltenia.module.main.product.bean

/** One product. */
class ProductBean {
    var id: Int = 0
    var type: String = ""
    var name: String = ""
}
