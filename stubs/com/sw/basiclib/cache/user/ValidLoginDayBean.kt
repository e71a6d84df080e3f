// Stand-in for com.sw.basiclib's ValidLoginDayBean (the maker's library, not served): the answer of
// videoNew/getValidLoginDay, the cash count sent and the valid login days.
package com.sw.basiclib.cache.user

class ValidLoginDayBean {
    var cashCount: Int = 0
    var validDay: Int = 0
}
