/*
 * Serializable holder pairing a nullable name with required id and priorLevel integers.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class ServiceCenterTemplateBean(
    var name: String?,
    var id: Int,
    var priorLevel: Int
) : Serializable
