/*
 * Pairs two nullable path strings for a picture, both defaulting to empty.
 */
package com.peltenia.ptphoto.data.model.bean

data class SelectPictureBean(
    var filePaths:String?="",var absolutePath:String?=""
)
