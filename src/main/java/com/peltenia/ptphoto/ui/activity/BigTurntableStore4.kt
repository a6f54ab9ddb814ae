/*
 * Returns the activity's ViewModelStore, fetched from the activity each time the function is
 * invoked, not at construction.
 */
package com.peltenia.ptphoto.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BigTurntableStore4(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val viewModelStore = activity.viewModelStore
        return viewModelStore
    }

}
