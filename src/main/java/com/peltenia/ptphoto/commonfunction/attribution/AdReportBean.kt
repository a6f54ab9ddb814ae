/*
 * Holds one mutable field, 0 until set; data.model.bean declares another AdReportBean.
 */
package com.peltenia.ptphoto.commonfunction.attribution

import java.io.Serializable

/** 广告收益上报的结果：服务器时间（毫秒）。 */
class AdReportBean : Serializable {
    var systemTime: Long = 0
}
