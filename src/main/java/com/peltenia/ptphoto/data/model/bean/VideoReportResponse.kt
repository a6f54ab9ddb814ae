/*
 * Carries one video report as a Java-serializable record whose constructor values are fixed, plus
 * body fields set afterwards.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class VideoReportResponse(val userShortVideoTypeAll: Int,
                               val userShortVideoTotal: Int,
                               val answerProgress: Int,//答题进度
                               val userHaveCashNum: Double,//拥有现金币数
                               val userShortVideoDay:Int ,//用户今天的刷视频时长,
                               val ecpm: Int,
                               val addCash: Double,
                               val addScoreTwo:Double,
                               val userHaveScoreTwoNum: Double) : Serializable{
    /**
     * Body properties are outside equals, hashCode, toString and copy, so copy() resets them to
     * their defaults.
     */
    var sceneType:Int = 0       //场景类型
    var type:Int = 0       //红包类型
    var userHaveYuanbao: Int = 0    //总金币
    var isShowAnima:Boolean=true
}
