/*
 * Data class holding one nullable Int, so equality compares only that value.
 */
package com.peltenia.ptphoto.data.model.bean

data class WifiTimeControlBannerBean(var src: Int?) {
}
