// Stand-in for the maker's data SDK (com.iaas.data), not rebuilt here: a user's trace record.
package com.iaas.data

class YYUserTraceBean(
    val traceIds: List<String>?,
    val markTexts: List<String>?,
    val userId: Int?
)
