package com.peltenia.ptphoto.data.model.bean

data class ShortDramaConfigVO(
    val adUnlockDramaNum: Int,
    val chaseDramaNumMultiple: String,
    val closeButtonAppearCountdown: Int,
    val defaultEcpm: Double,
    val id: Int,
    val isShowLastView: Int,
    var ecpm: Int,
    val noAdDramaNum: Int,
    val viewNumMultiple: String,
    val watchAdRedEnvelopeMultiple: String,
    val watchAdYuanBaoMultiple: String,
    val isChooseDramaBanner:Int,
    val isTab12ExtractBannerShow:Int,
    val isTab18ExtractBannerShow:Int,
    val cover_show_get_red_bag:Int,

)
