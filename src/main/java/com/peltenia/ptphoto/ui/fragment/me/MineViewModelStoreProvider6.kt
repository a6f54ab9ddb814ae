/*
 * Acts as a function that returns a ViewModelStore, calling the owner producer anew on every
 * invoke rather than caching its result.
 */
package com.peltenia.ptphoto.ui.fragment.me

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MineViewModelStoreProvider6(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
