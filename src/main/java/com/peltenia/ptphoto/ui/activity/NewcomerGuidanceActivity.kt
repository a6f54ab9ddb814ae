/*
 * A screen with one button. Tapping btnStart opens MainActivity and then finishes this screen, so
 * pressing back on the main page does not come back here.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.os.Bundle
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.databinding.ActivityNewcomerGuidanceBinding
import com.peltenia.ptphoto.viewmodel.state.MainViewModel

/**
 * 新用户首次进入的引导页，点击开始进入主页
 */
class NewcomerGuidanceActivity : BaseActivity1<MainViewModel, ActivityNewcomerGuidanceBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.btnStart.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
