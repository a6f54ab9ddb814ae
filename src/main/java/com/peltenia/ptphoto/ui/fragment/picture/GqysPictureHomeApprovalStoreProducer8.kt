/*
 * Turns an owner-producing lambda into a store-producing one, usable wherever a () ->
 * ViewModelStore is expected.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GqysPictureHomeApprovalStoreProducer8 : () -> ViewModelStore {

    /**
     * Kept unevaluated, so the owner is looked up only when invoke runs.
     */
    private val ownerProducer: () -> ViewModelStoreOwner;

    constructor(ownerProducer: () -> ViewModelStoreOwner) {
        this.ownerProducer = ownerProducer;
    }

    override operator fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore;
    }
}
