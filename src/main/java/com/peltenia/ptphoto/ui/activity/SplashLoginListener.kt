/*
 * Receives login results for SplashActivity. On success it logs and starts navigation to the main
 * screen. On failure it logs, shows a toast and opens the login dialog through showWxLoginDialog.
 * Both paths clear the activity's loginInProgress flag.
 */
package com.peltenia.ptphoto.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel

/**
 * 登录监听器
 */
class SplashLoginListener(private val activity: SplashActivity) : RequestLoginViewModel.Listener {

    override fun onSuccess(vo: UserInfoVo22?) {
        u3bfOu3bfu39f0.ΟoΟΟo(activity.tag, StringDecoder.decode("", ""))
        activity.apply {
            navigateToMain()
        }
    // 重置登录状态标志
        activity.loginInProgress = false
    }




    override fun onFailed(errMsg: String) {
        // 登录失败，重置登录状态标志
        activity.loginInProgress = false
        // 显示微信登录弹窗
        u3bfOu3bfu39f0.ΟoΟΟo(activity.tag, StringDecoder.decode("", ""))
        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        activity.showWxLoginDialog()
    }



}
