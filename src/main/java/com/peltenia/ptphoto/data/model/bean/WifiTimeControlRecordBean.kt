/*
 * Serializable record of a name, optional time text, and separate hour and minute integers.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

class WifiTimeControlRecordBean(
    var id: Long,
    var name: String,
    var time: String?,
    var hour: Int,
    var min: Int
) :
    Serializable {


}
