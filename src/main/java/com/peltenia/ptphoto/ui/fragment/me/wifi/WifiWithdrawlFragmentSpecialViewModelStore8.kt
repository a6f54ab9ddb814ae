package com.peltenia.ptphoto.ui.fragment.me.wifi

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/** Yields the view-model store of the owner supplied by [ownerProducer]. */
class WifiWithdrawlFragmentSpecialViewModelStore8(
    internal val ownerProducer: Function0<*>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return (this.ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
