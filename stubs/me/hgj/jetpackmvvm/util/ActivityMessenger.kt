// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): ending an activity with a result.
package me.hgj.jetpackmvvm.util

import android.app.Activity

object ActivityMessenger {
    fun finish(src: Activity) {
        src.setResult(Activity.RESULT_OK)
        src.finish()
    }
}
