/*
 * A plain mutable holder: a new instance reads false and 0 until set.
 */
package com.peltenia.ptphoto.commonfunction.attribution

import java.io.Serializable

/** 归因事件上报的结果：是否匹配到投放，以及服务器时间（毫秒）。 */
class AdAttributionResultBean : Serializable {
    var isMatchReport: Boolean = false
    var systemTime: Long = 0
}
