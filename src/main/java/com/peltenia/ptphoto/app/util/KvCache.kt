/*
 * Wraps the default MMKV store so the rest of the app reads and writes typed values by string key,
 * with Gson turning objects into JSON strings and back. Almost every accessor first calls
 * ensureInitialized, so MMKV is set up against the application context before the store is used. A
 * missing key gives the caller's default, or zero, false or an empty string, and object reads give
 * null. Timestamps stored under an activity index let callers ask whether that activity was
 * stamped within the last four hours.
 */
package com.peltenia.ptphoto.app.util

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tencent.mmkv.MMKV
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import java.lang.reflect.Type
import kotlin.math.abs

object KvCache {
    /**
     * Four hours in milliseconds: 4 × 60 × 60 × 1000 = 14,400,000. This is the window
     * isRecentTimestamp checks against.
     */
    private const val FOUR_HOURS = 14400000L

    // the names the callers reach this store by
    @JvmField val instance = this
    @JvmField val Prefs = this
    @JvmStatic fun getInstance() = this

    private val kvStore: MMKV = MMKV.defaultMMKV()
    private val gson = Gson()

    private fun ensureInitialized() {
        MmkvInitializer.ensureInitialized(YoYoApplication.mainone())
    }

    fun saveTimestamp(activityIndex: Int) {
        // The key is a decoded prefix with the index appended, so each activity index gets its own
        // stamp. isRecentTimestamp builds the same key to read it back.
        putLong(StringDecoder.decode("", "") + activityIndex, System.currentTimeMillis())
    }

    fun getDouble(s: String): Double {
        ensureInitialized()
        return kvStore.decodeDouble(s, 0.0)
    }

    fun <T> getObjectByType(s: String, classType: Type?): T? {
        return try {
            ensureInitialized()
            val str = getStringOrEmpty(s)
            // An absent key decodes to the empty string, which becomes null instead of going to
            // Gson. Any parse or type failure is caught here too and also gives null.
            if (str != "") gson.fromJson(str, classType) else null
        } catch (th: Throwable) {
            th.printStackTrace()
            null
        }
    }

    fun <T> getObject(s: String, classType: Class<T>?): T? {
        return try {
            ensureInitialized()
            val str = getStringOrEmpty(s)
            // Same lookup as getObjectByType, but only JsonSyntaxException is caught, so other
            // exceptions reach the caller.
            if (str != "") gson.fromJson(str, classType) else null
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }

    fun removeKey(s: String, z: Boolean = false) {
        ensureInitialized()
        // z chooses commit() over apply() on the editor that remove returns.
        if (z) {
            kvStore.remove(s).commit()
        } else {
            kvStore.remove(s).apply()
        }
    }

    fun getDoubleWithDefault(s: String, d: Double): Double {
        ensureInitialized()
        return kvStore.decodeDouble(s, d)
    }

    fun getLong(s: String): Long {
        ensureInitialized()
        return kvStore.decodeLong(s, 0)
    }

    fun putLong(s: String, s2: Long) {
        ensureInitialized()
        kvStore.encode(s, s2)
    }

    fun getLongWithDefault(s: String, s2: Long): Long {
        ensureInitialized()
        return kvStore.decodeLong(s, s2)
    }

    fun <T> putObject(key: String, value: T) {
        try {
            ensureInitialized()
            kvStore.encode(key, gson.toJson(value))
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    fun getString(s: String, s2: String): String {
        ensureInitialized()
        // decodeString can return null, so the default is applied again to keep the result
        // non-null.
        return kvStore.decodeString(s, s2) ?: s2
    }

    fun clearAll() {
        kvStore.clearAll()
    }

    fun getBooleanWithDefault(key: String, boolean: Boolean = false): Boolean {
        ensureInitialized()
        return kvStore.decodeBool(key, boolean)
    }

    fun getStringOrEmpty(key: String): String? {
        ensureInitialized()
        return kvStore.decodeString(key, "")
    }

    fun putBoolean(key: String, value: Boolean) {
        ensureInitialized()
        kvStore.encode(key, value)
    }

    /**
     * Despite its name this stores a Double, so the value must be read back with getDouble or
     * getDoubleWithDefault.
     */
    fun putFloat(key: String, value: Double) = putDouble(key, value)

    fun putDouble(key: String, value: Double) {
        ensureInitialized()
        kvStore.encode(key, value)
    }

    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean {
        ensureInitialized()
        return kvStore.decodeBool(key, default)
    }

    fun getIntWithDefault(key: String, i: Int): Int {
        ensureInitialized()
        return kvStore.decodeInt(key, i)
    }

    fun putString(key: String, value: String?) {
        ensureInitialized()
        kvStore.encode(key, value)
    }

    fun getInt(key: String): Int {
        ensureInitialized()
        return kvStore.decodeInt(key, 0)
    }

    fun putInt(key: String, value: Int) {
        ensureInitialized()
        kvStore.encode(key, value)
    }

    fun isRecentTimestamp(i: Int): Boolean {
        // abs makes a stamp in the future count as recent too. With no stamp the default 0 makes
        // the difference the whole current epoch time, far above 14,400,000, so the result is
        // false.
        return abs(System.currentTimeMillis() - getLongWithDefault(StringDecoder.decode("", "") + i, 0L)) < FOUR_HOURS
    }

    fun put(key: String, value: Any?) {
        // Dispatches on the runtime type. Anything else, such as a Float or an object, is stored
        // as its toString text, and a null value is stored as a null string.
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Double -> putDouble(key, value)
            else -> putString(key, value?.toString())
        }
    }

    fun saveBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun getBool(key: String) = getBoolean(key)

    fun getFlag(key: String) = getBoolean(key)

    fun getIntOrDefault(key: String, i: Int) = getIntWithDefault(key, i)

    fun getInt(key: String, i: Int) = getIntWithDefault(key, i)

    fun getString(key: String) = getStringOrEmpty(key)

    fun remove(key: String) = removeKey(key)

    fun contains(key: String): Boolean {
        ensureInitialized()
        // Presence is judged by reading the key as a string with a null default and checking for
        // non-null.
        return kvStore.decodeString(key, null) != null
    }

    // logging out drops what is stored for the user
    fun cacheUser() = clearAll()
}
