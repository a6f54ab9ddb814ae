/*
 * Builds colour state lists and a progress-bar tint for the app theme. The theme colour comes from
 * default shared preferences and a mode number from MMKV. getThemeColor feeds the primary lists,
 * while the other lists take a colour from the caller. bindLoadingCallback hooks a LoadService so
 * the view of its LoadingCallback has its progress bar tinted.
 */
package com.peltenia.ptphoto.app.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.preference.PreferenceManager
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.u3bf0u39fu39fu39f
import com.kingja.loadsir.core.LoadService
import com.tencent.mmkv.MMKV
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.weight.loadCallBack.LoadingCallback

object ThemeColorUtil {
    fun bindLoadingCallback(color: Int , loadService: LoadService<Any>) {
        // The lambda receives the callback's context and view and passes them, with the colour, to
        // applyLoadingTint.
        loadService.setCallBack(LoadingCallback::class.java) { context, view ->
            applyLoadingTint(color , context, view)
        }
    }

    private fun applyLoadingTint(color: Int , context: Context, view: View) {
        // Indeterminate tint lists need API 21, so older devices keep the bar's default tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById<ProgressBar>(R.id.loading_progress).indeterminateTintMode =
                PorterDuff.Mode.SRC_ATOP
            view.findViewById<ProgressBar>(R.id.loading_progress).indeterminateTintList =
                singleColorStateList(color)
        }
    }

    fun singleColorStateList(color: Int): ColorStateList {
        // A single empty state set matches every state, so the view shows the one colour whatever
        // its state.
        return ColorStateList(arrayOf(intArrayOf()), intArrayOf(color))
    }

    fun primaryColorStateList(context: Context): ColorStateList {
        return ColorStateList(arrayOf(intArrayOf()), intArrayOf(getThemeColor(context)))
    }

    fun checkedColorStateList(color: Int): ColorStateList {
        // Rows are matched in order, so the checked row must come before the empty catch-all row.
        // A checked view gets the given colour and every other view gets gray.
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked, android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(
                color,
                ContextCompat.getColor(u3bf0u39fu39fu39f.ΟΟoΟ0(), R.color.colorGray)
            )
        )
    }

    fun getStoredThemeMode(): Int {
        // Returns 2 when the key has no stored value.
        return MMKV.mmkvWithID(
            StringDecoder.decode("", "")
        ).decodeInt(StringDecoder.decode("", ""), 2)
    }

    fun primaryCheckedColorStateList(context: Context): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked, android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(
                getThemeColor(context),
                ContextCompat.getColor(context, R.color.colorGray)
            )
        )
    }

    fun getThemeColor(context: Context): Int {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val defaultColor = ContextCompat.getColor(context, R.color.colorPrimary)
        // For example, a stored 0xFFFF0000 is returned as is, a stored 0x80FF0000 with alpha 128
        // gives colorPrimary, and with nothing stored the result is colorPrimary.
        val color = sp.getInt(StringDecoder.decode("", ""), defaultColor)
        // A stored colour that is neither 0 nor fully opaque falls back to the default
        return if (color == 0 || Color.alpha(color) == 255) color else defaultColor
    }
}
