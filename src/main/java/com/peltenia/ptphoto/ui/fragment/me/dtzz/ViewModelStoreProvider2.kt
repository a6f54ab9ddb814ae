/*
 * Resolves the store lazily: every invoke reruns the producer and casts to ViewModelStoreOwner,
 * failing with ClassCastException for other types.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModel 存储提供者 - 类型2
 */
internal class ViewModelStoreProvider2(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
