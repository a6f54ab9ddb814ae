/*
 * Mutable, serializable task template settings; each integer flag and count defaults to zero.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/**
 * Only id has no default, so every construction must pass it.
 */
data class TaskTemplateNewBean(var dailyCashSwitch:Int=0,
                               var dailyVideoShowNumMax:Int=0,
                               var id: Int,
                               var name: String="",
                               var todayProgressSwitch:Int=0,
                               var videoTaskSwitch:Int=0):Serializable
