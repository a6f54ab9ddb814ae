package com.peltenia.ptphoto.ui.activity

/**
 * 开通会员页（第二版入口）：与开通会员页相同的价格、支付和签约流程
 */
class OpenVipCardTwoActivity : OpenVipCardActivity()
