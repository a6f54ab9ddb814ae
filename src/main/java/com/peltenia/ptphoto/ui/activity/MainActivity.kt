package com.peltenia.ptphoto.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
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
        var lastResultPageClickBackTime = 0L

        fun start(context: Context, page: Int, position: Int) {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(StringDecoder.decode("", ""), page)
            intent.putExtra(StringDecoder.decode("", ""), position)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
