/*
 * Shows an account-exception screen: opening it reports one of two events and calls addAliAccount
 * with 28 when a cached string is non-empty, otherwise 27. btnExit resets several KvCache flags,
 * clears StringCache and calls ou39fu3bfOu39f.ΟΟoΟ0 while leaving other KvCache entries in place;
 * btnLogout clears all of KvCache and StringCache, sets appViewModel.logoutEvent and finishes.
 */
package com.peltenia.ptphoto.ui.activity

import android.os.Bundle
import android.text.TextUtils

import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.StringCache
import com.peltenia.ptphoto.databinding.ActivityAccountExceptionBinding
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MainViewModel

import me.hgj.jetpackmvvm.ext.util.setOnclick

/**
 * 账号异常提示页。
 * 提供退出应用和退出登录的入口。
 */
class AccountExceptionActivity : BaseActivity1<MainViewModel, ActivityAccountExceptionBinding>() {

    /**
     * Created with a plain constructor, so every instance of this activity gets its own.
     */
    private val requestUserInfoModel = RequestUserInfoModel()

    override fun initView(savedInstanceState: Bundle?) {
        // 设置状态栏样式
        Ou3bfOu39fO_2.o0OOΟ(this, true)
        Ou3bfOu39fO_2.OoοOO(this)

        // 根据缓存值是否为空，上报不同的埋点事件
        if (!TextUtils.isEmpty(KvCache.getStringOrEmpty(StringDecoder.decode("", "")))) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            requestUserInfoModel.addAliAccount(28)
        } else {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            requestUserInfoModel.addAliAccount(27)
        }

        // 退出按钮的点击事件
        setOnclick(mViewBind.btnExit) {
            // Any throwable from the resets is swallowed, so the exit call below always runs.
            try {
                // 重置本地配置
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                KvCache.putBoolean(StringDecoder.decode("", ""), true)
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                // The values these reads return are not used.
                KvCache.getBooleanWithDefault(StringDecoder.decode("", ""))
                KvCache.getBooleanWithDefault(StringDecoder.decode("", ""))
                KvCache.getBooleanWithDefault(StringDecoder.decode("", ""))
                KvCache.getBooleanWithDefault(StringDecoder.decode("", ""))
                KvCache.getBooleanWithDefault(StringDecoder.decode("", ""))
                KvCache.getBooleanWithDefault(StringDecoder.decode("", ""))
                StringCache.clearCache()
            } catch (e: Throwable) {
            }
            // 退出应用
            ou39fu3bfOu39f.ΟΟoΟ0()
        }
        // 退出登录按钮的点击事件
        setOnclick(mViewBind.btnLogout) {
            // Unlike btnExit, this wipes every KvCache entry, including the value checked on open,
            // and closes only this screen.
            KvCache.clearAll()
            StringCache.clearCache()
            appViewModel.logoutEvent.value = true
            finish()
        }
    }
}
