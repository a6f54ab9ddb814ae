/*
 * Turns an owner-producing function into a zero-argument function object; the arity 0 handed to
 * Lambda fits Function0, and each invocation returns a store.
 */
package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the [ViewModelStore] of the owner returned by [ownerProducer].
 */
class TtdnjMineFragmentStoreLambda6(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    /**
     * Each invoke calls the producer again rather than caching, so the store returned always comes
     * from the owner it gives now.
     */
    override fun invoke(): ViewModelStore {
        return ownerProducer().getViewModelStore()
    }
}
