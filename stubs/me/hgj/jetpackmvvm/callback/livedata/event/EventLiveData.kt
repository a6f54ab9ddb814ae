// Stand-in for JetpackMvvm's EventLiveData (library not served): a MutableLiveData whose
// observers registered through observeInActivity / observeInFragment get only the values
// set after they start observing, so an app-wide event is not replayed to a new screen.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun observeInActivity(activity: LifecycleOwner, observer: Observer<in T>) = observeEvent(activity, observer)

    fun observeInFragment(fragment: LifecycleOwner, observer: Observer<in T>) = observeEvent(fragment, observer)

    private fun observeEvent(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version
        observe(owner) { if (version > start) observer.onChanged(it) }
    }
}
