package com.peltenia.ptphoto.data.model.bean

/**
 * rta状态的数据
 */
data class RtaBean(val rtaStatus: Int)
