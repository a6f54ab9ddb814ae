/*
 * Shows a warning whose text comes from a string extra of the launching intent, read once in
 * initView; the button finishes the activity.
 */
package com.peltenia.ptphoto.ui.activity

import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.databinding.ActivityTipsWarringBinding
import com.peltenia.ptphoto.viewmodel.state.MainViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclick

class TipWarringActivity : BaseActivity1<MainViewModel, ActivityTipsWarringBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this, true)
        Ou3bfOu39fO_2.OoοOO(this)
        setOnclick(mViewBind.btnOk) {
            finish()
        }
        // Any exception while reading the extra or setting text is swallowed, so the layout's
        // default text stays.
        try {
            val msg = intent.getStringExtra(StringDecoder.decode("", ""))
            // A null or empty extra leaves the default text in place.
            if(!TextUtils.isEmpty(msg)){
                mViewBind.tvContent?.text = msg
            }
        }catch (e:Exception){}
    }
}
