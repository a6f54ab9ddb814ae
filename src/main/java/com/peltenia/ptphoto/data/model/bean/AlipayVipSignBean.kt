package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** The server's answer to a VIP purchase or auto-renew signing: the order string for the Alipay SDK and its state. */
data class AlipayVipSignBean(val sign: String? = null, val url: String? = null, val signStatus: Int = 0) : Serializable
