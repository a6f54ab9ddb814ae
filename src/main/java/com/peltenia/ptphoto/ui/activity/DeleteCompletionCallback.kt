/*
 * Refreshes the privacy asset page after a deletion finishes: it waits one second, then closes the
 * loading dialog held in the shared Ref and reloads the list.
 */
package com.peltenia.ptphoto.ui.activity

import com.peltenia.ptphoto.ui.widget.dialog.PrivateResourceLoadingDialog
import com.peltenia.ptphoto.utils.FilePrivacyUtils
import com.peltenia.ptphoto.utils.RxTimer
import kotlin.jvm.internal.Ref

/**
 * 删除操作完成回调
 *
 * @property dialog 当前对话框
 * @property activity 当前页面
 */
internal class DeleteCompletionCallback(private val dialog: Ref.ObjectRef<PrivateResourceLoadingDialog>, private val activity: PrivacyAssetsActivity) : FilePrivacyUtils.CompletionCallback {
    override fun onDone() {
        // The subscriber runs after a 1000 ms delay, so the dialog stays visible for at least one
        // second after onDone.
        RxTimer.timer(1000L)
            .subscribe {
                dialog.element.dismiss()
                // The adapter data is emptied before loadDataInBackground; a null adapter skips
                // the clear.
                activity.adapter?.data?.clear()
                activity.loadDataInBackground()
            }
    }
}
