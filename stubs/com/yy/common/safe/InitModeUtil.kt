// Stand-in for the maker's safety SDK (com.yy.common.safe), not rebuilt here: it takes the
// device ids and reported modes, keeps the init mode in XiaobaiSaveSpUtils and has no user
// trace to give.
package com.yy.common.safe

import com.iaas.data.YYUserTraceBean

class InitModeUtil {
    fun setAndroidId(androidId: String?) {
    }

    fun setImei(imei: String?) {
    }

    fun setMode(mode: Int) {
    }

    fun updateInitMode(initMode: Int) {
        XiaobaiSaveSpUtils.instance.initMode = initMode
    }

    fun resetInitMode() {
        XiaobaiSaveSpUtils.instance.initMode = 0
    }

    fun fetchUserTrace(callback: (YYUserTraceBean?) -> Unit) {
        callback(null)
    }

    companion object {
        @JvmField
        val instance = InitModeUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
