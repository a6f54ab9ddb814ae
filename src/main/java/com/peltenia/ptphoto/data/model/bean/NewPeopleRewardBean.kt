/*
 * Carries a status code, a yuanBao count and a Double cash amount as one serializable value. Its
 * toString lists the three in declaration order.
 */
package com.peltenia.ptphoto.data.model.bean

import com.peltenia.ptphoto.StringDecoder
import java.io.Serializable

data class NewPeopleRewardBean(val status: Int, val yuanBao: Int, val cash: Double) :
    Serializable {
    override fun toString(): String {
        return StringDecoder.decode("", "") + status +
                StringDecoder.decode("", "") + yuanBao +
                StringDecoder.decode("", "") + cash + ")"
    }
}
