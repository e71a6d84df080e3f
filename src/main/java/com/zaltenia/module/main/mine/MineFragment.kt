package com.zaltenia.module.main.mine

import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.cache.user.UserInfo
import com.zaltenia.base.BaseFragment
import sw.app.R

/**
 * The mine tab: its clicks are handled by MineListener.
 */
class MineFragment : BaseFragment() {

    override fun getLayout(): Int = R.layout.fragment_mine

    override fun initView() {
        MineListener(this)
    }

    /** Ends the session: the stored token and user info are cleared. */
    fun logout() {
        SpUser.setToken("")
        SpUser.setUserInfo(UserInfo())
    }
}
