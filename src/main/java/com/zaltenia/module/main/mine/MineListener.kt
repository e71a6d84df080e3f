/*
 * Wires the click targets of the mine screen to their actions: a customer service chat, two web
 * pages, the feedback, setting and logout activities, a logout confirmation dialog and copying the
 * user id. The constructor looks each view up in the fragment's root view and registers this
 * listener. onViewClick then dispatches on the clicked view's id. User data is read from SpUser at
 * click time, so each click uses whatever user is stored at that moment. The actions that call
 * requireContext or requireActivity need the fragment to be attached.
 */
package com.zaltenia.module.main.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zaltenia.config.ConfigManager
import com.zaltenia.dialog.LogoutConfirmDialog
import com.zaltenia.module.feedback.FeedbackActivity
import com.zaltenia.module.h5.H5Activity
import com.zaltenia.module.setting.SettingActivity
import com.zaltenia.module.user.logout.LogoutActivity
import com.zaltenia.utils.CustomerServerHelper
import com.zaltenia.utils.DialogHelper
import com.zaltenia.widget.OnFastClickListener
import com.silas.toast.ToastUtil
import com.sw.basiclib.cache.user.SpUser
import sw.app.R

class MineListener(var fragment: MineFragment) : OnFastClickListener() {


    /**
     * If mRootView is null when this listener is built, no click is registered and nothing fails,
     * so the fragment's view must exist before construction. A view missing from the layout is
     * skipped the same way.
     */
    init {
        fragment.mRootView?.findViewById<TextView>(R.id.tv_customer_service)?.setOnClickListener(this)
        fragment.mRootView?.findViewById<TextView>(R.id.tv_feedback)?.setOnClickListener(this)
        fragment.mRootView?.findViewById<TextView>(R.id.tv_user_agreement)?.setOnClickListener(this)
        fragment.mRootView?.findViewById<TextView>(R.id.tv_privacy_policy)?.setOnClickListener(this)
        fragment.mRootView?.findViewById<TextView>(R.id.tv_about_us)?.setOnClickListener(this)
        fragment.mRootView?.findViewById<TextView>(R.id.tv_log_off)?.setOnClickListener(this)
        fragment.mRootView?.findViewById<TextView>(R.id.tv_logout)?.setOnClickListener(this)
        fragment.mRootView?.findViewById<ImageView>(R.id.iv_copy_uid)?.setOnClickListener(this)
    }

    override fun onViewClick(view: View) {
        // Ids not listed below fall through with no action.
        when (view.id) {
            //客服
            R.id.tv_customer_service -> {
                // A stored user info with no name sends an empty name. The userId is sent as a
                // string.
                CustomerServerHelper(fragment.requireContext()).startServer(
                    SpUser.getUserInfo().name ?: "",
                    SpUser.getUserInfo().userId.toString()
                )
            }
            //意见反馈
            R.id.tv_feedback -> {
                fragment.startActivity(FeedbackActivity::class.java)
            }
            //用户协议
            R.id.tv_user_agreement -> {
                // The agreement page uses a fixed address. The privacy page reads its address from
                // ConfigManager at click time.
                H5Activity.start(fragment.requireContext(),"http://www.brand.example/static/html/mzsm.html")
            }
            //隐私政策
            R.id.tv_privacy_policy -> {
                H5Activity.start(fragment.requireContext(),ConfigManager.getInstance().PRIVACY_POLICY_URL)
            }
            //关于我们
            R.id.tv_about_us -> {
                fragment.startActivity(SettingActivity::class.java)
            }
            //注销
            R.id.tv_log_off -> {
                fragment.startActivity(LogoutActivity::class.java)
            }
            //退出登录
            R.id.tv_logout -> {
                // fragment.logout runs only when the dialog calls its listener's logout. Showing
                // the dialog changes nothing by itself.
                DialogHelper.show(fragment, LogoutConfirmDialog().setListener(object : LogoutConfirmDialog.Listener{
                    override fun logout() {
                        fragment.logout()
                    }

                }))
            }
            //复制用户编号
            R.id.iv_copy_uid -> {
                copyToClipboard(SpUser.getUserInfo().userId.toString())
            }
        }
    }

    /**
     * Replaces the system clipboard's primary clip with the given text under the label "text",
     * then shows a centered toast. requireActivity throws if the fragment is detached.
     */
    private fun copyToClipboard(text: String) {
        val clipboard = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clip)
        ToastUtil.showAtCenter("已复制到剪贴板")
    }
}
