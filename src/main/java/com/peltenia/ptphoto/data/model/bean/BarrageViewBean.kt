/*
 * Plain Serializable class, not a data class, so it has no generated equals or copy, and isMine
 * defaults to false.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

class BarrageViewBean(var userName: String, var amount: String, var headPictureId: Any, var isMine: Boolean = false): Serializable {
}
