/*
 * Stores one task's id, requirement, requirement days, progress and status as mutable integers,
 * with equality, hashing and text that cover all five fields.
 */
package com.peltenia.ptphoto.data.model.bean

import com.peltenia.ptphoto.StringDecoder

data class taskInfoWithdrawlListBean(
    var taskId: Int,
    var taskRequirement: Int,
    var taskRequirementDays: Int,
    var taskProgress: Int,
    var taskStatus: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two beans are equal only when all five fields match.
        if (other !is taskInfoWithdrawlListBean) return false

        if (taskId != other.taskId) return false
        if (taskRequirement != other.taskRequirement) return false
        if (taskRequirementDays != other.taskRequirementDays) return false
        if (taskProgress != other.taskProgress) return false
        if (taskStatus != other.taskStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in order, multiplying by 31 each step: values 1,2,3,4,5 give 986115.
        // Larger values wrap around silently in Int arithmetic.
        var result = taskId
        result = 31 * result + taskRequirement
        result = 31 * result + taskRequirementDays
        result = 31 * result + taskProgress
        result = 31 * result + taskStatus
        // Every field is a var, so changing one after the bean is stored in a hash-based set or
        // map changes this hash.
        return result
    }

    override fun toString(): String {
        // Interleaves StringDecoder.decode results with each field value and ends with ")".
        return StringDecoder.decode("", "") + taskId +
            StringDecoder.decode("", "") + taskRequirement +
            StringDecoder.decode("", "") + taskRequirementDays +
            StringDecoder.decode("", "") + taskProgress +
            StringDecoder.decode("", "") + taskStatus + ")"
    }
}
