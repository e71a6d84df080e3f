// Stand-in for com.sw.basiclib's ValidLoginDayBean (the maker's library, not served): the answer of
// videoNew/getValidLoginDay; nothing reads its fields.
package com.sw.basiclib.cache.user

class ValidLoginDayBean
