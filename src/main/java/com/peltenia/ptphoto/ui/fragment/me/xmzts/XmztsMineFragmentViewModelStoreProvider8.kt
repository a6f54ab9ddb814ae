/*
 * Resolves a ViewModelStore lazily by asking the producer for an owner each time it is invoked.
 */
package com.peltenia.ptphoto.ui.fragment.me.xmzts

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class XmztsMineFragmentViewModelStoreProvider8(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // No owner reference is kept between calls.
        return ownerProducer().viewModelStore
    }
}
