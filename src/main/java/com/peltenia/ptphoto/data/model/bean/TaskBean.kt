/*
 * Serializable record of one day's number, its open flag and its ItemBean list.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable
import java.util.ArrayList

data class TaskBean(
    val day: Int,
    val open: Boolean,
    val items: ArrayList<ItemBean>
):Serializable
