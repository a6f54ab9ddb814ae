/*
 * Function object that resolves a ViewModelStore from whatever the owner producer returns at call
 * time.
 */
package com.peltenia.ptphoto.ui.fragment.me.wifi

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider12(private val ownerProducer: () -> Any) :
    (() -> ViewModelStore) {
    override operator fun invoke(): ViewModelStore {
        // A result that is not a ViewModelStoreOwner throws ClassCastException.
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
