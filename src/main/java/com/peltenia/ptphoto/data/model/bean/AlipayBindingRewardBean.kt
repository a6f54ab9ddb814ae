/*
 * Serializable holder for a nullable prizeDrawAmount float, which may be absent.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class AlipayBindingRewardBean(
        var prizeDrawAmount: Float?
): Serializable
