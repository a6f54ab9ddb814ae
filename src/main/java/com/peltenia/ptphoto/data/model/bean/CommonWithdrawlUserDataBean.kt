/*
 * Carries mutable withdrawal balance figures (total, have, used, frozen) plus an integer state
 * code.
 */
package com.peltenia.ptphoto.data.model.bean

data class CommonWithdrawlUserDataBean(
    var total: Double,
    var have: Double,
    var used: Double,
    var frozen: Double,
    var state:Int
)
