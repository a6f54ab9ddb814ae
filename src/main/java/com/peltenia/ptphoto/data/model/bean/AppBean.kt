package com.peltenia.ptphoto.data.model.bean

data class AppBean(
    val appName: String,
    val packageName: String
) {
    // Keeps the default object representation instead of the data class one
    override fun toString(): String {
        return super.toString()
    }
}
