/*
 * Serializable ad reward data; isCheckIn defaults to false when omitted.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/**
 * 广告奖励
 */
data class AdRewardResponse(val userHaveCashNum: String,
                            val userHaveYuanBaoNum: Int,
                            val yuanBao: Int,
                            var isCheckIn:Boolean = false) : Serializable {
    /**
     * Body fields, so equals, hashCode and copy ignore them.
     */
    var adPlace:Int = 0
    var scene:Int = 0
}
