/*
 * Shows a menu of six tool entries. One click handler, guarded against repeated taps, matches the
 * clicked view by identity and follows the matching navigation action from the main fragment.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.os.Bundle
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.databinding.FragmentPrivateToolsBinding
import com.peltenia.ptphoto.viewmodel.state.RankingViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class PrivateToolsFragment : BaseFragment1<RankingViewModel, FragmentPrivateToolsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

        // All six views share this handler. A new entry must be added both to this argument list
        // and to the when below, or its taps are ignored.
        setOnclickNoRepeat(
            mViewBind.dailyLanguage,
            mViewBind.fontSetting, mViewBind.pray,
            mViewBind.wisdomTree,
            mViewBind.flipCard,
            mViewBind.solarTerms
        ) {
            when (it) {
                mViewBind.dailyLanguage -> nav().navigateAction(R.id.action_mainFragment_to_dailyLanguageFragment)

                mViewBind.fontSetting -> nav().navigateAction(R.id.action_mainFragment_to_LkdzbFontSettingFragment)

                // This entry opens the prayer screen, ParyFragment.
                mViewBind.pray -> nav().navigateAction(R.id.action_mainFragment_to_ParyFragment)

                mViewBind.wisdomTree -> nav().navigateAction(R.id.action_mainFragment_to_WisdomTreeFragment)

                mViewBind.flipCard -> nav().navigateAction(R.id.action_mainFragment_to_FlipCardFragment)

                mViewBind.solarTerms -> nav().navigateAction(R.id.action_mainFragment_to_solarTermsFragment)
            }
        }
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
