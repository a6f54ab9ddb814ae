package com.peltenia.ptphoto

/** The second name some files use for [StringDecoder]: returns the text it is given. */
object u39fu39fou39f0 {
    @JvmStatic fun ΟΟoΟ0(data: String, sk: String): String = StringDecoder.decode(data, sk)
}
