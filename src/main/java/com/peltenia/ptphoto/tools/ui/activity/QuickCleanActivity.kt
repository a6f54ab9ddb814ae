/*
 * Runs the quick-clean screen. It fills the screen's text from the launching intent, starts the
 * scan, stores a boolean flag, sets the shared app status to 2 and sends a tracking event. The
 * four ad overrides return fixed answers for the base class: native, back and result interstitial
 * ads are on, and pre-showing the result interstitial is off.
 */
package com.peltenia.ptphoto.tools.ui.activity

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.yoyo.common.interfaces.WakeSplashActivity
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.databinding.ToolsActivityQuickCleanBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.json.JSONObject

class QuickCleanActivity  : BaseCleanActivity<BaseViewModel, ToolsActivityQuickCleanBinding>(),WakeSplashActivity {
    override fun isShowNativeAd(): Boolean {
        return true
    }
    override fun isShowBackInteractionAd(): Boolean {
        return true
    }

    override fun isShowResultInteractionAd(): Boolean {
        return true
    }

    override fun isPreShowResultInteractionAd(): Boolean {
        return false
    }

    /**
     * The intent texts are applied before onScanStart. statusLiveData is set through value, which
     * LiveData allows only on the main thread, and current observers receive it at once.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        Ou3bfOu39fO_2.OoοOO(this)
        showIntentTexts(intent)
        onScanStart()
        KvCache.Prefs.putBoolean(StringDecoder.decode("", ""), true)
        getAppViewModel().statusLiveData.value = 2

        // 埋点上报
        val json = JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
    }
    /**
     * Each of the three extras is optional. A null intent, a missing extra or a null binding
     * leaves that view's text as it was, so the layout's default text stays.
     */
    private fun showIntentTexts(istnet: Intent?){
        istnet?.let {
            val title = istnet.getStringExtra(StringDecoder.decode("", ""))
            title?.let {
                mViewBind?.topBar?.run {
                    this.title?.text = title
                }
            }
            val tvSubtitle = istnet.getStringExtra(StringDecoder.decode("", ""))
            tvSubtitle?.let {
                mViewBind?.run {
                    this.tvSubtitle?.setText(tvSubtitle)
                }
            }
            val desc = istnet.getStringExtra(StringDecoder.decode("", ""))
            desc?.let {
                mViewBind?.run {
                    tvDesc?.setText(it)
                }
            }
        }
    }
}
