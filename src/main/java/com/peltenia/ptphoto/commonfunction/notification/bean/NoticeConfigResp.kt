/*
 * The list is null until set, which is distinct from an empty list.
 */
package com.peltenia.ptphoto.commonfunction.notification.bean

import java.io.Serializable

// 通知配置（服务端下发）：常驻（步数）通知的候选列表，按顺序取第一条可展示的
class NoticeConfigResp : Serializable {
    var ongoingNotifications: List<OngoingNotificationBean>? = null
}
