/*
 * Deletes the chosen private resources. It shows a loading dialog, collects each item's absolute
 * path, and queues removal of that path from PrivacyDataManager as separate work. It then passes
 * the collected paths to FilePrivacyUtils.deleteFiles. The dialog travels in a Ref holder so
 * DeleteCompletionCallback can dismiss it and reload the page when deletion completes.
 */
package com.peltenia.ptphoto.ui.activity

import com.blankj.utilcode.util.ThreadUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.ui.fragment.picture.data.PrivacyDataManager
import com.peltenia.ptphoto.ui.widget.dialog.PrivateResourceLoadingDialog
import com.peltenia.ptphoto.utils.FilePrivacyUtils
import kotlin.jvm.internal.Ref

/**
 * 删除所选文件
 *
 * @param selectedList 所选文件列表
 */
internal fun deleteSelectedFiles(
    activity: PrivacyAssetsActivity,
    selectedList: List<PrivateResourceBean>?
) {
    var allData: Ref.ObjectRef<ArrayList<String>> = Ref.ObjectRef<ArrayList<String>>()
    allData.element = ArrayList()
    allData.element.clear()
    val dialog =
        Ref.ObjectRef<PrivateResourceLoadingDialog>()
    dialog.element =
        PrivateResourceLoadingDialog(
            activity,
            StringDecoder.decode("", "")
        )
    dialog.element.show()
    // A null list adds nothing, and neither does an item without an absolute path, so deleteFiles
    // can receive an empty list.
    selectedList?.forEach {
        it.absolutePath?.let { path ->
            allData.element.add(path)
            ThreadUtils.ΟOOoο(5).execute {
                try {
                    PrivacyDataManager.Companion.getInstance()
                        ?.delete(path)
                } catch (ex: Exception) {
                }
            }
        }
    }
    FilePrivacyUtils.deleteFiles(
        activity,
        allData.element,
        DeleteCompletionCallback(dialog, activity)
    )
}
