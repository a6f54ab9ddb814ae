package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** One ad placement of the server's ad config ([ConfigBean.getAdConfig]): which ad shows where, and how often. */
class AdConfigBean : Serializable, Cloneable {
    /** The config record's own id (per-record request and display counts); [adId] is the ad's. */
    var id: Int = 0
    var adId: Int = 0
    var adPlace: Int = 0
    var adType: Int = 0
    var fullScreen: Int = 0
    var requestInterval: Int = 0
    var oneDayDisplay: Int = 0
    var adLocation: List<Int>? = null

    public override fun clone(): Any = super.clone()
}
