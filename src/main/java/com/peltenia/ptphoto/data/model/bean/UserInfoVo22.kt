/*
 * Mutable user record in which every field starts at 0 or null: a numeric id and memberType, and
 * strings for the token, profile, account, contact details, creation and update times, and the app
 * version, channel, imei and ip both at registration and now. The class checks and derives
 * nothing. Whoever reads the login answer fills the fields.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** The user record inside the login answer ([UserLoginInfo.userInfoVo]). */
class UserInfoVo22 : Serializable {
    var id: Int = 0
    var nickName: String? = null
    var token: String? = null
    var headImageUrl: String? = null
    var memberType: Int = 0
    var expireTime: String? = null
    var account: String? = null
    var createTime: String? = null
    var updateTime: String? = null
    var currentAppVersion: String? = null
    var currentChannel: String? = null
    var currentImei: String? = null
    var currentIp: String? = null
    var registerAppVersion: String? = null
    var registerChannel: String? = null
    var registerImei: String? = null
    var registerIp: String? = null
    var email: String? = null
    var password: String? = null
    var salt: String? = null
    var phone: String? = null
    var phoneCode: String? = null
    var state: String? = null
}
