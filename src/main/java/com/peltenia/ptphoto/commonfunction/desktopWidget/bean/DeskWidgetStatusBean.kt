/*
 * A mutable holder; all three Int fields start at 0 and are changed in place.
 */
package com.peltenia.ptphoto.commonfunction.desktopWidget.bean

import java.io.Serializable

/** 一种桌面小组件本次启动的提醒状态：已请求添加的次数。 */
class DeskWidgetStatusBean : Serializable {
    var id: Int = 0
    var reminderMinInterval: Int = 0
    var currentSendNumber: Int = 0
}
