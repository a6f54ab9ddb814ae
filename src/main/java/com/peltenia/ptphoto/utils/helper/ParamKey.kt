package com.peltenia.ptphoto.utils.helper

import com.peltenia.ptphoto.StringDecoder

/** Extra names of the web page's intent (hidden like the names WebFragment reads). */
object ParamKey {
    val BarTitle = StringDecoder.decode("", "")
    val Url = StringDecoder.decode("", "")
}
