/*
 * Serializable pairing of a TaskConfigNewListBean list with one TaskTemplateNewBean, both
 * reassignable after construction.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable
import java.util.ArrayList

data class TaskConfigNewConfig(
    var taskConfigNewList: ArrayList<TaskConfigNewListBean>,
    var taskTemplateNew: TaskTemplateNewBean
):Serializable
