package com.peltenia.ptphoto.ui.fragment.setting

import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.ui.widget.dialog.UserLoginOutDialog
import me.hgj.jetpackmvvm.ext.nav

/** Logout confirmed in the settings page: the stored user goes, a toast says so, and the page closes. */
class LogoutCallback(private val fragment: Fragment) : UserLoginOutDialog.OnBackListener {
    override fun onContinue() {
        KvCache.cacheUser()
        ToastUtils.showShort(R.string.logout_success)
        fragment.nav().navigateUp()
    }
}
