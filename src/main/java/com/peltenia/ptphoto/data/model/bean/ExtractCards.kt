/*
 * Data holder for a card's amount, ordering and label, with received and selected mutable in
 * place.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class ExtractCards(
    val money: Double,
    val type: Int,
    val sort: Int,
    val subscript: String?,
    val id: Int,
    val haveReceiveNumber: Int,
    var received: Boolean,
    var selected: Boolean,
) : Serializable
