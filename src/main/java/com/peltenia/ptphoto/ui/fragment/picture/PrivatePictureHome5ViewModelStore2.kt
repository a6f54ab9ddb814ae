/*
 * Supplies a ViewModelStore lazily, asking the owner producer for its owner on every invoke rather
 * than caching it.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** 从所有者获取 ViewModelStore。 */
class PrivatePictureHome5ViewModelStore2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
