/*
 * Carries integer switch and delay-time settings for the short video, answer and short drama pages
 * as one immutable Serializable value.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/**
 * Each of the fourteen properties is a required non-null Int val with no default.
 */
data class ShortVideoTemplate(
    val activitySwitch: Int,
    val homePageTab: Int,
    val answerPageActivitySwitch: Int,
    val shortVideoPageLuckyYuanBaoSwitch: Int,
    val answerPageLuckyIngotSwitch: Int,
    val shortDramaActivitySwitch: Int,
    val shortDramaLuckyYuanBaoSwitch: Int,
    val singleShortDramaActivitySwitch: Int,
    val singleShortDramaLuckYuanBaoSwitch: Int,
    val singleShortDramaLuckYuanBaoDelayTime: Int,
    val shortVideoPageLuckyYuanBaoDelayTime: Int,
    val answerPageLuckyYuanBaoDelayTime: Int,
    val shortDramaLuckyYuanBaoDelayTime: Int,
    val singleShortDramaActivitySwitch2: Int,
):Serializable
