package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** One short drama of a list. */
data class ShortDramaInfoVOListBean(
    val id: Long = 0,
    val shortDramaTitle: String? = null,
    val shortDramaDesc: String? = null,
    val shortDramaCoverImage: String? = null
) : Serializable

/** The short-drama page's template. */
class ShortDramaTemplateVO : Serializable

/** One short drama the user has watched. */
data class UserShortDramaRecordVOListBean(val shortDramaInfoVO: ShortDramaInfoVOListBean? = null) : Serializable
