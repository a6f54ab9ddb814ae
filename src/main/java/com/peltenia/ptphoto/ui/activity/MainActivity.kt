/*
 * Sets up notifications and desktop widgets when the main activity starts and ties app-wide events
 * to them. initView loads both notification configs, fetches the widget config with -9 and false,
 * and starts the widget monitor. It then observes four appViewModel events: residentLiveData
 * reloads the NotificationNewUtils config, the widget and extract-failure events refresh the
 * widgets, and logoutEvent calls ou39fu3bfOu39f.ΟΟoΟ0. start launches this activity with page and
 * position as extras.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetConfigManager
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetManager
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.commonfunction.notification.NotificationUtils
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.databinding.ActivityMainBinding
import com.peltenia.ptphoto.viewmodel.state.MainViewModel

/**
 * 主页：承载 main_navigation 导航图，起始页 MainFragment 按服务端 tab 配置显示各 tab
 */
class MainActivity : BaseActivity1<MainViewModel, ActivityMainBinding>() {

    companion object {
        //结果页返回时待展示的插屏广告及点击返回的时间
        var resultPageBackAdConfig: AdConfigBean? = null
        /**
         * Both companion fields are static, so they outlive any single MainActivity instance. This
         * one stays 0 until a back tap is recorded.
         */
        var lastResultPageClickBackTime = 0L

        fun start(context: Context, page: Int, position: Int) {
            val intent = Intent(context, MainActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets start be called from a context that is not an activity,
            // such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(StringDecoder.decode("", ""), page)
            intent.putExtra(StringDecoder.decode("", ""), position)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 按服务端配置展示常驻提现通知、常驻通知和桌面小组件，并开始小组件的循环监控
        NotificationNewUtils.getInstance().loadNoticeConfig(1)
        NotificationUtils.getInstance().loadNoticeConfig()
        DeskWidgetConfigManager.getInstance().fetchConfigAndNotify(-9, false)
        DeskWidgetConfigManager.getInstance().startMonitor()
        // 提现弹窗关闭后：按开关刷新常驻通知、请求添加桌面小组件
        appViewModel.residentLiveData.observeInActivity(this) { NotificationNewUtils.getInstance().loadNoticeConfig(1) }
        appViewModel.desktopWidgetEvent.observeInActivity(this) { DeskWidgetManager.getInstance().updateWidgets(this, true, -1) }
        appViewModel.extractFailureLiveData.observeInActivity(this) { DeskWidgetManager.getInstance().updateWidgets(this, true, -1) }
        // 退出登录：退出应用
        appViewModel.logoutEvent.observeInActivity(this) { ou39fu3bfOu39f.ΟΟoΟ0() }
    }
}
