/*
 * Function object whose invocation calls the owner producer and returns the resulting owner's
 * viewModelStore.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOfOwner2<T>(private val ownerProducer: () -> T) : () -> ViewModelStore where T : ViewModelStoreOwner {
  override operator fun invoke() = ownerProducer().viewModelStore
}
