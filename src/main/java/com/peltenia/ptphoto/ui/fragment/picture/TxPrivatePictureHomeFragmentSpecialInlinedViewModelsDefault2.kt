package com.peltenia.ptphoto.ui.fragment.picture

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the [ViewModelStore] of the owner supplied by [ownerProducer].
 */
class TxPrivatePictureHomeFragmentSpecialInlinedViewModelsDefault2
constructor(private val ownerProducer: () -> Any) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
