/*
 * Renames each selected private file to a dot-prefixed name built from the entered text and the
 * file's suffix, then updates the stored entry and reloads the list. Each bean gets its own
 * coroutine in the activity's lifecycle scope. The rename runs in that coroutine, the entry update
 * runs on a ThreadUtils pool, and the list refresh is posted back to the UI thread.
 */
package com.peltenia.ptphoto.ui.activity

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ThreadUtils
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.ui.fragment.picture.data.PrivacyDataManager
import com.peltenia.ptphoto.utils.FilePrivacyUtils
import kotlinx.coroutines.launch

class PrivacyAssetsActivityClickHandler(
    private val selectedItems: MutableList<PrivateResourceBean>?,
    private val activity: PrivacyAssetsActivity
) : Function1<String, Unit> {
    override fun invoke(nameUrl: String) {
        selectedItems?.forEach { bean ->
            activity.lifecycleScope.launch {
                // Beans with no absolute path are skipped.
                bean.absolutePath?.let {
                    // For example, nameUrl "trip" with suffix ".jpg" gives the new name
                    // ".trip.jpg".
                    val rename = FilePrivacyUtils.renameFile(
                        oldPath = it,
                        newName = ".$nameUrl${bean.suffix}"
                    )

                    ThreadUtils.ΟOOoο(5).execute {
                        try {
                            PrivacyDataManager.getInstance()?.updateEntry(it, nameUrl, rename)
                            // This refresh runs once per renamed bean, so n selected items clear
                            // and reload the list n times.
                            activity.runOnUiThread {
                                activity.adapter?.data?.let {
                                    it.clear()
                                }
                                activity.loadDataInBackground()
                                activity.getDataUI()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }
}
