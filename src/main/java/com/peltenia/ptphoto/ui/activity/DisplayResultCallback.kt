/*
 * Handles a file-list callback by recording each added picture in tasks run on a thread pool,
 * then, after a 1500 ms timer, dismissing the loading dialog and reloading the activity's list.
 * The timer starts right after the tasks are submitted, so the reload is not ordered after them.
 */
package com.peltenia.ptphoto.ui.activity

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.SelectPictureBean
import com.peltenia.ptphoto.ui.fragment.picture.data.PrivacyDataManager
import com.peltenia.ptphoto.ui.widget.dialog.PrivateResourceLoadingDialog
import com.peltenia.ptphoto.utils.FilePrivacyUtils
import com.peltenia.ptphoto.utils.RxTimer
import kotlin.jvm.internal.Ref

internal typealias FileResultCallback = DisplayResultCallback

internal class DisplayResultCallback(
        private val activity: PrivacyAssetsTwoActivity,
        private val dialogRef: Ref.ObjectRef<PrivateResourceLoadingDialog>
    ) : FilePrivacyUtils.FileListCallback {
        /**
         * Wraps a plain dialog in a Ref holder so both constructors fill the same field.
         */
        constructor(activity: PrivacyAssetsTwoActivity, dialog: PrivateResourceLoadingDialog) :
                this(activity, Ref.ObjectRef<PrivateResourceLoadingDialog>().apply { element = dialog })

        override fun onFilesAdded(list: List<SelectPictureBean>) {
            list.forEach { bean ->
                ThreadUtils.ΟOOoο(5).execute {
                    recordSelectedPicture(
                        activity,
                        bean
                    )
                }
            }
            RxTimer.timer(1500L).subscribe {
                dialogRef.element.dismiss()
                // Clears the current adapter data before loadData; if the adapter or its data is
                // null, the clear is skipped.
                activity.adapter?.data?.clear()
                activity.loadData()
            }
        }

        private fun recordSelectedPicture(
            activity: PrivacyAssetsTwoActivity,
            bean: SelectPictureBean
        ) {
            // Any exception is swallowed, so one failed picture leaves the others and the timer
            // unaffected.
            try {
                u3bfOu3bfu39f0.oOΟoo(
                    "${activity.tag}${StringDecoder.decode("", "")}",
                    "${bean.absolutePath}${StringDecoder.decode("", "")}${bean.filePaths}"
                )
                PrivacyDataManager.getInstance()?.updateName(bean.absolutePath, bean.filePaths)
            } catch (e: Exception) {
            }
        }

        /**
         * Restored files get no handling here.
         */
        override fun onFilesRestored(list: List<SelectPictureBean>) {
        }
    }
