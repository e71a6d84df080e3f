/*
 * The ad config sits two levels down, at resultBody.data, next to resultCode.
 */
package com.zaltenia.module.main.bean

import com.sw.basiclib.entity.AdConfigBean

/** The decrypted answer of videoNew/getAdConfig. */
class AdConfigWrapperBean {
    var resultCode: Int = 0
    var resultBody: Body? = null

    class Body {
        var data: AdConfigBean? = null
    }
}
