/*
 * Holds the desktop widget config: one DesktopPendantTemplateVO and a list of
 * OrdinaryNoticeConfigVOBean, each with its own list of OrdinaryNoticeConfigRelationVOListBean
 * rows. Every field has a default, so a bean built with no arguments has a template with every Int
 * at 0 and an empty style list. The nested types implement Serializable as well, since Java
 * serialization of the outer bean writes every field's object too.
 */
package com.peltenia.ptphoto.commonfunction.desktopWidget.bean

import java.io.Serializable

// 桌面小组件配置（服务端下发）：提醒规则和每种样式（1~6）的内容
class DeskWidgetConfigBean : Serializable {
    var desktopPendantTemplateVO: DesktopPendantTemplateVO = DesktopPendantTemplateVO()
    /**
     * The default is a fresh ArrayList, so Kotlin code that never sets this list still reads an
     * empty one.
     */
    var desktopPendantConfigVOList: List<OrdinaryNoticeConfigVOBean> = arrayListOf()

    class DesktopPendantTemplateVO : Serializable {
        // 循环监控的分钟数，0 关闭
        var loopMonitorTime: Int = 0
        var answerXTrigger: Int = 0
        var shortVideoPageStayXSeconds: Int = 0
        var startupAppTime: Int = 0
        var singleStartRequestAddMaxNum: Int = 0
        var allRequestAddMaxNum: Int = 0
        // 两次请求添加的最小间隔（分钟）
        var requestAddMinInterval: Int = 0
        var extractAuditPopCloseSwitch: Int = 0
        var extractSuccessPopCloseSwitch: Int = 0
        var extractFailurePopCloseSwitch: Int = 0
        var tab4ToTab1Switch: Int = 0
        var tab4ToTab2Switch: Int = 0
        var tab4ToTab3Switch: Int = 0
    }

    class OrdinaryNoticeConfigVOBean : Serializable {
        var id: Int = 0
        // 样式 1~6，对应 DeskWidgetOne..SixProvider
        var notificationBarStyle: Int = 0
        var reminderMinInterval: Int = 0
        var singleStartRequestAddMaxNum: Int = 0
        var outerBackgroundImage: String? = null
        var desktopPendantConfigRelationVOList: List<OrdinaryNoticeConfigRelationVOListBean> = arrayListOf()

        // 一个入口：最多三行文案，关键字中的占位替换为 xDefinitionNumBer
        class OrdinaryNoticeConfigRelationVOListBean : Serializable {
            var id: Int = 0
            var jumpScene: Int = 0
            // 样式 1 的入口：2 小入口，3 三行大入口
            var entranceStyle: Int = 0
            var entranceBackgroundImage: String? = null
            var textContent1: String = ""
            var textContent2: String = ""
            var textContent3: String = ""
            var textColor1: String? = null
            var textColor2: String? = null
            var textColor3: String? = null
            var keyWord1: String = ""
            var keyWord2: String = ""
            var keyWord3: String = ""
            var keyWordColor1: String? = null
            var keyWordColor2: String? = null
            var keyWordColor3: String? = null
            // JvmName keeps the getter as getxDefinitionNumBer1, with a lower-case x; without it
            // Kotlin would name it getXDefinitionNumBer1. The setter keeps its default name,
            // setXDefinitionNumBer1, and the same holds for the two lines below.
            @get:JvmName("getxDefinitionNumBer1") var xDefinitionNumBer1: String = ""
            @get:JvmName("getxDefinitionNumBer2") var xDefinitionNumBer2: String = ""
            @get:JvmName("getxDefinitionNumBer3") var xDefinitionNumBer3: String = ""
        }
    }
}
