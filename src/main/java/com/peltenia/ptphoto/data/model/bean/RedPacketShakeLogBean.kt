package com.peltenia.ptphoto.data.model.bean

/**
 * @Description: 答题红包摇一摇的数据
 */
data class RedPacketShakeLogBean(var id: Int,
                                 var belongDate: String,
                                 var createTime: String,
                                 var type: Int,
                                 var subType: Int,
                                 var change: Double)
