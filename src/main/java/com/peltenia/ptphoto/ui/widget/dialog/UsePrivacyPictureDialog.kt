/*
 * A non-cancelable dialog with a caller-supplied title that ends only through its unlock or close
 * control. Each control dismisses first and then tells the callback which was chosen.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.tjym.cmsrbfq.R
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * 使用私密图库弹窗：看广告解锁或关闭
 */
class UsePrivacyPictureDialog(
    activity: Activity,
    private val title: String,
    private val callBack: PrivacyCallBack
) : BaseDialog(activity, R.style.BaseDialog) {

    interface PrivacyCallBack {
        fun onUnlock()

        fun onClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_use_privacy_picture)
        // With back disabled, leaving takes the unlock or the close control.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_title).text = title
        setOnclickNoRepeat(findViewById<TextView>(R.id.tv_unlock)) {
            dismiss()
            callBack.onUnlock()
        }
        setOnclickNoRepeat(findViewById<ImageView>(R.id.dialog_close)) {
            dismiss()
            callBack.onClose()
        }
    }
}
