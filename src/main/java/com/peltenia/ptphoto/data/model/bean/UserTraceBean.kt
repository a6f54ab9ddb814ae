/*
 * Trace ids, mark texts and user id, all nullable; not Serializable.
 */
package com.peltenia.ptphoto.data.model.bean

data class UserTraceBean(
     var traceIds: List<String>?,
     var markTexts: List<String>?,
     var userId: Int?
)
