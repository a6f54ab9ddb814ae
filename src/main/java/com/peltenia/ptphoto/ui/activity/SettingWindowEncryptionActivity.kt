/*
 * Lets the user switch one boolean flag in KvCache on or off, keeping the two toggle buttons in
 * step with that flag. onResume reads the stored flag and shows exactly one of the buttons, and
 * each button's click writes the opposite state, swaps the buttons and shows a toast. Leaving by
 * the back image or the back key sends a tracking event, sets 161 on appViewModel.settingEvent,
 * then closes the screen.
 */
package com.peltenia.ptphoto.ui.activity

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.databinding.ActivitySettingWindowEncryptionBinding
import com.peltenia.ptphoto.utils.FeatureFlags
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject

class SettingWindowEncryptionActivity :
    BaseActivity1<BaseViewModel, ActivitySettingWindowEncryptionBinding>() {

    // 上报统计事件
    private fun reportEvent(click: String) {
        // Builds a JSON object holding one fixed property plus the passed click value, then passes
        // it with an event name to the thinkingdata analytics call.
        val obj = JSONObject()
        obj.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        obj.put(StringDecoder.decode("", ""), click)
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""),
            obj
        )
    }
    override fun onBackPressed() {
        reportEvent(StringDecoder.decode("", ""))
        // This is set before super.onBackPressed(), so it happens on every back exit, including
        // the back-image click, which routes through this method.
        appViewModel.settingEvent.setValue(161)
        super.onBackPressed()
    }

    override fun initView(savedInstanceState: Bundle?) {

        Ou3bfOu39fO_2.OoοOO(this)
        // The second call runs only when either of the two feature flags reports disabled.
        if (FeatureFlags.isFeatureDisabled20() || FeatureFlags.isFeatureDisabled32()) {
            Ou3bfOu39fO_2.o0OOΟ(this, true)
        }


        mViewBind.backImage.clickNoRepeat {
            onBackPressed()
        }

        mViewBind.enableButton.clickNoRepeat {
            val cache = KvCache

            // 调用 putBoolean() 方法将指定的键值对存储到 KV 存储中
            cache.putBoolean(StringDecoder.decode("", ""), true)

            // Hiding the enable button with INVISIBLE keeps its layout space, while the disable
            // branch uses GONE for the disable button; onResume applies the same pairs.
            mViewBind.disableButton.visibility = View.VISIBLE
            mViewBind.enableButton.visibility = View.INVISIBLE
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        }

        mViewBind.disableButton.clickNoRepeat {
            val cache = KvCache
            // 调用 putBoolean() 方法将指定的键值对存储到 KV 存储中
            cache.putBoolean(StringDecoder.decode("", ""), false)

            mViewBind.disableButton.visibility = View.GONE
            mViewBind.enableButton.visibility = View.VISIBLE
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        }
    }
    override fun onResume() {
        super.onResume()

        // Re-reading here makes the buttons match the stored flag every time the screen returns,
        // not only on first creation.
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            mViewBind.disableButton.visibility = View.VISIBLE
            mViewBind.enableButton.visibility = View.INVISIBLE
        } else {
            mViewBind.enableButton.visibility = View.VISIBLE
            mViewBind.disableButton.visibility = View.GONE
        }
    }

}
