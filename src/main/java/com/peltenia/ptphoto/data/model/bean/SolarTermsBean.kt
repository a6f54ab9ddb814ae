package com.peltenia.ptphoto.data.model.bean

/**
 * 二十四节气数据
 */
data class SolarTermsBean(var resId:Int,var title:String,var date:String)
