// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): an activity with a data binding.
package me.hgj.jetpackmvvm.base.activity

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mDatabind: DB

    /**
     * Unlike the library, which makes the binding's lifecycle owner this activity, this stub sets
     * none.
     */
    override fun initBinding(): View {
        @Suppress("UNCHECKED_CAST")
        mDatabind = typeArgument(1).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DB
        return mDatabind.root
    }
}
