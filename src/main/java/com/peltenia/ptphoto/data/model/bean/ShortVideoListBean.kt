/*
 * Wraps one mutable list of drama info beans as one Serializable object.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable
import java.util.ArrayList

data class ShortVideoListBean(
    var shortDramaInfoVOList: ArrayList<ShortDramaInfoVOListBean>
):Serializable
