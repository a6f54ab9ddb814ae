// Stand-in for the maker's safety SDK (com.yy.common.safe), not rebuilt here: the values it
// keeps, in memory; no product or saved id is ever given here.
package com.yy.common.safe

class XiaobaiSaveSpUtils {
    var currProductId = ""
    var initMode = 0

    fun getSavedId() = 0

    fun getCachedValue() = initMode

    companion object {
        @JvmField
        val instance = XiaobaiSaveSpUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
