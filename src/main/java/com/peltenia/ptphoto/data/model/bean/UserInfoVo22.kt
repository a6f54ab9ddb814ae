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
}
