/*
 * Holds one mutable custom parameter as a string key and string value.
 */
package com.peltenia.ptphoto.data.model.bean

data class CustomParamsBean(
    var paramKey: String,

    var paramData: String

)
