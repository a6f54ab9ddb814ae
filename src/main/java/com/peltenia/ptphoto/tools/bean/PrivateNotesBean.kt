/*
 * Keeps a note's title and content, plus a visibility flag that defaults to shown.
 */
package com.peltenia.ptphoto.tools.bean

import androidx.annotation.Keep

@Keep
data class PrivateNotesBean(var title: String, var content: String, var isShow: Boolean = true)
