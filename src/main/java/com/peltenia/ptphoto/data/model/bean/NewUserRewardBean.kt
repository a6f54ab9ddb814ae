/*
 * Pairs the held yuanBao count with the reward count in one serializable value. Its toString
 * appends both after decoded labels and closes with ")".
 */
package com.peltenia.ptphoto.data.model.bean

import com.peltenia.ptphoto.StringDecoder
import java.io.Serializable

data class NewUserRewardBean(
    val userHaveYuanBaoNum: Int,
    val rewardYuanBaoNum: Int
) : Serializable {
    override fun toString(): String {
        return StringDecoder.decode("", "") + userHaveYuanBaoNum +
                StringDecoder.decode("", "") + rewardYuanBaoNum + ")"
    }
}
