/*
 * Serializable pair of an id and its count, both required.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class UserPrizeNum(
        val id:Int,
        val num:Int
):Serializable
