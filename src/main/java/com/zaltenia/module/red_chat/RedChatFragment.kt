package com.zaltenia.module.red_chat

import androidx.lifecycle.ViewModelProvider
import com.zaltenia.base.BaseFragment
import com.zaltenia.module.red_chat.helper.RedChatListenerHelper
import sw.app.R
import sw.app.databinding.FragmentRedChatBinding

/**
 * The red chat tab: a message input with its send icon, and the icon that opens RedChatSendActivity.
 */
class RedChatFragment : BaseFragment() {

    lateinit var binding: FragmentRedChatBinding
    lateinit var viewModel: RedChatViewModel

    override fun getLayout(): Int = R.layout.fragment_red_chat

    override fun initView() {
        binding = FragmentRedChatBinding.bind(mRootView!!)
        viewModel = ViewModelProvider(this).get(RedChatViewModel::class.java)
        RedChatListenerHelper(this)
    }
}
