// Stand-in for blankj utilcode's ThreadUtils (plain and obfuscated member names): the main thread and thread pools.
package com.blankj.utilcode.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtils {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val fixedPools = HashMap<Int, ExecutorService>()
    private val cachedPool: ExecutorService by lazy { Executors.newCachedThreadPool() }

    @JvmStatic fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }
    @JvmStatic fun runOnUiThreadDelayed(runnable: Runnable, delayMillis: Long) { mainHandler.postDelayed(runnable, delayMillis) }
    @JvmStatic fun getFixedPool(size: Int): ExecutorService =
        synchronized(fixedPools) { fixedPools.getOrPut(size) { Executors.newFixedThreadPool(size) } }
    @JvmStatic fun OοOΟO(runnable: Runnable) = runOnUiThread(runnable)
    @JvmStatic fun OO0oO(runnable: Runnable, delayMillis: Long) = runOnUiThreadDelayed(runnable, delayMillis)
    @JvmStatic fun ΟOOoο(size: Int) = getFixedPool(size)
    /** getCachedPool */
    @JvmStatic fun oΟΟΟΟ(): ExecutorService = cachedPool
}
