package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** One short drama of a list. */
data class ShortDramaInfoVOListBean(
    val id: Long = 0,
    val shortDramaTitle: String? = null,
    val shortDramaDesc: String? = null,
    val shortDramaCoverImage: String? = null,
    val shortDramaStatus: Int = 0,
    val shortDramaTotal: Int = 0,
    val shortDramaCurrent: Int = 0,
    val showViewNum: Int = 0,
    val showChaseDramaNum: Int = 0,
    var isChaseDrama: Int = 0
) : Serializable

/** The short-drama page's template. */
class ShortDramaTemplateVO : Serializable

/** One short drama the user has watched or collected. */
data class UserShortDramaRecordVOListBean(
    val shortDramaInfoVO: ShortDramaInfoVOListBean? = null,
    val shortDramaTitle: String? = null,
    val shortDramaCoverImage: String? = null,
    val shortDramaStatus: Int = 0,
    val shortDramaTotal: Int = 0,
    val shortDramaCurrent: Int = 0,
    val shortSource: Int = 0
) : Serializable

/** A recently watched short drama. */
data class ShortPlayBean(
    val title: String? = null,
    val coverImage: String? = null,
    val status: Int = 0,
    val total: Int = 0,
    val shortDramaCurrent: Int = 0
) : Serializable

/** A picture of the small-theatre banner. */
data class SmallTheaterBannerBean(val loopImage: String? = null) : Serializable

/** A tab of the short-drama classification. */
data class TabLayoutBean(val tabName: String? = null, var isSelect: Boolean = false) : Serializable

/** A range of episodes in the episode picker. */
data class SelectVideoNumberMenuBean(
    var menuName: String? = null,
    var startVideoNumber: Int = 0,
    var endVideoNumber: Int = 0,
    var isSelect: Boolean = false
) : Serializable
