/*
 * Serializable holder for one non-null url string, compared by value.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class AliSignBean(
    val url: String
) : Serializable
