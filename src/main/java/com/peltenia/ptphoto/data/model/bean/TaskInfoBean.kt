/*
 * Tracks progress against an upper limit per task type; all fields are mutable.
 */
package com.peltenia.ptphoto.data.model.bean

data class TaskInfoBean(
    var taskType:Int,
    var upLimit:Int,
    var progress:Int
)
