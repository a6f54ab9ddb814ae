/*
 * Restores the chosen private files of PrivacyAssetsTwoActivity when called as a no-argument
 * function. invoke calls activity.loadAd(141), shows a loading dialog and starts a coroutine in
 * the activity's lifecycleScope. For each item with an oldPath, the coroutine adds its
 * absolutePath and oldPath to two lists, and passes each path, prefixed with activity.tag, to
 * u3bfOu3bfu39f0.ΟoΟΟo. It also hands removal of the item's stored record to an executor.
 * FilePrivacyUtils.restoreFiles then receives the activity's fileType and both lists, with
 * RestoreFilesCallback holding the dialog and activity.
 */
package com.peltenia.ptphoto.ui.activity

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.ui.fragment.picture.data.PrivacyDataManager
import com.peltenia.ptphoto.ui.widget.dialog.PrivateResourceLoadingDialog
import com.peltenia.ptphoto.utils.FilePrivacyUtils
import kotlinx.coroutines.launch

internal class RestoreSelectedFilesTwoAction(
    private val activity: PrivacyAssetsTwoActivity,
    private val selectedItems: List<PrivateResourceBean>?
) : Function0<Unit> {

    override fun invoke() {
        activity.loadAd(141)
        val filePaths = arrayListOf<String>().apply { clear() }
        val oldPaths = arrayListOf<String>().apply { clear() }
        PrivateResourceLoadingDialog(
            activity,
            StringDecoder.decode("", "")
        ).also { dialog -> dialog.show() }.let { dialog ->
            activity.lifecycleScope.launch {
                selectedItems?.forEach { bean ->
                    if (bean.oldPath == null) return@forEach
                    bean.absolutePath?.let {
                        filePaths.add(it)
                        u3bfOu3bfu39f0.ΟoΟΟo(
                            "${activity.tag}${StringDecoder.decode("", "")}$it"
                        )
                        // Remove the stored record for this file off the main thread
                        ThreadUtils.ΟOOoο(5).execute {
                            try {
                                // An exception from removing the record is caught and dropped, so
                                // the loop and the restore go ahead. The removal runs apart from
                                // restoreFiles.
                                PrivacyDataManager.getInstance()?.delete(it)
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // oldPaths gets an entry for each kept item. filePaths gets one only when
                    // absolutePath is also set.
                    bean.oldPath?.let { oldPath ->
                        u3bfOu3bfu39f0.ΟoΟΟo(
                            "${activity.tag}${StringDecoder.decode("", "")}$oldPath"
                        )
                        oldPaths.add(oldPath)
                    }
                }
                FilePrivacyUtils.restoreFiles(
                    activity.fileType,
                    activity,
                    filePaths,
                    oldPaths,
                    RestoreFilesCallback(dialog, activity)
                )
            }
        }
    }
}
