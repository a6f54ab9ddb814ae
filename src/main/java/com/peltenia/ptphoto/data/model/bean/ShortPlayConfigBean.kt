package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/**
 * @description :短剧配置
 */
data class ShortPlayConfigBean(
    val shortDramaConfigVO: ShortDramaConfigVO,
    val shortDramaTemplateVO: ShortDramaTemplateVO): Serializable {
}
