/*
 * Holds three nullable banner texts: one main heading and two subheadings.
 */
package com.peltenia.ptphoto.data.model.bean

data class WifiHomeBannerBtmBean(var mainHeading: String?, var subheading: String?, var subheading2: String?)
