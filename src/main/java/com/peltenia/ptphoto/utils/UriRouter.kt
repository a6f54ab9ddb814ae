/*
 * Sends an incoming Uri to an activity chosen by its path, using a singleton that caches the
 * package name and whether the splash route has been used. handleUri reads a query parameter into
 * cmd, and one value of it stamps FeatureFlags.cachedTimestamp. On the main path with a positive
 * page, it starts SplashActivity once if the app started less than 3 seconds ago, and MainActivity
 * otherwise. The other two paths do nothing.
 */
package com.peltenia.ptphoto.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.activity.MainActivity
import com.peltenia.ptphoto.ui.activity.SplashActivity

import kotlin.math.abs

object UriRouter {
    private var packageName: String? = null
    
    private val pathMain = StringDecoder.decode("", "")
    private val pathSecond = StringDecoder.decode("", "")
    private val pathThird = StringDecoder.decode("", "")
    
    @JvmField
    val paramPage = StringDecoder.decode("", "")
    @JvmField
    val paramPosition = StringDecoder.decode("", "")
    
    init {
        // Decoded during initialization, the results are never read
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }
    
    private val logTag = StringDecoder.decode("", "")
    
    /**
     * Cleared after the first routing on the main path with a positive page, so the splash route
     * can be taken at most once per process.
     */
    private var splashPending = true
    
    fun handleUri(context: Context?, uri: Uri?) {
        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", "") + uri)
        if (uri == null || context == null) {
            return
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.packageName
        }
        val cmd = uri.getQueryParameter(StringDecoder.decode("", ""))
        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", "") + cmd)
        
        if (StringDecoder.decode("", "") == cmd) {
            FeatureFlags.cachedTimestamp = System.currentTimeMillis()
        }
        
        val path = uri.path
        if (TextUtils.isEmpty(path) || path == null) {
            return
        }
        
        when (path) {
            pathMain -> {
                var page = 0
                try {
                    // A missing or non-numeric page leaves 0 and skips routing. Integer.valueOf
                    // throws on null or non-numeric text, and the empty catch swallows the
                    // exception.
                    page = Integer.valueOf(uri.getQueryParameter(paramPage)).toInt()
                } catch (e: Exception) {
                }
                
                if (page > 0) {
                    var position = 0
                    try {
                        position = Integer.valueOf(uri.getQueryParameter(paramPosition)).toInt()
                    } catch (e: Exception) {
                    }
                    
                    // abs also covers a start time later than the current time. For example, a
                    // start time of 1000 and a current time of 3500 give 2500, which is under
                    // 3000, so the splash route runs with 2 as its second argument.
                    if (splashPending && abs(System.currentTimeMillis() - YoYoApplication.getInstance().mAppStartTime) < 3000L) {
                        splashPending = false
                        SplashActivity.start(context, 2, page, position)
                    } else {
                        MainActivity.start(context, page, position)
                        splashPending = false
                    }
                }
            }
            pathSecond, pathThird -> {
            }
        }
    }
}
