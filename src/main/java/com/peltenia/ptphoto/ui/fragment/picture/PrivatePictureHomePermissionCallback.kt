/*
 * Permission callback tied to one PrivatePictureHomeFragment: a grant calls back into its
 * checkPermissionAndLoad, while a denial shows a decoded toast whether or not isNeverAsk is set.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.permission.PermissionCallback

// 权限回调
class PrivatePictureHomePermissionCallback(
    private val fragment: PrivatePictureHomeFragment
) : PermissionCallback() {
    override fun onGranted(permissions: List<String>?) {
        // 权限给了再加载数据
        fragment.checkPermissionAndLoad()
    }

    override fun onDenied(permissions: List<String>?, isNeverAsk: Boolean) {
        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
    }
}
