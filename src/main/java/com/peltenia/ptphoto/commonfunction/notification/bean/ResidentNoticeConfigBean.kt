/*
 * Both data classes give every parameter a default, so Kotlin also adds a no-argument constructor,
 * and both compare by value.
 */
package com.peltenia.ptphoto.commonfunction.notification.bean

import java.io.Serializable

// 常驻通知栏配置
data class ResidentNoticeConfigBean(val residentNoticeConfigVOList: List<ResidentNoticeConfigVO> = arrayListOf()) : Serializable {

    data class ResidentNoticeConfigVO(
        // 是否显示常驻通知栏（大于 0 显示）
        val residentNotificationBarDisplay: Int = 0,
        // 是否申请通知权限（0 申请）
        val notificationBarPermissionRequest: Int = 0
    ) : Serializable
}
