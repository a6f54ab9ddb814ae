// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): starting activities.
package me.hgj.jetpackmvvm.ext

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/** Starts [clazz] with the extras [block] puts on its intent; finishes this one if [finish]. */
fun Activity.startNewActivity(clazz: Class<out Activity>, finish: Boolean = false, block: Intent.() -> Unit = {}) {
    startActivity(Intent(this, clazz).apply(block))
    if (finish) finish()
}

fun Fragment.startNewActivity(clazz: Class<out Activity>, finish: Boolean = false, block: Intent.() -> Unit = {}) {
    requireActivity().startNewActivity(clazz, finish, block)
}
