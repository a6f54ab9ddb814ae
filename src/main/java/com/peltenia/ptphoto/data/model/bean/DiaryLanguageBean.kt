package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/**
 * 日志内容
 */
data class DiaryLanguageBean(
    var id: String,//唯一标识
    var title: String,//日志标题
    var type: Int,//类型
    var content: String//内容
) : Serializable
