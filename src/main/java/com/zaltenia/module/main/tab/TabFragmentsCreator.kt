/*
 * A singleton function object that supplies the tab's fragment when invoked as a function.
 */
package com.zaltenia.module.main.tab

import com.zaltenia.base.BaseFragment
import com.zaltenia.module.main.video.fragment.KsContentPageFragment

/**
 * Create fragment for tab
 */
internal object TabFragmentsCreator: () -> BaseFragment {
    override fun invoke(): BaseFragment {
        // Each call builds a new KsContentPageFragment, and none is cached.
        return KsContentPageFragment()
    }
}
