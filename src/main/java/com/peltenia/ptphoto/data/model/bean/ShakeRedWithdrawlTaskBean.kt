/*
 * Pairs a taskInfoWithdrawlListBean list with an Int day count.
 */
package com.peltenia.ptphoto.data.model.bean

import java.util.ArrayList

data class ShakeRedWithdrawlTaskBean(
    var taskInfoList: ArrayList<taskInfoWithdrawlListBean>,
    var day: Int    //领取天数
)
