/*
 * A settings screen with a single switch, whose on/off state is read from KvCache when the view is
 * built and written back under the same key whenever the user changes it, plus a back button that
 * closes the screen.
 */
package com.peltenia.ptphoto.ui.activity

import android.os.Bundle
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.yy.common.safe.InitModeUtil
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.databinding.FragmentPersonalRecommendBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclick

class PersonRecommendActivity : BaseActivity1<BaseViewModel, FragmentPersonalRecommendBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this, true)
        Ou3bfOu39fO_2.OoοOO(this)
        // When no value has been stored yet, the switch starts in the on position.
        mViewBind.switchRecommend.isChecked = KvCache.Prefs.getBooleanWithDefault(StringDecoder.decode("",""),true)
        mViewBind.switchRecommend.setOnCheckedChangeListener { _, isChecked ->
            // Revert the toggle when it is switched again too quickly
            if (TimeUtil.shouldThrottle(100)) {
                mViewBind.switchRecommend.isChecked = !isChecked
                return@setOnCheckedChangeListener
            }
            // Saves the switch's current state under the key read at start-up, so the screen
            // reopens in the last saved position.
            KvCache.Prefs.putBoolean(StringDecoder.decode("",""),mViewBind.switchRecommend.isChecked)
            if(!isChecked){
                mViewBind.switchRecommend.isChecked = false
            }
        }
        // Back only finishes this activity; the preference has already been saved on each change,
        // so nothing is lost.
        setOnclick(mViewBind.ivBack) {
            finish()
        }
        InitModeUtil.Companion.getInstance().setMode(1005)
    }


}
