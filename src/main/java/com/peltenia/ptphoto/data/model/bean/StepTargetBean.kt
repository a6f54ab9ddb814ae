/*
 * Pairs a date-time string with a mutable selection flag, and is Java-serializable.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class StepTargetBean(var dateTime: String, var isSelect: Boolean):Serializable
