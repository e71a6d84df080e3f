package com.zaltenia.base.mvvm

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

/**
 * Sets getLayout() as the content, binds it with VB.bind(view), makes VM, then calls
 * initIntentData, initView, initResponseListener, initListener and initData; initResume on every
 * resume. Registers with EventBus while created when useEventBus() says so.
 */
abstract class BaseMvvmActivity<VB : Any, VM : BaseViewModel> : FragmentActivity() {

    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun getLayout(): Int
    open fun initIntentData() {}
    abstract fun initView()
    open fun initResponseListener() {}
    abstract fun initListener()
    abstract fun initData()
    open fun initResume() {}
    open fun useEventBus(): Boolean = false

    /** The screens draw their own bar: the window's action bar is hidden. */
    fun initToolBar() {
        actionBar?.hide()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        val root = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        binding = (types[0] as Class<*>).getMethod("bind", View::class.java).invoke(null, root) as VB
        viewModel = ViewModelProvider(this).get(types[1] as Class<VM>)
        if (useEventBus()) EventBus.getDefault().register(this)
        initIntentData()
        initView()
        initResponseListener()
        initListener()
        initData()
    }

    override fun onResume() {
        super.onResume()
        initResume()
    }

    override fun onDestroy() {
        if (useEventBus()) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
