/*
 * Wraps a reassignable list of short drama record items in a Serializable holder.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class ShortVideoWatchRecordBean(
    var userShortDramaRecordVOList: ArrayList<UserShortDramaRecordVOListBean>
):Serializable
