/*
 * Wraps a single non-null Boolean telling whether Alipay signing is in place.
 */
package com.peltenia.ptphoto.data.model.bean

data class AlipaySignStatusBean(
    var signStatus: Boolean // 是否签约
)
