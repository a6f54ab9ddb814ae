/*
 * Holds a mutable list of VipCardConfigVOList entries, which starts out empty.
 */
package com.peltenia.ptphoto.data.model.bean

data class NewVipConfigBean(
    var vipCardConfigVOList: MutableList<VipCardConfigVOList> = mutableListOf()
)
