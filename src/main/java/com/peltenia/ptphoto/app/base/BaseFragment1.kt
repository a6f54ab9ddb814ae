/*
 * Base class for ViewBinding MVVM fragments. It sends loading calls to ProgressDialogHelper's
 * fragment progress dialog and leaves createObserver, initData and lazyLoadData empty. It sets a
 * 300 ms lazy-load delay and hides the soft keyboard whenever the fragment pauses.
 */
package com.peltenia.ptphoto.app.base

import androidx.viewbinding.ViewBinding
import com.peltenia.ptphoto.app.ext.ProgressDialogHelper
import com.peltenia.ptphoto.app.ext.hideSoftKeyboard as hideKeyboard
import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseFragment1<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbFragment<VM, VB>() {

    override fun dismissLoading() {
        ProgressDialogHelper.dismissFragmentProgress(this)
    }

    override fun showLoading(msg: String) {
        ProgressDialogHelper.showFragmentProgress(this, msg)
    }

    override fun createObserver() {
    }

    /**
     * The delay is in milliseconds and applies before the lazy load.
     */
    override fun lazyLoadTime(): Long {
        return 300L
    }

    override fun initData() {

    }

    override fun lazyLoadData() {

    }

    override fun onPause() {
        super.onPause()
        // This runs after super.onPause, using the host activity, which can be null if the
        // fragment is detached.
        hideKeyboard(activity)
    }
}
