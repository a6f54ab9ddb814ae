/*
 * Each invoke calls the producer again and casts its result to ViewModelStoreOwner, so a non-owner
 * throws ClassCastException.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class JmPrivatePictureHomeFragment1SpecialViewModels2(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
