// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): navigation helpers over androidx.navigation.
package me.hgj.jetpackmvvm.ext

import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The navigation controller of the graph that hosts this fragment. */
fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)

private var lastNavTime = 0L

/** Navigates to [resId] unless another navigation came within [interval] ms (a double tap). */
fun NavController.navigateAction(resId: Int, bundle: Bundle? = null, interval: Long = 500) {
    val now = SystemClock.elapsedRealtime()
    if (now - lastNavTime >= interval) {
        lastNavTime = now
        try {
            navigate(resId, bundle)
        } catch (e: Exception) {
            // the action is not reachable from the current destination
        }
    }
}
