/*
 * Resolves the ViewModelStore lazily from ownerProducer on each invoke; the cast to
 * ViewModelStoreOwner throws ClassCastException for any other type.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PrivatePictureHome6FragmentSpecialViewModels6(private val ownerProducer: () -> Any) : Function0<ViewModelStore> {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
