/*
 * Describes one app icon entry; isSelect is mutable and starts false.
 */
package com.peltenia.ptphoto.data.model.bean

data class AppIconBean(
    val id: Int,
    val icon: Int,
    val name: String,
    val classPath: String,
    var isSelect: Boolean = false
)
