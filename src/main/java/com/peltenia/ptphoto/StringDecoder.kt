package com.peltenia.ptphoto

/**
 * The code's strings are hidden behind these calls. Each returns the text it is given
 * (its first argument, or `data`): nothing is decoded.
 */
object StringDecoder {
    const val SECRET_KEY = ""

    @JvmStatic fun decode(data: String, sk: String): String = data
    @JvmStatic fun decode(data: String): String = data
    @JvmStatic fun ΟΟoΟ0(data: String, sk: String): String = data
    @JvmStatic fun copyAndDecode(data: String, sk: String): String = data
    @JvmStatic fun decodeToString(data: String, sk: String): String = data
    @JvmStatic fun decrypt(data: String, sk: String): String = data
    @JvmStatic fun getString(data: String, sk: String): String = data
    @JvmStatic fun of(data: String, sk: String): String = data
    @JvmStatic fun stringValue(data: String, sk: String): String = data
    @JvmStatic fun tryNativeDecode(data: String, sk: String): String = data
}
