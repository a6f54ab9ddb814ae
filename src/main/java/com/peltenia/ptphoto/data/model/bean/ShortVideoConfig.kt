/*
 * Bundles a mutable ecpm integer with a read-only short-video config and template.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class ShortVideoConfig(
    var ecpm:Int,
    val shortVideoConfig: ShortVideoConfigBean,
val shortVideoTemplate: ShortVideoTemplate): Serializable {
}
