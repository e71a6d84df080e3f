// Stand-in for com.silas.umeng.login's third-platform user (the maker's sign-in library, not
// served): the WeChat user that bindWx sends.
package com.silas.umeng.login

class ThreePlatformUserInfoEntity(
    var openId: String = "",
    var unionId: String = "",
    var name: String = "",
    var iconUrl: String = ""
)
