package com.zaltenia.module.video

import com.silas.toast.ToastUtil

/**
 * Observes DramaDetailViewModel's results for DramaDetailActivity: the red info is kept on the
 * activity, and a credited reward is shown.
 */
class DramaDetailViewModelHelper(val activity: DramaDetailActivity) {

    init {
        activity.viewModel.getRedInfoResult.observe(activity) {
            activity.redInfoBean = it
        }
        activity.viewModel.addCashResult.observe(activity) {
            if (it != null) {
                ToastUtil.showAtCenter("奖励已到账，当前金币${it.gold}")
            }
        }
    }
}
