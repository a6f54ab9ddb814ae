/*
 * Carries one mutable ArrayList of TaskInfoListBean; equality compares list contents.
 */
package com.peltenia.ptphoto.data.model.bean

import java.util.ArrayList

data class ShakeRedOtherTaskInfoBean(
    var taskInfoList: ArrayList<TaskInfoListBean>
)
