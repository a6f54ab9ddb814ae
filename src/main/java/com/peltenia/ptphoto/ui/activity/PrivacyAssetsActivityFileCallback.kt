/*
 * After files are restored, waits 1500 ms, dismisses the loading dialog held in the shared ref,
 * clears the adapter data and reloads the list; added-file events are ignored.
 */
package com.peltenia.ptphoto.ui.activity

import com.peltenia.ptphoto.data.model.bean.SelectPictureBean
import com.peltenia.ptphoto.ui.widget.dialog.PrivateResourceLoadingDialog
import com.peltenia.ptphoto.utils.FilePrivacyUtils
import com.peltenia.ptphoto.utils.RxTimer
import kotlin.jvm.internal.Ref

class PrivacyAssetsActivityFileCallback(
    private val ref: Ref.ObjectRef<PrivateResourceLoadingDialog>,
    private val activity: PrivacyAssetsActivity
) : FilePrivacyUtils.FileListCallback {
    override fun onFilesRestored(files: List<SelectPictureBean>) {
        RxTimer.timer(1500).subscribe { l ->
            ref.element!!.dismiss()
            activity.adapter?.data?.let {
                it.clear()
            }
            activity.loadDataInBackground()
            activity.getDataUI()
        }
    }

    override fun onFilesAdded(files: List<SelectPictureBean>) {
    }
}
