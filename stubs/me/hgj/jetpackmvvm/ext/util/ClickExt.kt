// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): click listeners.
package me.hgj.jetpackmvvm.ext.util

import android.view.View
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

fun setOnclick(vararg views: View?, onClick: (View) -> Unit) {
    views.forEach { it?.setOnClickListener { view -> onClick(view) } }
}

/** Like [setOnclick], but a second tap within [interval] ms is ignored. */
fun setOnclickNoRepeat(vararg views: View?, interval: Long = 500, onClick: (View) -> Unit) {
    views.forEach { it?.clickNoRepeat(interval, onClick) }
}

/** For answer buttons: a second tap within two seconds is ignored. */
fun setOnclickNoTwoRepeat(vararg views: View?, onClick: (View) -> Unit) {
    setOnclickNoRepeat(*views, interval = 2000, onClick = onClick)
}

/** [setOnclickNoRepeat] over an array of views. */
@JvmName("setOnclickNoRepeatArray")
fun Array<out View?>.setOnclickNoRepeat(interval: Long = 500, onClick: (View) -> Unit) =
    setOnclickNoRepeat(*this, interval = interval, onClick = onClick)
