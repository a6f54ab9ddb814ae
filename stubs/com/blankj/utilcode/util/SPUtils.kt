// Stand-in for blankj utilcode's SPUtils (plain member names): a key-value store over SharedPreferences.
package com.blankj.utilcode.util

import android.content.Context
import android.content.SharedPreferences

open class SPUtils protected constructor(name: String) {
    /**
     * Only an empty name falls back to spUtils here, unlike utilcode, which also maps a name of
     * only spaces to it.
     */
    protected val sp: SharedPreferences =
        u3bf0u39fu39fu39f.ΟΟoΟ0().getSharedPreferences(name.ifEmpty { "spUtils" }, Context.MODE_PRIVATE)

    fun put(key: String, value: String?) = sp.edit().putString(key, value).apply()
    fun put(key: String, value: Int) = sp.edit().putInt(key, value).apply()
    fun put(key: String, value: Long) = sp.edit().putLong(key, value).apply()
    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
    @JvmOverloads fun getString(key: String, defaultValue: String? = ""): String? = sp.getString(key, defaultValue)
    @JvmOverloads fun getInt(key: String, defaultValue: Int = -1): Int = sp.getInt(key, defaultValue)
    @JvmOverloads fun getLong(key: String, defaultValue: Long = -1L): Long = sp.getLong(key, defaultValue)
    fun remove(key: String) = sp.edit().remove(key).apply()

    companion object {
        private val stores = HashMap<String, SPUtils>()
        @JvmStatic @JvmOverloads
        fun getInstance(name: String = ""): SPUtils = synchronized(stores) { stores.getOrPut(name) { SPUtils(name) } }
    }
}
