/*
 * Starts a restore of the selected files when invoked as a no-argument function. It calls
 * activity.showAd(141), creates two empty path lists and a loading dialog inside Ref holders, and
 * shows the dialog. It then launches restoreSelectedFiles in the activity's lifecycleScope.
 */
package com.peltenia.ptphoto.ui.activity

import androidx.lifecycle.lifecycleScope
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.ui.widget.dialog.PrivateResourceLoadingDialog
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 恢复所选文件操作
 *
 * @property activity 当前页面
 * @property selectedList 所选文件列表
 */
internal class RestoreSelectedFilesAction(
    private val activity: PrivacyAssetsActivity,
    private val selectedList: List<PrivateResourceBean>?
) : () -> Unit {
    override fun invoke() {
        activity.showAd(141)
        var allData: Ref.ObjectRef<ArrayList<String>> = Ref.ObjectRef<ArrayList<String>>()
        allData.element = ArrayList()
        var oldRestoreData: Ref.ObjectRef<ArrayList<String>> = Ref.ObjectRef<ArrayList<String>>()
        oldRestoreData.element = ArrayList()
        allData.element.clear()
        oldRestoreData.element.clear()
        val dialog =
            Ref.ObjectRef<PrivateResourceLoadingDialog>()
        dialog.element =
            PrivateResourceLoadingDialog(
                activity,
                StringDecoder.decode("", "")
            )
        dialog.element.show()
        // The work is launched in lifecycleScope, whose jobs are cancelled when the activity is
        // destroyed. The Ref holders let the launched code fill these same lists and reach this
        // same dialog.
        activity.lifecycleScope.launch {
            restoreSelectedFiles(
                selectedList,
                activity,
                allData,
                oldRestoreData,
                dialog
            )
        }
    }
}
