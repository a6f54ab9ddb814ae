/*
 * Holds seven mutable integer settings, split between first and subsequent starts, and can be
 * written with Java serialization.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class StartRecommedShortVideoConfig(
    var firstStartShow: Int,
    var subsequentStartShow: Int,
    var showVipIfNoRecommend: Int,
    var firstStartShowLayout: Int,
    var subsequentStartShowLayout: Int, var firstStartShowCountdown: Int,
    var subsequentStartShowCountdown: Int
) : Serializable
