/*
 * Base class for data-binding MVVM activities. It sends showLoading and dismissLoading to
 * ProgressDialogHelper's activity progress dialog, gives createObserver an empty default and keeps
 * initView abstract for subclasses.
 */
package com.peltenia.ptphoto.app.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.peltenia.ptphoto.app.ext.ProgressDialogHelper
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {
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
