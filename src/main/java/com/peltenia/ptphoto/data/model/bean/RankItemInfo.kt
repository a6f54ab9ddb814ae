/*
 * One entry of a ranking list; RankingBean holds these in its rank field, all fields mutable.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class RankItemInfo (

    // 正确率
    var rightRate: Int,

    // 头像地址
    var headImageUrl: String,

    // 昵称
    var nickName: String,

    // 回答数量
    var answerNum: Int,

    // 排名
    var rank: Int,

    // 正确数量
    var answerRightNum: Int): Serializable {
}
