/*
 * Data class of four mutable fields, where rewardCash is Int but rewardMoney and rewardRedBag are
 * Double.
 */
package com.peltenia.ptphoto.data.model.bean

data class CheckInResp(var rewardMoney: Double, var rewardCash: Int, var rewardRedBag: Double,var rtaStatus: Int)
