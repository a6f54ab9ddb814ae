/*
 * Serializable reward entry with an amount, a material string, a content value and a mutable
 * selection flag.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class LowGiftYuanBaoRewardBean(
    val awardAmount: Int,
    val awardMaterial: String,
    val awardContent: Int,
    var isSelect: Boolean,
) : Serializable {
    /**
     * Declared in the body, so equals and copy ignore it, and two rewards that differ only in id
     * compare equal.
     */
    var id: Int = 0
}
