/*
 * Serializable draw countdown and award number settings.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class LowGiftYuanBaoConfig(
    val drawCountdown: Int,
    val awardNum: Int,
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var luckNumId: Int = 0
}
