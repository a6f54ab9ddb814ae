/*
 * Each call runs the owner producer afresh and returns that owner's ViewModelStore, so the owner
 * is resolved only when a store is requested.
 */
package com.peltenia.ptphoto.ui.fragment.me

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RedPacketShakeStoreSupplierSecond(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer()
        return owner.viewModelStore
    }
}
