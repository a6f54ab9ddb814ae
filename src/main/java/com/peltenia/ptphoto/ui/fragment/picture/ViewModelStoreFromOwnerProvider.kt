package com.peltenia.ptphoto.ui.fragment.picture

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModelStore provider for the viewModels delegate.
 * Kotlin SAM: () -> ViewModelStore
 */
class ViewModelStoreFromOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
