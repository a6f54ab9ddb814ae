/*
 * Wraps a single mutable configuration id that defaults to zero.
 */
package com.peltenia.ptphoto.data.model.bean

data class VipCardConfigVOList(
        var id: Int = 0,//配置id
)
