package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

// 手机号抽奖的收货地址
data class LotteryPhoneAddressBean(
    val address: String? = null,
    val contactPerson: String? = null,
    val phoneNumber: String? = null
) : Serializable
