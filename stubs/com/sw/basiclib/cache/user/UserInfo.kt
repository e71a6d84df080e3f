// Stand-in for com.sw.basiclib's cached user info (the maker's library, not served).
package com.sw.basiclib.cache.user

class UserInfo(var userId: Long = 0, var imgUrl: String? = null, var name: String? = null)
