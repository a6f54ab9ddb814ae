// Stand-in for blankj utilcode's SPUtils under its obfuscated class and member names.
package com.blankj.utilcode.util

class oOO0u3bf private constructor(private val store: SPUtils) {
    /** getString */
    fun o0OOΟ(key: String, defaultValue: String?): String? = store.getString(key, defaultValue)
    /** put a String */
    fun oοΟoO(key: String, value: String?) = store.put(key, value)
    /** getInt */
    fun OοOΟO(key: String, defaultValue: Int): Int = store.getInt(key, defaultValue)
    /** put a long */
    fun ooοοo(key: String, value: Long) = store.put(key, value)
    /** getLong */
    fun οOοοO(key: String, defaultValue: Long): Long = store.getLong(key, defaultValue)

    companion object {
        /** getInstance() */
        @JvmStatic fun ΟOOoο() = oOO0u3bf(SPUtils.getInstance())
        /** getInstance(name) */
        @JvmStatic fun oΟοOΟ(name: String) = oOO0u3bf(SPUtils.getInstance(name))
    }
}
