/*
 * Keeps user trace data in memory, loading it first from PreferenceStore and otherwise fetching it
 * through InitModeUtil, then saving the fetched result back. getUserTraceBean is the shared entry
 * point: getData and the two text getters all read through it, and the text getters also keep
 * their own list copies.
 */
package com.peltenia.ptphoto.utils

import com.blankj.utilcode.util.LogUtils
import com.iaas.data.YYUserTraceBean
import com.yy.common.safe.InitModeUtil
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.commonfunction.notification.PreferenceStore
import com.peltenia.ptphoto.data.model.bean.UserTraceBean

object UserTraceUtils {

    @JvmField
    val TAG = StringDecoder.copyAndDecode("", "")

    private var userTraceBean: UserTraceBean? = null

    fun getUserTraceBean(): UserTraceBean? {
        if (userTraceBean == null) {
            PreferenceStore.getUserTrace()?.let {
                LogUtils.ΟoΟΟo(TAG, StringDecoder.copyAndDecode("", "") + it)
                userTraceBean = it
            }
        }

        return userTraceBean
    }

    fun setUserTraceBean(userTraceBean: UserTraceBean?) {
        this.userTraceBean = userTraceBean
    }

    /**
     * Once these lists are non-empty they are not refreshed, so a later setUserTraceBean does not
     * change the first trace id or mark text returned; an empty list is reloaded on each call.
     */
    private var cachedTraceIds: MutableList<String> = mutableListOf()
    private var cachedMarkTexts: MutableList<String> = mutableListOf()

    fun getTraceIdsText(): String? {
        if (cachedTraceIds.isNotEmpty()) return cachedTraceIds.first()
        cachedTraceIds = (getUserTraceBean()?.traceIds?.toMutableList() ?: mutableListOf())
        return if (cachedTraceIds.isNotEmpty()) cachedTraceIds.first() else null
    }

    fun getMarkTextsText(): String? {
        if (cachedMarkTexts.isNotEmpty()) return cachedMarkTexts.first()
        cachedMarkTexts = (getUserTraceBean()?.markTexts?.toMutableList() ?: mutableListOf())
        return if (cachedMarkTexts.isNotEmpty()) cachedMarkTexts.first() else null
    }

    /**
     * Function to get user trace data.
     */
    fun getData(
        onData: (userTraceData: UserTraceBean?) -> Unit = {},
        onError: (errorMsg: String) -> Unit = {}
    ) {
        if (getUserTraceBean() != null) {
            LogUtils.ΟoΟΟo(TAG, StringDecoder.copyAndDecode("", "") + getUserTraceBean())
            onData(getUserTraceBean())
        } else {
            // Reached only when neither memory nor preferences hold data; the callback stores a
            // new bean even when userTraceData is null, with all its fields null.
            InitModeUtil.Companion.getInstance().fetchUserTrace { userTraceData: YYUserTraceBean? ->
                LogUtils.ΟoΟΟo(StringDecoder.copyAndDecode("", ""), StringDecoder.copyAndDecode("", "") + userTraceData)
                setUserTraceBean(UserTraceBean(
                    traceIds = userTraceData?.traceIds,
                    markTexts = userTraceData?.markTexts,
                    userId = userTraceData?.userId
                ))
                onData(getUserTraceBean())
                // A missing userId counts as 0, so only a positive id marks the user as logged in.
                val isLoggedIn = (userTraceData?.userId ?: 0) > 0
                setLoggedIn(isLoggedIn)
                PreferenceStore.saveUserTrace(getUserTraceBean())
            }
        }
    }

    fun setLoggedIn(boolean: Boolean) {
    }

}
