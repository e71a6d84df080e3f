package com.zaltenia.module.main.product.bean

/** The answer to addDiamond: the user's diamonds (score) after the reward. */
class AddDiamondBean {
    var integral: Int = 0
}
