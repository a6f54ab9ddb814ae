/*
 * Calls ownerProducer anew on every invoke, so the store comes from the current owner. A non-owner
 * result fails with ClassCastException.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier6(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val ownerInstance = ownerProducer.invoke() as ViewModelStoreOwner
        return ownerInstance.viewModelStore
    }
}
