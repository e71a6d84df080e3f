package com.zaltenia.module.main.video.fragment

import com.zaltenia.base.BaseFragment
import sw.app.R

/**
 * The video tab: a plain page where the short-video content SDK would be embedded (not rebuilt).
 */
class KsContentPageFragment : BaseFragment() {
    override fun getLayout(): Int = R.layout.fragment_ks_content_page
}
