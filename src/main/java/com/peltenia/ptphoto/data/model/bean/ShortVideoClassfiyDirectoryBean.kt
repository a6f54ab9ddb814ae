/*
 * Wraps the short-drama group directory entries in one serializable list holder.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable
import java.util.ArrayList

data class ShortVideoClassfiyDirectoryBean(var shortDramaGroupDirectoryVOList:ArrayList<ShortDramaGroupDirectoryVOListBean>):Serializable {
}
