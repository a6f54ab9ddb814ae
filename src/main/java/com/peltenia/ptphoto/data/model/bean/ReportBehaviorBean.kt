/*
 * Serializable record pairing an integer type with three string values.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class ReportBehaviorBean(
    var type: Int,
    var values: String,
    var valuesTwo: String,
    var valuesThree: String
) : Serializable
