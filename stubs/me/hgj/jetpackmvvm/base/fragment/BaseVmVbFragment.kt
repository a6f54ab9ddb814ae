// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): a fragment with a view model and a view binding,
// whose data loads once, lazily, when it first shows.
package me.hgj.jetpackmvvm.base.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseVmVbFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mViewBind: VB

    lateinit var mActivity: AppCompatActivity

    private var isFirst = true

    private val handler = Handler(Looper.getMainLooper())

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun lazyLoadData()

    abstract fun showLoading(msg: String = "")

    abstract fun dismissLoading()

    open fun initData() {}

    /** Delay before [lazyLoadData], in milliseconds. */
    open fun lazyLoadTime(): Long = 300

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST")
        mViewBind = typeArgument(1).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        return mViewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity = requireActivity() as AppCompatActivity
        isFirst = true
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(typeArgument(0) as Class<VM>)
        mViewModel.loading.observe(viewLifecycleOwner) { if (it != null) showLoading(it) else dismissLoading() }
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst && lifecycle.currentState == Lifecycle.State.STARTED) {
            isFirst = false
            handler.postDelayed({
                if (isAdded && view != null) lazyLoadData()
            }, lazyLoadTime())
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Walks up the superclass chain to the first generic superclass with a class argument at
     * index; the library's getVmClazz reads only this class's direct generic superclass.
     */
    private fun typeArgument(index: Int): Class<*> {
        var type: Class<*> = javaClass
        while (type.genericSuperclass !is ParameterizedType ||
            (type.genericSuperclass as ParameterizedType).actualTypeArguments.size <= index ||
            (type.genericSuperclass as ParameterizedType).actualTypeArguments[index] !is Class<*>
        ) {
            type = type.superclass
        }
        return (type.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<*>
    }
}
