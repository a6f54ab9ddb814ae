/*
 * Permission result handler: when all requested permissions are granted, it asks the activity to
 * load its resource list; otherwise it stores true under a decoded key and shows a toast.
 */
package com.peltenia.ptphoto.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.utils.permission.PermissionCallback

class PrivacyAssetsActivityPermissionCallback(private val activity: PrivacyAssetsActivity) : PermissionCallback() {
    override fun onGranted(permissionsGranted: MutableList<String>) {
        // 权限全部授予时的回调函数
        activity.getResourcesList()
    }

    override fun onDenied(permissionsDenied: MutableList<String>, shouldShowRationale: Boolean) {
        // The flag is written on every denial, whatever shouldShowRationale is.
        KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
        // 权限未全部授予时的回调函数
        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
    }
}
