/*
 * Filter for the picture selector that rejects any file over 1000 × 1024 × 1024 = 1,048,576,000
 * bytes and shows a toast; returning true filters the item out.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnSelectFilterListener
import com.peltenia.ptphoto.StringDecoder

//超过1G文件不让选择
class SizeLimitFilter : OnSelectFilterListener {
    override fun onSelectFilter(context: Context, media: LocalMedia): Boolean {
        // The bound is strict, so a file of exactly 1,048,576,000 bytes is still allowed.
        if (media.size > 1000 * 1024 * 1024) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            return true
        }
        return false
    }
}
