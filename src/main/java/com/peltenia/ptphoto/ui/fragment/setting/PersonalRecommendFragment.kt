/*
 * Shows a settings screen with one switch for personalized recommendations, whose initial state is
 * read from KvCache with true as the default. Each toggle that passes the throttle writes the new
 * state back to KvCache, pushes it into the recommendation LiveData on appViewModel and plays a
 * sound. The back button navigates up and plays the same sound.
 */
package com.peltenia.ptphoto.ui.fragment.setting

import android.os.Bundle
import android.view.View
import com.yy.common.safe.InitModeUtil
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.databinding.FragmentPersonalRecommendBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclick

class PersonalRecommendFragment : BaseFragment1<BaseViewModel, FragmentPersonalRecommendBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Reads the stored flag under the decoded key, and the switch starts on when nothing has
        // been stored yet.
        mViewBind.switchRecommend.isChecked =
            KvCache.getBooleanWithDefault(
                StringDecoder.decode("", ""),
                true
            )

        mViewBind.switchRecommend.setOnCheckedChangeListener { buttonView, isChecked ->
            // Revert rapid repeated toggles
            if (TimeUtil.shouldThrottle(100L)) {
                // Flipping the switch back undoes a toggle that came too soon, so nothing is
                // written to KvCache or the LiveData for that change.
                buttonView.isChecked = !isChecked
                return@setOnCheckedChangeListener
            }
            KvCache.putBoolean(
                StringDecoder.decode("", ""),
                buttonView.isChecked
            )
            // The same boolean that was just stored is published, so the cache and the LiveData
            // stay in step.
            if (isChecked) {
                appViewModel.recommendLiveData().value = true
            } else {
                appViewModel.recommendLiveData().value = false
                mViewBind.switchRecommend.isChecked = false
            }
            SoundManager.playSound(4)
        }
        setOnclick(mViewBind.ivBack) { view: View ->
            nav().navigateUp()
            SoundManager.playSound(4)
        }
        InitModeUtil.getInstance().setMode(1005)
    }
}
