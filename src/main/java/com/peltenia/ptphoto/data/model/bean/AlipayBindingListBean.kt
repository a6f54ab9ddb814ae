package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** One day of the Alipay-binding reward list: its reward and whether it is taken. */
data class AlipayBindingListBean(val day: Int, val maximumReward: Float, val alreadReward: Int) : Serializable
