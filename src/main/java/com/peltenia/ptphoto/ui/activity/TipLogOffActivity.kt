/*
 * Shows a log-off notice whose button hands off to a utility call, and whose message text is
 * replaced only when a later intent reaches the running activity. The back key is swallowed, so
 * leaving depends on that button.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.databinding.ActivityTipsLogOffBinding
import com.peltenia.ptphoto.viewmodel.state.MainViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclick

class TipLogOffActivity : BaseActivity1<MainViewModel, ActivityTipsLogOffBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this, true)
        Ou3bfOu39fO_2.OoοOO(this)
        setOnclick(mViewBind.btnOk) {
            ou39fu3bfOu39f.ΟΟoΟ0()
        }
    }
    /**
     * The extra is read only from intents delivered to an existing instance; initView never reads
     * the launching intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            val msg = intent?.getStringExtra(StringDecoder.decode("", ""))
            // A missing or empty extra keeps whatever text is already shown.
            if(!TextUtils.isEmpty(msg)){
                mViewBind.tvContent?.text = msg
            }
        }catch (e:Exception){}
    }

    // The back key is deliberately ignored on this screen
    override fun onBackPressed() {

    }
}
