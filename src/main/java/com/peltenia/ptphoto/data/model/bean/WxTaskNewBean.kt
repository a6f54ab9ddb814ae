/*
 * Carries the welfare task page as read-only constructor fields plus four vars declared in the
 * class body. Because those four sit outside the constructor, the generated equals, hashCode,
 * toString and copy ignore them. A copy therefore starts them again at false and zero, and they
 * have to be set again after copying.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** The WeChat welfare task page: the days of tasks, the wallet and the texts of the welfare choice. */
data class WxTaskNewBean(
    val tasks: ArrayList<TaskBean>? = null,
    val wxMoneyHave: Double = 0.0,
    val lotteryAmount: Double = 0.0,
    val isActive: Boolean = false,
    val receiveTask: Int = 0,
    val titleCopywriting: String? = null,
    val titleTintCopywriting: String? = null,
    val titleExtractCopywriting: String? = null,
    val bannerCopywriting: String? = null,
    val bannerTintCopywriting: String? = null,
    val extractTipsTextImg: String? = null,
    val officialExplainImg: String? = null,
    val defaultConfigNum: Int = 0,
    val mainText1: String? = null,
    val mainText2: String? = null,
    val mainText3: String? = null,
    val mainTextPoint1: String? = null,
    val mainTextPoint2: String? = null,
    val mainTextPoint3: String? = null,
    val subText1: String? = null,
    val subText2: String? = null,
    val subText3: String? = null,
    val buttonText1: String? = null,
    val buttonText2: String? = null,
    val buttonText3: String? = null,
    val isNewUserGuidance: Boolean = false
) : Serializable {
    /** Worked out from the tasks by RequestHomeViewModel.getWxTaskNew. */
    var hasNoReceive = false
    /**
     * noReceiveNum and noCompleteNum are Doubles, while noReceiveCount below is an Int. All three
     * stay at zero until they are set.
     */
    var noReceiveNum = 0.0
    var noCompleteNum = 0.0
    var noReceiveCount = 0
}
