/*
 * Base for the tab fragments. onCreateView inflates getLayout() and keeps the root in mRootView,
 * and onViewCreated then calls initView, so views can be looked up there. startActivity(Class)
 * uses requireContext(), which throws once the fragment is detached.
 */
package com.zaltenia.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Inflates getLayout() into mRootView; initView runs once the view exists.
 */
abstract class BaseFragment : Fragment() {

    var mRootView: View? = null

    abstract fun getLayout(): Int

    open fun initView() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(getLayout(), container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun startActivity(clazz: Class<*>) {
        startActivity(Intent(requireContext(), clazz))
    }
}
