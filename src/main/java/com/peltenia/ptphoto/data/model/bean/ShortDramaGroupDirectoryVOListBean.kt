/*
 * Serializable group entry; groupId defaults to 0, and all fields are mutable.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class ShortDramaGroupDirectoryVOListBean(
    var groupName: String, var groupId: Int = 0,
    var isSelect: Boolean
) :
    Serializable
