/*
 * Holds the VIP price list. payVipConfigVOList defaults to an empty list, so it can be walked
 * without a null check. vipCardConfigVOList defaults to null. Both lists hold PayVipConfigVOBean
 * items.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** The VIP price list: the plans on sale and the VIP cards. */
data class VipPriceConfigItemBean(
    val payVipConfigVOList: ArrayList<PayVipConfigVOBean> = arrayListOf(),
    val vipCardConfigVOList: ArrayList<PayVipConfigVOBean>? = null
) : Serializable {
    /**
     * One plan or card. isSelect is its only var, so a price screen can mark the chosen item in
     * place. Because isSelect is a constructor field, it counts in equals and hashCode.
     */
    data class PayVipConfigVOBean(
        val id: Int = 0,
        val cardType: Int = 0,
        val cardTitle: String = "",
        val cornerText: String? = null,
        val originalPrice: Double = 0.0,
        val preferentialPrice: Double = 0.0,
        val isTrialMode: Int = 0,
        val isClientShowRenewContent: Int = 0,
        val isAlipayAutoRenew: Int = 0,
        val alipayAutoRenewAmount: Double = 0.0,
        val alipayAutoRenewTime: Int = 0,
        val alipayAutoRenewTimeUnit: Int = 0,
        var isSelect: Boolean = false
    ) : Serializable
}
