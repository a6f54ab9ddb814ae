// Stand-in for blankj utilcode's GsonUtils under its obfuscated class name.
package com.blankj.utilcode.util

import java.lang.reflect.Type

object oou3bfu3bfo {
    /** toJson */
    @JvmStatic fun o0OOΟ(any: Any?): String = GsonUtils.toJson(any)
    /** fromJson to a class */
    @JvmStatic fun <T> oΟοOΟ(json: String?, type: Class<T>): T = GsonUtils.fromJson(json, type)
    /** fromJson to a type */
    @JvmStatic fun <T> O0Oοο(json: String?, type: Type): T = GsonUtils.fromJson(json, type)
}
