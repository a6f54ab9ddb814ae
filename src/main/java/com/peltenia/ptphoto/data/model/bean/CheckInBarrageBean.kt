/*
 * Plain mutable Serializable class holding userName, amount, headPictureId and an integer day,
 * without generated equals.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

class CheckInBarrageBean(
    var userName: String,
    var amount: String,
    var headPictureId: Any,
    var day: Int
): Serializable
