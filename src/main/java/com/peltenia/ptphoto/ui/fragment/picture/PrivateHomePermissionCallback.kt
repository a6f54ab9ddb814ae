/*
 * Handles the permission result: a grant re-enters the fragment's checkPermissionAndLoad, a denial
 * shows a toast.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.permission.PermissionCallback

/**
 * 私人图片首页的权限回调。
 */
class PrivateHomePermissionCallback(private val fragment: JmPrivatePictureHomeFragment1) : PermissionCallback() {
    override fun onGranted(granted: MutableList<String>) {
        fragment.checkPermissionAndLoad()
    }

    override fun onDenied(denied: MutableList<String>, never: Boolean) {
        // The never flag is ignored, so a permanent denial gets the same toast as a one-time one.
        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
    }
}
