/*
 * Serializable holder for two sets of config, template and reward list, a primary and an "other"
 * one, along with integer status flags.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/**
 * Only type and isTransitionAfterReceive can be reassigned after construction; type defaults to 1
 * and the other Int fields default to 0.
 */
data class LowGiftYuanBaoBean(
    val lowGiftYuanBaoConfig: LowGiftYuanBaoConfig,
    val lowGiftYuanBaoTemplate: LowGiftYuanBaoTemplate,
    val lowGiftYuanBaoRewardList: ArrayList<LowGiftYuanBaoRewardBean>,
    val lowGiftYuanBaoOtherConfig: LowGiftYuanBaoConfig,
    val lowGiftYuanBaoOtherTemplate: LowGiftYuanBaoTemplate,
    val lowGiftYuanBaoOtherRewardList: ArrayList<LowGiftYuanBaoRewardBean>,
    val rewardStatus: Int = 0,
    var type: Int = 1,
    val userRewardStatus: Int = 0,
    var isTransitionAfterReceive: Int = 0,
) : Serializable
