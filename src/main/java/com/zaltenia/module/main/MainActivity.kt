/*
 * Main screen built on BaseMvvmActivity. initView shows the video tab, initResponseListener
 * observes the account, and initData then asks MainViewModel for the ad config and the account.
 * Because the observer is registered before initData runs, the first answer is seen.
 */
package com.zaltenia.module.main

import com.zaltenia.base.BaseFragment
import com.zaltenia.base.mvvm.BaseMvvmActivity
import com.zaltenia.module.main.mine.MineFragment
import com.zaltenia.module.main.tab.TabFragmentsCreator
import com.zaltenia.module.red_chat.RedChatFragment
import sw.app.R
import sw.app.databinding.ActivityMainBinding

/**
 * The launcher: the account line on top, and the video, red chat and mine tabs switched by the
 * buttons below.
 */
class MainActivity : BaseMvvmActivity<ActivityMainBinding, MainViewModel>() {

    override fun getLayout(): Int = R.layout.activity_main

    override fun initView() {
        showTab(TabFragmentsCreator())
    }

    override fun initResponseListener() {
        viewModel.getUserAccountResult.observe(this) {
            // A null result clears the line; gold 120 with balance 0.5 shows as 金币 120  红包 0.5.
            binding.tvAccount.text = if (it == null) "" else "金币 ${it.gold}  红包 ${it.balance}"
        }
    }

    override fun initListener() {
        binding.btnTabVideo.setOnClickListener { showTab(TabFragmentsCreator()) }
        binding.btnTabRedChat.setOnClickListener { showTab(RedChatFragment()) }
        binding.btnTabMine.setOnClickListener { showTab(MineFragment()) }
    }

    override fun initData() {
        viewModel.getAdConfig()
        viewModel.getUserAccount()
    }

    private fun showTab(fragment: BaseFragment) {
        // commitNow replaces the fragment synchronously, so the new tab's views exist as soon as
        // the click returns. Each click creates a fresh fragment.
        supportFragmentManager.beginTransaction().replace(R.id.fl_main, fragment).commitNow()
    }
}
