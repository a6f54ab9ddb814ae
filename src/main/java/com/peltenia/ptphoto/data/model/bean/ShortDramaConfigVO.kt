/*
 * Carries short-drama settings as plain values with no logic; being a data class, it gets
 * equality, copy and toString over every field.
 */
package com.peltenia.ptphoto.data.model.bean

/**
 * Only ecpm is a var; the fields whose names end in Multiple are kept as Strings, not numbers.
 */
data class ShortDramaConfigVO(
    val adUnlockDramaNum: Int,
    val chaseDramaNumMultiple: String,
    val closeButtonAppearCountdown: Int,
    val defaultEcpm: Double,
    val id: Int,
    val isShowLastView: Boolean,
    var ecpm: Int,
    val noAdDramaNum: Int,
    val viewNumMultiple: String,
    val watchAdRedEnvelopeMultiple: String,
    val watchAdYuanBaoMultiple: String,
    val isChooseDramaBanner:Boolean,
    val isTab12ExtractBannerShow:Boolean,
    val isTab18ExtractBannerShow:Boolean,
    val cover_show_get_red_bag:Int,

)
