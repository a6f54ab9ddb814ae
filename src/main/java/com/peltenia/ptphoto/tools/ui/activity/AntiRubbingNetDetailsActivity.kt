/*
 * Shows one device's details from three string extras and ties a switch to a per-device boolean in
 * KvCache. The title falls back to a decoded default when the brand is null or empty, and the
 * detail text is the IP as given. The switch is bound only when a non-empty MAC is present, keyed
 * by a decoded prefix plus the MAC's hashCode, so initView and onSwitchChanged must build the same
 * key.
 */
package com.peltenia.ptphoto.tools.ui.activity

import android.os.Bundle
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.databinding.ToolsActivityAntiRubbingNetDetailsBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AntiRubbingNetDetailsActivity : BaseActivity1<BaseViewModel, ToolsActivityAntiRubbingNetDetailsBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.OoοOO(this)
        Ou3bfOu39fO_2.o0OOΟ(this, true)
        val ip: String? = intent.getStringExtra(StringDecoder.decode("", ""))
        val mac: String? = intent.getStringExtra(StringDecoder.decode("", ""))
        val brand: String? = intent.getStringExtra(StringDecoder.decode("", ""))
        if (brand != null && brand.isNotEmpty()) {
            mViewBind?.titleView?.text = brand
        } else {
            mViewBind?.titleView?.text = StringDecoder.decode("", "")
        }
        mViewBind?.detailView?.text = ip
        mViewBind?.switchView?.also { switchView ->
            if (mac != null && mac.isNotEmpty()) {
                // Nothing stored yet reads as false. The listener is attached after isChecked is
                // set, so loading the stored value does not write it back.
                switchView.isChecked = KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", "") + mac.hashCode(), false)
                switchView.setOnCheckedChangeListener { _, isChecked ->
                    onSwitchChanged(mac, isChecked)
                }
            }
        }

    }

    // Stores the switch state under a key derived from the device's MAC hash
    private fun onSwitchChanged(mac: String?, isChecked: Boolean) {
        if (mac == null) {
            return
        }
        // Both branches store the new checked value, so the saved boolean always mirrors the
        // switch.
        if (isChecked) {
            KvCache.instance.putBoolean(StringDecoder.decode("", "") + mac.hashCode(), true)
        } else {
            KvCache.instance.putBoolean(StringDecoder.decode("", "") + mac.hashCode(), false)
        }

    }
}
