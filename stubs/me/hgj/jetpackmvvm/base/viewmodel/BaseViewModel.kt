// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): the base of the app's view models.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    /** The loading message while a request that asked for a dialog runs; null when it ends. */
    val loading = MutableLiveData<String?>()
}
