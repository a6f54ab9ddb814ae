/*
 * Restores the chosen private resources to their former paths. Each usable item adds its absolute
 * path to allData and its oldPath to oldRestoreData in the same iteration, so index i of both
 * lists describes one file. The absolute path is also queued for removal from PrivacyDataManager.
 * Both lists then go to FilePrivacyUtils.restoreFiles with PrivacyAssetsActivityFileCallback,
 * which receives the dialog shown by RestoreSelectedFilesAction.
 */
package com.peltenia.ptphoto.ui.activity

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.ui.fragment.picture.data.PrivacyDataManager
import com.peltenia.ptphoto.ui.widget.dialog.PrivateResourceLoadingDialog
import com.peltenia.ptphoto.utils.FilePrivacyUtils
import kotlin.jvm.internal.Ref

/**
 * 恢复所选文件
 *
 * @param selectedList 所选数据
 */
internal suspend fun restoreSelectedFiles(
    selectedList: List<PrivateResourceBean>?,
    activity: PrivacyAssetsActivity,
    allData: Ref.ObjectRef<ArrayList<String>>,
    oldRestoreData: Ref.ObjectRef<ArrayList<String>>,
    dialog: Ref.ObjectRef<PrivateResourceLoadingDialog>
) {
    selectedList?.forEach {
        // Items lacking oldPath are skipped before anything is recorded, which keeps the two lists
        // equal in length; for example, three items where one has no oldPath give two entries in
        // each list.
        val oldPath = it.oldPath ?: return@forEach
        it.absolutePath?.let { path ->
            allData.element.add(path)
            u3bfOu3bfu39f0.ΟoΟΟo(activity.TAG + StringDecoder.decode("", "") + oldPath)
            oldRestoreData.element.add(oldPath)
            u3bfOu3bfu39f0.ΟoΟΟo(activity.TAG + StringDecoder.decode("", "") + path)
            ThreadUtils.ΟOOoο(5).execute {
                try {
                    PrivacyDataManager.Companion.getInstance()
                        ?.delete(path)
                } catch (ex: Exception) {
                }
            }
        }
    }
    FilePrivacyUtils.restoreFiles(
        activity.fileType,
        activity,
        allData.element,
        oldRestoreData.element,
        PrivacyAssetsActivityFileCallback(dialog, activity)
    )
}
