/*
 * Returns the activity's default ViewModelProvider.Factory, read from the activity each time the
 * function is invoked.
 */
package com.peltenia.ptphoto.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BigTurntableFactory1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
