/*
 * Immutable, Serializable record pairing explanation and title texts with Double amounts,
 * alongside a name and level.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class WxExtractTemplat(
    val name: String,
    val priorLevel: String,
    val extractExplainText: String,
    val extractExplainAmount: Double,
    val extractTitleText: String,
    val extractTitleAmount: Double
) : Serializable
