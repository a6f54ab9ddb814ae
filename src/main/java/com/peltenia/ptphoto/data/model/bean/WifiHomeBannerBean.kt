/*
 * Holds banner fields, most paired with an After counterpart; only cleanType has a default, so
 * callers must pass every other value.
 */
package com.peltenia.ptphoto.data.model.bean

data class WifiHomeBannerBean(var cleanType: Int = 0, var url: String?,
                              var mainHeading: String?, var subheading: String?, var buttonText: String?,
                              var urlAfter: Int, var mainHeadingAfter: String?, var subheadingAfter: String?,
                              var buttonTextAfter: String?)
