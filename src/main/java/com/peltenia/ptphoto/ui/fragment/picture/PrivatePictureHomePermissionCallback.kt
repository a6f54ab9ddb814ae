package com.peltenia.ptphoto.ui.fragment.picture

import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.permission.PermissionResultCallback

// 权限回调
class PrivatePictureHomePermissionCallback(
    private val fragment: PrivatePictureHomeFragment
) : PermissionResultCallback() {
    override fun onGranted(permissions: List<String>?) {
        // 权限给了再加载数据
        fragment.loadData()
    }

    override fun onDenied(permissions: List<String>?, isNeverAsk: Boolean) {
        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
    }
}
