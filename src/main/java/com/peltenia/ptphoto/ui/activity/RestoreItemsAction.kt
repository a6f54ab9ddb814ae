/*
 * Applies the name given as the single String argument to each selected item. The file is renamed
 * on disk to a dot-prefixed name, its entry is updated off the main thread, and the list is
 * rebuilt on the UI thread. A null list does nothing.
 */
package com.peltenia.ptphoto.ui.activity

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ThreadUtils
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.ui.fragment.picture.data.PrivacyDataManager
import com.peltenia.ptphoto.utils.FilePrivacyUtils
import kotlinx.coroutines.launch

class RestoreItemsAction(
    private val selectedItems: List<PrivateResourceBean>?,
    private val activity: PrivacyAssetsTwoActivity
) : (String) -> Unit {
    override fun invoke(p1: String) {
        selectedItems?.forEach { item ->
            activity.lifecycleScope.launch {
                // Items without an absolute path are skipped quietly.
                val path = item.absolutePath ?: return@launch

                val oldName = path
                // For example, p1 "a" with suffix ".jpg" gives ".a.jpg".
                val newName = "." + p1 + item.suffix
                val newPath = FilePrivacyUtils.renameFile(oldName, newName)

                // Each item schedules its own update and reload, so n items refresh the list n
                // times.
                ThreadUtils.ΟOOoο(5).execute {
                    try {
                        PrivacyDataManager.getInstance()?.updateEntry(path, p1, newPath)

                        activity.runOnUiThread {
                            activity.adapter?.data?.clear()
                            activity.loadData()
                            activity.getDataUI()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
