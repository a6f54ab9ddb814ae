/*
 * Data class wrapping one mutable integer, rewardId, with generated equality and copy.
 */
package com.peltenia.ptphoto.data.model.bean

data class BigWheelDrawFeedbackDataBean(var rewardId:Int)
