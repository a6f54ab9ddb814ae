package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** What a withdrawal needs first: videos watched, right answers and time online, before and after a first withdrawal. */
data class WithdrawlConditionBean(val extractCheckConfigVO: ExtractCheckConfigVO = ExtractCheckConfigVO()) : Serializable {
    data class ExtractCheckConfigVO(
        val videoNum: Int = 0,
        val correctAnswerNum: Int = 0,
        val onlineTime: Int = 0,
        val afterExtractOnlineTime: Int = 0,
        val afterExtractCorrectAnswerNum: Int = 0,
        val dramaUnlockNum: Int = 0,
        val afterExtractDramaUnlockNum: Int = 0,
        val autoAnswersNum: Int = 0
    ) : Serializable
}
