/*
 * Holds one video quiz record, with cover and play URLs, a question with three wrong answers, and
 * a submission flag. RespData is Serializable and can copy itself through clone.
 */
package com.peltenia.ptphoto.home.play.entity

import java.io.Serializable

class HomeVideoEntity {
    data class RespData(
        val coverUrl: String?,
        val createTime: String?,
        val errorAnswer1: String?,
        val errorAnswer2: String?,
        val errorAnswer3: String?,
        val id: Int,
        val other: String?,
        val playUrl: String?,
        val question: String?,
        val remark: Any?,
        val subjectName: String?,
        val updateTime: String?,
        val vid: String?,
        val videoType: Int,
        var isSubmit: Int
    ) : Serializable {
        /**
         * Passes every constructor property in declaration order, so isSubmit can change on the
         * copy alone, while remark shares its object; new properties must be added here too.
         */
        fun clone(): RespData {
            return RespData(
                coverUrl,
                createTime,
                errorAnswer1,
                errorAnswer2,
                errorAnswer3,
                id,
                other,
                playUrl,
                question,
                remark,
                subjectName,
                updateTime,
                vid,
                videoType,
                isSubmit
            )
        }

    }
}
