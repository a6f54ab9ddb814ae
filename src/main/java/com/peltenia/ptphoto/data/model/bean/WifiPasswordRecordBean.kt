/*
 * Mutable serializable record of a Wi-Fi name, optional password and hide flag.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

class WifiPasswordRecordBean(
    var id: Long,
    var wifiName: String,
    var password: String?,
    var hidePassword: Boolean
) : Serializable {
}
