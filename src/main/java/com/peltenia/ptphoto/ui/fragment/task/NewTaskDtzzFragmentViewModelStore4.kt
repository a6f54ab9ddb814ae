/*
 * Yields the ViewModelStore of whatever owner the wrapped producer returns at call time.
 */
package com.peltenia.ptphoto.ui.fragment.task

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class NewTaskDtzzFragmentViewModelStore4(private val ownerProducer: Function0<*>) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * No caching: each call re-runs the producer, and a non-owner result fails the cast.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
