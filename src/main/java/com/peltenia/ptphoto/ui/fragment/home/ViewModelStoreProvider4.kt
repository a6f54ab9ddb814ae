/*
 * On every invoke the producer runs anew and its result's ViewModelStore is returned; a result
 * that is not a ViewModelStoreOwner throws ClassCastException.
 */
package com.peltenia.ptphoto.ui.fragment.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider4(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
