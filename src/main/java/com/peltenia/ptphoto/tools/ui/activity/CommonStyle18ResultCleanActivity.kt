/*
 * A result screen that shows a title, subtitle and message taken from the launching intent, with
 * all three ad switches returning true. initView does the setup in order: it runs the inherited
 * setup, calls Ou3bfOu39fO_2.OoοOO, fills the texts, then calls onScanStart. After that it reports
 * an event, stores a true flag in KvCache and sets the shared result state to 4.
 */
package com.peltenia.ptphoto.tools.ui.activity

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.yoyo.common.interfaces.WakeSplashActivity
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.sharedEvents
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.databinding.ActivityCommonStyle18ResultBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.json.JSONObject

class CommonStyle18ResultCleanActivity: BaseCleanActivity<BaseViewModel, ActivityCommonStyle18ResultBinding>(), WakeSplashActivity {
    
    /**
     * Each of these three switches returns true without any condition.
     */
    override fun isShowResultInteractionAd(): Boolean = true
    
    override fun isShowNativeAd(): Boolean = true
    
    override fun isShowBackInteractionAd(): Boolean = true
    
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        Ou3bfOu39fO_2.OoοOO(this)
        showResultTexts(intent)
        onScanStart()
        // On every click a fresh JSONObject is built with two entries and passed to the analytics
        // call before the screen finishes.
        mViewBind.topBar.backIcon.setOnClickListener {
            val params = JSONObject()
            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
            finish()
        }
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        // The flag is stored before the shared state changes. Value 4 marks this screen, while the
        // network detail screen writes 1.
        KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
        sharedEvents().resultState.value = 4
    }


    /**
     * With a null intent nothing changes. Each extra is looked up on its own, so a missing one
     * leaves that view with its layout text.
     */
    private fun showResultTexts(intent: Intent?) {
        intent?.let { intent ->
            intent.getStringExtra(StringDecoder.decode("", ""))?.let {
                mViewBind?.topBar?.title?.text = it
            }
            intent.getStringExtra(StringDecoder.decode("", ""))?.let {
                mViewBind?.subtitle?.text = it
            }
            intent.getStringExtra(StringDecoder.decode("", ""))?.let {
                mViewBind?.message?.text = it
            }
        }
    }


}
