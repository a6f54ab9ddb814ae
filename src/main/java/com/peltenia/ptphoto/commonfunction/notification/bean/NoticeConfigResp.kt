package com.peltenia.ptphoto.commonfunction.notification.bean

import java.io.Serializable

// 通知配置（服务端下发）；通知各字段随通知代码（NotificationUtils）一起补上
class NoticeConfigResp : Serializable
