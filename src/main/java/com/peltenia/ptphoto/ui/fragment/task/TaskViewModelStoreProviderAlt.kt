/*
 * Each invoke calls ownerProducer again and returns that owner's viewModelStore. It fails with
 * ClassCastException when the result is not a ViewModelStoreOwner.
 */
package com.peltenia.ptphoto.ui.fragment.task

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TaskViewModelStoreProviderAlt(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
