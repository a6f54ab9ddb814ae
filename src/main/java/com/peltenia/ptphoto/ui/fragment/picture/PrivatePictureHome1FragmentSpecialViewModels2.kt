/*
 * Gets the ViewModelStore on each invoke by casting the producer's result to ViewModelStoreOwner;
 * a non-owner throws ClassCastException.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PrivatePictureHome1FragmentSpecialViewModels2(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
