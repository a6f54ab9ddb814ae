// Stand-in for blankj utilcode's GsonUtils: JSON through one shared Gson.
package com.blankj.utilcode.util

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtils {
    private val gson = Gson()
    @JvmStatic fun getGson(): Gson = gson
    @JvmStatic fun toJson(any: Any?): String = gson.toJson(any)
    @JvmStatic fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
    @JvmStatic fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)
}
