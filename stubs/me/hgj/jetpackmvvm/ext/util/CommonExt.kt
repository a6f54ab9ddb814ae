// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): small conversions.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.media.AudioManager
import android.text.Html
import android.text.Spanned
import com.google.gson.Gson

fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

val Context.audioManager: AudioManager
    get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

fun Any?.toJson(): String = Gson().toJson(this)

fun String?.toHtml(flag: Int = Html.FROM_HTML_MODE_LEGACY): Spanned = Html.fromHtml(this ?: "", flag)
