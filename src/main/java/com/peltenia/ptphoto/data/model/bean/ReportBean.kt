/*
 * Holds an event name and string map; both may be null.
 */
package com.peltenia.ptphoto.data.model.bean

data class ReportBean(
    val reportEvent: String? = "",
    val reports: Map<String, String>?
)
