/*
 * Wraps a lambda that yields a ViewModelStoreOwner so that calling the wrapper returns the owner's
 * store.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer4(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // The owner is looked up again on every call.
        return ownerProducer().getViewModelStore()
    }
}
