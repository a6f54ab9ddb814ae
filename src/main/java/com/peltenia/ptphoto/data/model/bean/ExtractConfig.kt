/*
 * Holds condition thresholds, amount bounds and display fields; every property has a default, so
 * it can be built with no arguments, and money, type, id, received and selected stay mutable.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class ExtractConfig(
    val answerCondition: Int = 0,
    val continuityLoginDayCondition: Int = 0,
    val extractCondition: Int = 0,
    var money: Double = 0.0,
    var type: Int = 0,
    val randomMax: Double = 0.0,
    val randomMin: Double = 0.0,
    val showProgress: Int = 0,
    val sort: Int = 0,
    val subscript: String? = "",
    val title: String = "",
    val userLevelCondition: Int = 0,
    var id: Int = 0,
    var received: Boolean = false,
    var selected: Boolean = false,
) : Serializable
