/*
 * Wires the red-paper chat screen's two send buttons to one click handler. The customer-reply
 * button opens RedChatSendActivity. The message button builds a RedChatInfoBean from the typed
 * text and the cached user, passes it to the fragment's viewModel to insert, and then clears the
 * input. The helper keeps the fragment and reads its binding and viewModel on each click.
 */
package com.zaltenia.module.red_chat.helper

import android.text.TextUtils
import android.view.View
import com.zaltenia.data.bean.RedChatInfoBean
import com.zaltenia.module.red_chat.RedChatFragment
import com.zaltenia.module.red_chat.RedChatSendActivity
import com.zaltenia.widget.OnFastClickListener
import com.silas.toast.ToastUtil
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.utils.DateUtil
import sw.app.R

class RedChatListenerHelper(var fragment: RedChatFragment) : OnFastClickListener() {
    /**
     * Registers this helper as the listener for both buttons, so the binding must already be
     * available when the helper is constructed.
     */
    init {
        fragment.binding.ivRedPaperSendMsg.setOnClickListener(this)
        fragment.binding.ivCustomerReplySend.setOnClickListener(this)
    }

    override fun onViewClick(view: View) {
        // Dispatches on view id; clicks from any other view fall through and do nothing.
        when (view.id) {
            R.id.iv_customer_reply_send -> {
                fragment.startActivity(RedChatSendActivity::class.java)
            }
            R.id.iv_red_paper_send_msg -> {
                //发消息
                val msg = fragment.binding.etRedPaperSend.text.toString().trim()
                // The text is trimmed first, so whitespace-only input also shows the toast and
                // inserts nothing.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.show("请输入消息")
                    return
                }
                val bean = RedChatInfoBean()
                bean.userId = SpUser.getUserInfo().userId
                // These fixed codes are stored exactly as given, so the reader of inserted rows
                // must expect these values.
                bean.userType = 2
                bean.sendType = 2
                bean.redType = 0
                bean.createDate = DateUtil.getNowDate()
                // The cached user must have a non-null imgUrl, or `!!` throws before the insert; a
                // missing name is stored as an empty one.
                bean.userHead = SpUser.getUserInfo().imgUrl!!
                bean.userName = SpUser.getUserInfo().name ?: ""
                bean.msg = msg
                // The input is cleared only after the insert call returns. If reading the user
                // info throws, the typed text stays in the box.
                fragment.viewModel.insertChatInfo(fragment.requireContext(), bean)
                fragment.binding.etRedPaperSend.setText("")
            }
        }
    }
}
