/*
 * Holds a tag's name and a mutable flag for whether it is checked.
 */
package com.peltenia.ptphoto.data.model.bean

data class ComplaintTagBean(
    var name: String,
    /**
     * 是否点击
     */
    var isChecked: Boolean
)
