/*
 * Initializes MMKV with logging off, loading its native library through ReLinker, and keeps a flag
 * so that ensureInitialized can skip setup once the load has worked or try again after it failed.
 */
package com.peltenia.ptphoto.app.util

import android.annotation.SuppressLint
import android.app.Application
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

object MmkvInitializer {
    fun initMmkv(application: Application) {
        try {
            MMKV.initialize(
                application,
                object : MMKV.LibLoader {
                    override fun loadLibrary(libName: String) {
                        onSoLoaded(application, libName)
                    }
                }, MMKVLogLevel.LevelNone
            )
        } catch (e: Throwable) {
            // Any Throwable is printed and swallowed so that startup continues. A failure before
            // the loader returns leaves initialized false, so the next ensureInitialized call runs
            // setup again.
            e.printStackTrace()
        }
    }

    // 使用ReLinker加载SO库
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    private fun onSoLoaded(application: Application, libName: String) {
        ReLinker.loadLibrary(application, libName)
        // This line is reached only after ReLinker returns without throwing.
        initialized = true
    }

    private var initialized = false

    // 在使用 MMKV 之前调用此方法确保初始化
    fun ensureInitialized(application: Application) {
        if (!initialized) {
            initMmkv(application)
        }
    }
}
