/*
 * Serializable daily reward record with amounts, day, received state and reward types.
 */
package com.peltenia.ptphoto.data.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * As a MultiItemEntity, a multi-type list adapter picks its layout by itemType, which defaults to
 * 0.
 */
data class DailyDetails(
    val money: Double,
    val playAd: Boolean,
    val showCopywriting: String,
    val showMoney: Double,
    val bonusType: Double,
    /** 天数 */
    val day: Int,
    /** 是否已领取 */
    val isReceived: Boolean,
    /** 已领取金额 */
    val receivedMoney: Double,
    val rewardType: Int,
    override var itemType : Int=0
) : Serializable, MultiItemEntity
