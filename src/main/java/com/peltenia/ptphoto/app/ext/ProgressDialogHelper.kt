/*
 * Shows and hides one loading dialog shared by every caller. The dialog is built from a custom
 * layout holding a tip text and a progress bar tinted with the primary color. Both show methods
 * create the dialog only while none is held, then show it. Both dismiss methods close whatever
 * dialog is held, whichever screen opened it.
 */
package com.peltenia.ptphoto.app.ext

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.util.ThemeColorUtil as ColorUtil

object ProgressDialogHelper {

    /**
     * Kept between calls so that repeated shows reuse one dialog. It is cleared on dismiss so that
     * the next show builds a new dialog for the new screen.
     */
    private var progressDialog: MaterialDialog? = null

    @JvmStatic
    fun showFragmentProgress(fragment: Fragment, message: String) {
        fragment.activity?.let {
            if (!it.isFinishing) {
                // While a dialog is already held, it is shown again unchanged, so the message from
                // this call is not applied.
                if (progressDialog == null) {
                    progressDialog = it.run {
                        MaterialDialog(this)
                            .cancelable(true)
                            .cancelOnTouchOutside(false)
                            .cornerRadius(literalDp = 12f)
                    }
                    progressDialog?.customView(R.layout.layout_custom_progress_dialog_view)
                    // Ties the dialog to the fragment's lifecycle, so the library dismisses it
                    // when that owner is destroyed.
                    progressDialog?.lifecycleOwner(fragment)
                    // The identity check stops a late dismiss callback from an old dialog from
                    // clearing a newer dialog stored in the field.
                    progressDialog?.onDismiss { if (progressDialog === it) progressDialog = null }
                    progressDialog?.getCustomView()?.run {
                        findViewById<TextView>(R.id.loading_tips).text = message
                        // Here it is the fragment's activity from the outer let, and it is used to
                        // resolve the tint.
                        findViewById<ProgressBar>(R.id.progressBar).indeterminateTintList = ColorUtil.primaryColorStateList(it)
                    }
                }
                progressDialog?.show()
            }
        }
    }

    @JvmStatic
    fun dismissFragmentProgress(fragment: Fragment) {
        // The fragment argument is not used; the shared dialog is closed whichever screen showed
        // it.
        progressDialog?.dismiss()
        progressDialog = null
    }

    @JvmStatic
    fun showActivityProgress(activity: AppCompatActivity, message: String) {
        // Nothing is created or shown for an activity that is finishing.
        if (!activity.isFinishing()) {
            if (progressDialog == null) {
                progressDialog = activity.run {
                    MaterialDialog(this)
                        .cancelable(true)
                        .cancelOnTouchOutside(false)
                        .cornerRadius(literalDp = 12f)
                }
                progressDialog?.customView(R.layout.layout_custom_progress_dialog_view)
                progressDialog?.lifecycleOwner(activity)
                progressDialog?.onDismiss { if (progressDialog === it) progressDialog = null }
                progressDialog?.getCustomView()?.run {
                    findViewById<TextView>(R.id.loading_tips).text = message
                    findViewById<ProgressBar>(R.id.progressBar).indeterminateTintList = ColorUtil.primaryColorStateList(activity)
                }
            }
            progressDialog?.show()
        }
    }

    @JvmStatic
    fun dismissActivityProgress(activity: Activity) {
        progressDialog?.dismiss()
        // Clearing the field here, as well as in onDismiss, means the next show builds a new
        // dialog even before the dismiss callback runs.
        progressDialog = null
    }

}
