/*
 * A mutable holder for one element of NoticeConfigResp.ongoingNotifications. Its fields fall into
 * groups: a base content group, then unexecuted2, unexecuted3 and executed groups of one shared
 * shape (picture, landing URL and type, clean type, title and subtitle each with keyword, color
 * and one min/max pair, private user path and delay), then two entry button groups and four risk
 * switches. StepOngoingNotification carries one content group's fields without the min/max values.
 * Strings and lists start null, numbers start at 0 and flags start false.
 */
package com.peltenia.ptphoto.commonfunction.notification.bean

import java.io.Serializable

/**
 * 常驻（步数）通知的一条配置（[NoticeConfigResp.ongoingNotifications]）：展示时段、用户状态、
 * 未执行第 1~3 次和已执行后的文案与落地页、入口按钮、关闭按钮和风控开关。
 */
class OngoingNotificationBean : Serializable {
    var id: Int = 0
    var notificationId: Int = 0
    var noticeType: Int = 0
    // 1：点击后可清除
    var from: Int = 0
    // 展示时段 HH:mm
    var noticeStartTime: String? = null
    var noticeEndTime: String? = null
    // 安装天数分组（7：当天，8：1 天，9：4 天内，10：更久）
    var displayUserStatus: List<Int>? = null
    // 两次展示未点击的间隔（秒）
    var unexecutedInterval: Int = 0
    var resetTime: Long = 0

    /**
     * The base group's names (icon, clickUrl, clickType, titleKeyWorldColor and the rest) match
     * StepOngoingNotification's fields one for one, while the step groups below use PicInfo,
     * LandingUrl and LandingType in their place.
     */
    var icon: String? = null
    var clickUrl: String? = null
    var clickType: Int = 0
    var cleanType: Int = 0
    var title: String? = null
    var titleKeyword: String? = null
    /**
     * titleKeywordReplace and subtitleKeywordReplace exist only in the base group; the step groups
     * have no Replace field.
     */
    var titleKeywordReplace: String? = null
    var titleKeyWorldColor: String? = null
    var titleMinValue1: Int = 0
    var titleMaxValue1: Int = 0
    var subtitle: String? = null
    var subtitleKeyword: String? = null
    var subtitleKeywordReplace: String? = null
    var subtitleKeywordColor: String? = null
    var subtitleMinValue1: Int = 0
    var subtitleMaxValue1: Int = 0
    /**
     * Only the base subtitle has a second min/max pair; each step group below has one pair for its
     * title and one for its subtitle.
     */
    var subtitleMinValue2: Int = 0
    var subtitleMaxValue2: Int = 0
    var privateUserPath: ArrayList<Int>? = null
    var privateUserPathDelayTime: Int = 0

    /**
     * The unexecuted2 group; unexecuted3 and executed below repeat its shape field for field under
     * their own prefixes.
     */
    var unexecuted2PicInfo: String? = null
    var unexecuted2LandingUrl: String? = null
    var unexecuted2LandingType: Int = 0
    var unexecuted2CleanType: Int = 0
    var unexecuted2Title: String? = null
    var unexecuted2TitleKeyword: String? = null
    var unexecuted2TitleColor: String? = null
    var unexecuted2TitleMinValue1: Int = 0
    var unexecuted2TitleMaxValue1: Int = 0
    var unexecuted2Subtitle: String? = null
    var unexecuted2SubtitleKeyword: String? = null
    var unexecuted2SubtitleColor: String? = null
    var unexecuted2SubtitleMinValue1: Int = 0
    var unexecuted2SubtitleMaxValue1: Int = 0
    var unexecuted2PrivateUserPath: ArrayList<Int>? = null
    var unexecuted2PrivateUserPathDelayTime: Int = 0

    var unexecuted3PicInfo: String? = null
    var unexecuted3LandingUrl: String? = null
    var unexecuted3LandingType: Int = 0
    var unexecuted3CleanType: Int = 0
    var unexecuted3Title: String? = null
    var unexecuted3TitleKeyword: String? = null
    var unexecuted3TitleColor: String? = null
    var unexecuted3TitleMinValue1: Int = 0
    var unexecuted3TitleMaxValue1: Int = 0
    var unexecuted3Subtitle: String? = null
    var unexecuted3SubtitleKeyword: String? = null
    var unexecuted3SubtitleColor: String? = null
    var unexecuted3SubtitleMinValue1: Int = 0
    var unexecuted3SubtitleMaxValue1: Int = 0
    var unexecuted3PrivateUserPath: ArrayList<Int>? = null
    var unexecuted3PrivateUserPathDelayTime: Int = 0

    var executedPicInfo: String? = null
    var executedLandingUrl: String? = null
    var executedLandingType: Int = 0
    var executedCleanType: Int = 0
    var executedTitle: String? = null
    var executedTitleKeyword: String? = null
    var executedTitleColor: String? = null
    var executedTitleMinValue1: Int = 0
    var executedTitleMaxValue1: Int = 0
    var executedSubtitle: String? = null
    var executedSubtitleKeyword: String? = null
    var executedSubtitleColor: String? = null
    var executedSubtitleMinValue1: Int = 0
    var executedSubtitleMaxValue1: Int = 0
    var executedPrivateUserPath: ArrayList<Int>? = null
    var executedPrivateUserPathDelayTime: Int = 0

    /**
     * Entry groups 1 and 2 mirror each other field for field. From Java, isEntry1ShowTips reads as
     * isEntry1ShowTips() and is set with setEntry1ShowTips(), and likewise for entry 2 and the isX
     * flags below.
     */
    var singleButtonText: String? = null
    var entry1PicInfo: String? = null
    var entry1PicName: String? = null
    var entry1IconInfo: String? = null
    var entry1LandingUrl: String? = null
    var isEntry1ShowTips: Boolean = false
    var entry1DisplayTimes: Int = 0
    var entry1CircleTimeInterval: Int = 0
    var entry1PrivateUserPath: ArrayList<Int>? = null
    var entry1PrivateUserPathDelayTime: Int = 0
    var entry2PicInfo: String? = null
    var entry2PicName: String? = null
    var entry2IconInfo: String? = null
    var entry2LandingUrl: String? = null
    var isEntry2ShowTips: Boolean = false
    var entry2DisplayTimes: Int = 0
    var entry2CircleTimeInterval: Int = 0
    var entry2PrivateUserPath: ArrayList<Int>? = null
    var entry2PrivateUserPathDelayTime: Int = 0
    var isCloseEntry: Boolean = false

    // 风控：应用黑名单、开发者模式、USB 调试、插卡检测
    var isOpenAppBlacklist: Boolean = false
    var isBlockDeveloper: Boolean = false
    var isBlockDeveloperConnectComputer: Boolean = false
    var isPutCardEffective: Boolean = false
}
