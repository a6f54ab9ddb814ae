/*
 * Holds Alipay-binding reward task state as nullable fields; it is Serializable, so a whole
 * instance, rewardConfig list included, can be serialized.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class AlipayBindingTaskBean(
    var isOpen: Int?,  // 是否开启奖励任务
    var rewards: Int?,
    var isTodayReward: Int?,        // 今日是否已领取奖励
    var isBindAlipay: Int?,     // 是否绑定了支付宝
    var maxNum: Int?,
    var rewardConfig: ArrayList<Float>?, // 奖励配置
) : Serializable
