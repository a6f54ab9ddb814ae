/*
 * Shows one charging-science entry: start packs a title, content text and image resource ID into
 * the launch intent, and initView puts them back into the title, image and content views.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.databinding.ActivityChargingScienceBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 充电科普详情页。
 */
class ChargingScienceActivity : BaseActivity1<BaseViewModel, ActivityChargingScienceBinding>() {

    companion object {
        /**
         * 启动充电科普详情页。
         * @param context 上下文
         * @param title 标题
         * @param content 内容
         * @param imageRes 图片资源ID
         */
        fun start(context: Context, title: String?, content: String?, imageRes: Int?) {
            val intent = Intent(context, ChargingScienceActivity::class.java)
            // NEW_TASK lets start be called from a non-activity context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(StringDecoder.decode("", ""), title)
            intent.putExtra(StringDecoder.decode("", ""), content)
            // A null imageRes leaves no int value to read, so initView falls back to the default
            // drawable.
            intent.putExtra(StringDecoder.decode("", ""), imageRes)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置状态栏样式
        Ou3bfOu39fO_2.o0OOΟ(this, true)
        Ou3bfOu39fO_2.OoοOO(this)
        mViewBind.btnBack.setOnClickListener { finish() }
        // 从意图中获取传递过来的数据
        val title = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        val content = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        // icon_science_charging_item1 is used whenever no int is stored under this key.
        val drawable = intent.getIntExtra(StringDecoder.decode("", ""), R.drawable.icon_science_charging_item1)
        mViewBind.tvTitle.text = title
        mViewBind.ivImage.setImageResource(drawable)
        mViewBind.tvContent.text = content

    }
}
