/*
 * Receives the file-list result that FilePrivacyUtils reports for the privacy asset page. When
 * files are added, each file's absolute path and filePaths are passed to
 * PrivacyDataManager.updateName as separate tasks. After 1.5 seconds the loading dialog is
 * dismissed and the page list is cleared and reloaded.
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

/**
 * 显示显示结果回调
 *
 * @property activity 当前页面
 * @property dialog 当前对话框
 */
internal class ShowDisplayResultCallback(
    private val activity: PrivacyAssetsActivity,
    private val dialog: Ref.ObjectRef<PrivateResourceLoadingDialog>
) :
    FilePrivacyUtils.FileListCallback {
    override fun onFilesRestored(filePathList: List<SelectPictureBean>) {

    }

    override fun onFilesAdded(filePathList: List<SelectPictureBean>) {
        filePathList.forEach {
            ThreadUtils.ΟOOoο(5).execute {
                try {
                    u3bfOu3bfu39f0.oOΟoo(activity.TAG + StringDecoder.decode("", ""), it.absolutePath + StringDecoder.decode("", "")+it.filePaths)
                    PrivacyDataManager.Companion.getInstance()
                        ?.updateName(it.absolutePath, it.filePaths)
                } catch (ex: Exception) {
                }
            }
        }

        // The timer starts once every item has been handed to execute. An empty list still
        // dismisses the dialog and reloads after 1500 ms.
        RxTimer.timer(1500L)
            .subscribe {
                dialog.element.dismiss()
                activity.adapter?.data?.clear()
                activity.loadDataInBackground()
            }
    }
}
