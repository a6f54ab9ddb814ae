/*
 * A mutable holder for one push notification's settings: ids and types, links, title text with
 * keyword fields and two min/max value pairs, four display flags, and a private user path with its
 * delay. Strings and lists start null, numbers start at 0 and flags start false.
 */
package com.peltenia.ptphoto.commonfunction.notification.bean

import java.io.Serializable

/** 一条普通推送通知：标题文案、落地页、展示位置和声音。 */
class NotificationBean : Serializable {
    var id: Int = 0
    var notificationId: Int = 0
    var noticeType: Int = 0
    var from: Int = 0
    // 2：主落地页
    var noticeTemplateType: Int = 0
    var clickUrl: String? = null
    var mainLandingUrl: String? = null
    var cleanType: Int = 0
    var title: String? = null
    var titleKeyword: String? = null
    var titleKeywordReplace: String? = null
    var titleMinValue1: Int = 0
    var titleMaxValue1: Int = 0
    var titleMinValue2: Int = 0
    var titleMaxValue2: Int = 0
    var isOpenNoticeVoice: Boolean = false
    var isNoticeBoardDisplay: Boolean = false
    var isMessageCenterDisplay: Boolean = false
    var isOpenSuspension: Boolean = false
    var isOpenSplash: Boolean = false
    var privateUserPath: ArrayList<Int>? = null
    var privateUserPathDelayTime: Int = 0
}
