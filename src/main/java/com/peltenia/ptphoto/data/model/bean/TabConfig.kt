package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable
import java.util.ArrayList

//tab的模板及个性化配置
data class TabConfig(val tabConfig: ArrayList<TabConfigBean>, val tabTemplate: TabTemplateBean):Serializable
