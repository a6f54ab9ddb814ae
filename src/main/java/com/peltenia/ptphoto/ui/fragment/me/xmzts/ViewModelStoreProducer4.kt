/*
 * Supplies a ViewModelStore on demand by calling the wrapped owner producer and returning that
 * owner's store.
 */
package com.peltenia.ptphoto.ui.fragment.me.xmzts

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreProducer4(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Nothing is cached, so each invoke asks the producer again.
        val viewModelStore = this.ownerProducer.invoke().viewModelStore
        return viewModelStore
    }
}
