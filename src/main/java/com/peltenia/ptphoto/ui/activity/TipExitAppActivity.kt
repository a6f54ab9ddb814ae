/*
 * Shows an exit-tip screen. On creation it writes four boolean entries in KvCache, removes six
 * keys, clears StringCache, and wires the action button to ou39fu3bfOu39f.ΟΟoΟ0(). An optional
 * string extra from the starting Intent, or from one delivered later through onNewIntent, replaces
 * the message text. The back key is overridden to do nothing, so the action button is the screen's
 * only way forward.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.StringCache
import com.peltenia.ptphoto.databinding.ActivityTipsExitAppBinding
import com.peltenia.ptphoto.viewmodel.state.MainViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclick

class
TipExitAppActivity : BaseActivity1<MainViewModel, ActivityTipsExitAppBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this, true)
        Ou3bfOu39fO_2.OoοOO(this)
        // 重置缓存数据
        try {
            val cache = KvCache
            cache.putBoolean(
                StringDecoder.decode("", ""),
                false
            )
            // Unlike the other three boolean writes, this key is set to true.
            cache.putBoolean(
                StringDecoder.decode("", ""),
                true
            )
            cache.putBoolean(
                StringDecoder.decode("", ""),
                false
            )
            cache.putBoolean(
                StringDecoder.decode("", ""),
                false
            )
            cache.remove(
                StringDecoder.decode("", "")
            )
            cache.remove(
                StringDecoder.decode("", "")
            )
            cache.remove(
                StringDecoder.decode("", "")
            )
            cache.remove(
                StringDecoder.decode("", "")
            )
            cache.remove(
                StringDecoder.decode("", "")
            )
            cache.remove(
                StringDecoder.decode("", "")
            )
            StringCache.clearCache()
        } catch (_: Throwable) {
        }
        setOnclick(mViewBind.actionButton) {
            ou39fu3bfOu39f.ΟΟoΟ0()
        }

        // 获取传递的消息（如果有）
        try {
            val message = intent.getStringExtra(StringDecoder.decode("", ""))
            // isEmpty treats both null and empty text as empty, so the layout's own message stays
            // when no text is passed.
            if (!android.text.TextUtils.isEmpty(message)) {
                mViewBind.messageText?.setText(message)
            }
        } catch (e: Exception) {
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            // The intent parameter may be null; the safe call then yields null and the message
            // text is left unchanged.
            val message = intent?.getStringExtra(StringDecoder.decode("", ""))
            if (!android.text.TextUtils.isEmpty(message)) {
                mViewBind.messageText?.setText(message)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 屏蔽返回键，不执行任何操作
     */
    override fun onBackPressed() {
    }
}
