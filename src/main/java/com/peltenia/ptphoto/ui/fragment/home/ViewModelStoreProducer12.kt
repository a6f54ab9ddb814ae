/*
 * Each call invokes ownerProducer, casts the result to ViewModelStoreOwner and returns its
 * viewModelStore; null or other types throw.
 */
package com.peltenia.ptphoto.ui.fragment.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProducer12(private val ownerProducer: () -> @JvmSuppressWildcards Any?) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
