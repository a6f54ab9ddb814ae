/*
 * Shows a screen with a close button and an ad slot, and records analytics events when the screen
 * opens and when it closes. initView reads a boolean intent extra into isFromPush, requests the ad
 * for config key 168, and records an open event whose parameters depend on that flag. The close
 * handler reads the same flag to pick its event parameters, then finishes the activity.
 */
package com.peltenia.ptphoto.ui.activity

import android.os.Bundle
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.ActivityPrivacyVideoDetailBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

class PrivacyVideoDetailActivity : BaseActivity1<BaseViewModel, ActivityPrivacyVideoDetailBinding>() {


    /**
     * Looks up the ad config for key; if no config is found or its adId is zero or negative, no ad
     * is requested. Otherwise the ad is shown by the config's adPlace, not its adId.
     */
    private fun showAd(key: Int) {
        val bean: AdConfigBean? = AdConfigManager.getInstance().findAdConfig(key)
        if (null != bean) {
            if (bean.adId > 0) {
                AdHelper.showAdById(
                    this,
                    bean.adPlace,
                    object : AdHelper.AdBannerCallback {
                        override fun onEcpmReceived(bean: EcpmBean) {

                        }

                        override fun onAdDismissed(bean: EcpmBean, click: Boolean) {

                        }

                        override fun onAdClick2() {

                        }

                        override fun onAdClosed() {

                        }

                        override fun onAdFailed(error: String?) {

                        }

                    })
            }
        }
    }

    /**
     * Written once in initView and read later by the close handler, so both events use the same
     * launch source.
     */
    private var isFromPush = false

    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this, false)
        Ou3bfOu39fO_2.OoοOO(this)
        // Defaults to false when the intent lacks the extra.
        isFromPush = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        // The click guard stops repeated taps from re-running the handler before finish takes
        // effect.
        setOnclickNoRepeat(mViewBind.ivClose) {
            if (isFromPush) {
                val params = JSONObject()
                params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
            } else {
                val params = JSONObject()
                params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
            }

            // finish runs after either branch, so the close event is recorded first.
            finish()
        }
        // The ad is requested before the open event is recorded.
        showAd(168)
        if (isFromPush) {
            val params = JSONObject()
            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
        } else {
            val params = JSONObject()
            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
        }
    }

}
