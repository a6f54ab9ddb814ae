/*
 * Serializable, mutable answer totals, rightRate and rank; every field is required.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class UserRankInfo(
              var answerNum:Int,
              var answerRightNum:Int,
              var rightRate:Int,
              var rank: Int
):Serializable
