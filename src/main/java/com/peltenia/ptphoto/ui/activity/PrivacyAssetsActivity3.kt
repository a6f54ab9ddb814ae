/*
 * Picker filter that rejects any media larger than the limit and shows a toast; returning true
 * marks the item as filtered out, and false keeps it.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnSelectFilterListener
import com.peltenia.ptphoto.StringDecoder

class PrivacyAssetsActivity3 : OnSelectFilterListener{
    override fun onSelectFilter(context: Context, media: LocalMedia): Boolean {
        // 文件大于1000MB时不允许选择
        if (media.size > (1000 * 1024 * 1024)) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            return true
        }
        return false
    }
}
