/*
 * Deletes the chosen private files of PrivacyAssetsTwoActivity behind a loading dialog. Each item
 * that has an absolutePath adds that path to the list and hands removal of its stored record to
 * the ThreadUtils.ΟOOoο(5) executor. The whole list then goes to FilePrivacyUtils.deleteFiles.
 * When that calls onDone, a one-second RxTimer closes the dialog, clears the adapter data and
 * calls loadData. A null selection still shows the dialog and passes an empty list.
 */
package com.peltenia.ptphoto.ui.activity

import com.blankj.utilcode.util.ThreadUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.ui.fragment.picture.data.PrivacyDataManager
import com.peltenia.ptphoto.ui.widget.dialog.PrivateResourceLoadingDialog
import com.peltenia.ptphoto.utils.FilePrivacyUtils
import com.peltenia.ptphoto.utils.RxTimer

internal fun deleteSelectedFiles(
    activity: PrivacyAssetsTwoActivity,
    selectedItems: List<PrivateResourceBean>?
) {
    val filePaths = arrayListOf<String>().apply { clear() }
    PrivateResourceLoadingDialog(
        activity,
        StringDecoder.decode("", "")
    ).also { dialog -> dialog.show() }.let { dialog ->
        selectedItems?.forEach { bean ->
            bean.absolutePath?.let {
                filePaths.add(it)
                // Remove the stored record for this file off the main thread
                ThreadUtils.ΟOOoο(5).execute {
                    try {
                        // An exception from removing the record is caught and dropped, so the file
                        // deletion goes ahead regardless. The removals run apart from deleteFiles
                        // and may still be running when onDone fires.
                        PrivacyDataManager.getInstance()?.delete(it)
                    } catch (e: Exception) {
                    }
                }
            }
        }
        FilePrivacyUtils.deleteFiles(
            activity,
            filePaths,
            object : FilePrivacyUtils.CompletionCallback {
                override fun onDone() {
                    RxTimer.timer(1000L)
                        .subscribe {
                            dialog.dismiss()
                            activity.adapter?.data?.clear()
                            activity.loadData()
                        }
                }
            })
    }
}
