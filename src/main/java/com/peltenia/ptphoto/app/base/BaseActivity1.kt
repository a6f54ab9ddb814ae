package com.peltenia.ptphoto.app.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.peltenia.ptphoto.app.ext.ProgressDialogHelper
import me.hgj.jetpackmvvm.base.activity.BaseVmVbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The same base as BaseActivity, but for ViewBinding activities. Loading calls go to
 * ProgressDialogHelper's activity progress dialog, createObserver does nothing, and subclasses
 * must supply initView.
 */
abstract class BaseActivity1<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbActivity<VM, VB>() {
    override fun createObserver() {

    }

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun dismissLoading() {
        ProgressDialogHelper.dismissActivityProgress(this)
    }

    override fun showLoading(msg: String) {
        ProgressDialogHelper.showActivityProgress(this, msg)
    }
}
