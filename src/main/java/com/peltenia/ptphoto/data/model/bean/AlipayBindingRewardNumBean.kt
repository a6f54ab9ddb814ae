/*
 * Same single nullable prizeDrawAmount float as AlipayBindingRewardBean, also Serializable.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class AlipayBindingRewardNumBean(
    var prizeDrawAmount: Float?
):Serializable
