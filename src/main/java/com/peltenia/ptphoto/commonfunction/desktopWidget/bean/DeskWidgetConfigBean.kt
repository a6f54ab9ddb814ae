package com.peltenia.ptphoto.commonfunction.desktopWidget.bean

import java.io.Serializable

// 桌面小组件配置（服务端下发）；各字段随小组件代码（DeskWidgetConfigManager）一起补上
class DeskWidgetConfigBean : Serializable
