/*
 * Serializable holder for one integer status; equality compares status only.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class AliAccountBean(
    val status: Int
): Serializable
