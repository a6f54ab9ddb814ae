/*
 * Tracks one task's progress, requirement and status by id; all fields are mutable.
 */
package com.peltenia.ptphoto.data.model.bean

data class TaskInfoListBean(
    var taskId:Int,
    var taskRequirement:Int,
    var taskProgress:Int,
    var taskStatus:Int
)
