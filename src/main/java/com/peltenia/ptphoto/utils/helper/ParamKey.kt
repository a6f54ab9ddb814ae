package com.peltenia.ptphoto.utils.helper

/**
 * 网页页面的参数名：WebFragment 按这些名字读取标题和地址（页面读取时的名字是隐藏的，即空串）
 */
object ParamKey {
    const val BarTitle = ""
    const val Url = ""
}
