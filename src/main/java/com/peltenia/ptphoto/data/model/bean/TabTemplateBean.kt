package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

//tab的模板
data class TabTemplateBean(val name: String, val shelfModeSwitch: Int, val id:Int,
    //tab优先级配置
    val priorLevel: Int  ):Serializable
