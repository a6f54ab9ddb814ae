/*
 * Serializable pairing of an integer id with a list of risk punishment records.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class AdReportResponse(
    val id: Int,
    val riskPunishRecord: List<RiskPunishRecordBean>,
) : Serializable
