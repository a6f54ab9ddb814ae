/*
 * Serializable data class where title and content are fixed and only isChecked can change.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class WithdrawHelpConfig(val title: String, val content: String, var isChecked: Boolean) :
    Serializable
