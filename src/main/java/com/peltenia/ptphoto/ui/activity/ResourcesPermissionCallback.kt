/*
 * Permission result for the activity. Once access is granted, it asks the activity to fetch its
 * resources list; on denial it shows a toast and fetches nothing, whatever doNotAskAgain says.
 */
package com.peltenia.ptphoto.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.permission.PermissionCallback

class ResourcesPermissionCallback(private val activity: PrivacyAssetsTwoActivity) : PermissionCallback() {
    override fun onGranted(granted: List<String?>?) {
        activity.getResourcesList()
    }

    override fun onDenied(denied: List<String?>?, doNotAskAgain: Boolean) {
        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
    }
}
