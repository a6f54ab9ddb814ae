// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): the base of the app's activities, with the
// view model made from the first type argument.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun showLoading(msg: String = "")

    abstract fun dismissLoading()

    /** The content view, made from the binding class. */
    abstract fun initBinding(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initBinding())
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(typeArgument(0) as Class<VM>)
        mViewModel.loading.observe(this) { if (it != null) showLoading(it) else dismissLoading() }
        initView(savedInstanceState)
        createObserver()
    }

    /**
     * Walks up the superclass chain to the first generic superclass with a class argument at
     * index; the library's getVmClazz reads only this class's direct generic superclass.
     */
    internal fun typeArgument(index: Int): Class<*> {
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
