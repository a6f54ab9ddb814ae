/*
 * Waits 1500 ms after a restore finishes, then closes the loading dialog and has the activity
 * rebuild its list. The dialog sits in a Ref.ObjectRef, so the dialog dismissed is whatever the
 * ref holds when the timer fires. The second constructor wraps a plain dialog in a new ref. Adding
 * files does nothing here.
 */
package com.peltenia.ptphoto.ui.activity

import com.peltenia.ptphoto.data.model.bean.SelectPictureBean
import com.peltenia.ptphoto.ui.widget.dialog.PrivateResourceLoadingDialog
import com.peltenia.ptphoto.utils.FilePrivacyUtils
import com.peltenia.ptphoto.utils.RxTimer
import kotlin.jvm.internal.Ref

/**
 * RestoreFilesCallback is another name for this same class, not a separate type.
 */
internal typealias RestoreFilesCallback = DialogDismissingFileCallback

class DialogDismissingFileCallback(
        private val dialogRef: Ref.ObjectRef<PrivateResourceLoadingDialog>,
        private val activity:  PrivacyAssetsTwoActivity
) : FilePrivacyUtils.FileListCallback {
        constructor(dialog: PrivateResourceLoadingDialog, activity: PrivacyAssetsTwoActivity) :
                this(Ref.ObjectRef<PrivateResourceLoadingDialog>().apply { element = dialog }, activity)

        override fun onFilesAdded(mData: List<SelectPictureBean>) {}
        /**
         * The restored list itself is never read; only the delay and the refresh follow.
         */
        override fun onFilesRestored(mData: List<SelectPictureBean>) {
                RxTimer.timer(1500).subscribe {
                        dismissAndRefresh(dialogRef, activity, it)
                }
        }

        private fun dismissAndRefresh(
                dialogRef: Ref.ObjectRef<PrivateResourceLoadingDialog>,
                activity: PrivacyAssetsTwoActivity,
                t: Long
        ) {
                dialogRef.element.dismiss()
                // The adapter's data is cleared before loadData so the reload starts from an empty
                // list; a null adapter or null data skips the clear.
                activity.adapter?.data?.clear()
                activity.loadData()
                activity.getDataUI()
        }
}
