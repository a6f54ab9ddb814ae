/*
 * Declares no fields; its nested OrdinaryNoticeConfigVOBean is empty too.
 */
package com.peltenia.ptphoto.commonfunction.notification.bean

import java.io.Serializable

/** 普通通知栏配置；提现常驻通知按其中一条构建视图。 */
class NoticeConfigBean : Serializable {
    class OrdinaryNoticeConfigVOBean : Serializable
}
