/*
 * Carries one mutable ArrayList of RedPacketShakeLogBean entries, possibly empty.
 */
package com.peltenia.ptphoto.data.model.bean

import java.util.ArrayList

data class ShakeRewardRecordBean(
    var redPacketShakeLog: ArrayList<RedPacketShakeLogBean>
)
