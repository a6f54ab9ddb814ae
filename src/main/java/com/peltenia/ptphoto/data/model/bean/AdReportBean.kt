package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

// 广告展示/关闭上报：EcpmBean 的字段，加上点击次数与曝光时长
class AdReportBean : Serializable {
    var adType = 0
    var adPlacement = 0
    var adId = 0
    var platformAdId: String? = null
    var adSource = 0
    var biddingType = 0
    var ecpm: String? = null
    var displayMode = 2
    var pkgChannel: String? = null
    var requestId: String? = null
    var clickNum = 0
    var exposureDuration = 0L
}
