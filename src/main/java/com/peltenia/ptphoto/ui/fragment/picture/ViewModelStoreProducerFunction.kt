/*
 * Returns a lambda that calls ownerProducer again on every invocation and yields that owner's
 * ViewModelStore.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private fun viewModelStoreProducer(ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStore = {
    ownerProducer().viewModelStore
}
