/*
 * Holds a user's login counters, level and optional profile as one Serializable value.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/**
 * Only userTotalAnswer and userRightAnswer lack defaults, so callers must pass them.
 */
data class UserLoginInfo(
        val userContinuationLoginDay: Int = 0,
        val userHaveCashNum: Int = 0,
        val userHaveYuanBaoNum:Int = 0,
        var userInfoVo: UserInfoVo22? = null,
        var userLevel: Int = 0,
        var userTotalAnswer:Int,
        var userRightAnswer:Int,
        var userRightAnswerDay:Int = 0,
        var cutOffTime:Long = 0
):Serializable
