/*
 * Runs the settings page. initView sends a page event and gives five rows one shared click
 * handler, which navigates through the navigation controller. The personal recommendation,
 * complaint and about-us rows each go to their own destination. The complaint row sends a
 * two-parameter event before navigating. The user agreement and privacy policy rows use the same
 * web action and differ only in the string pairs put into its Bundle.
 */
package com.peltenia.ptphoto.tools.ui.fragment

import android.os.Bundle
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.databinding.FragmentEnjoyChargingMyBinding
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclick

/*
* 设置页面
*/
class EnjoyChargingMineFragment : BaseFragment1<MineViewModel, FragmentEnjoyChargingMyBinding>() {
    companion object {
        init {
            StringDecoder.decode("", "")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        val maps = HashMap<String, String>()
        maps[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), maps)

        setClickListeners()

    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * setOnclick registers one listener for all five views. The when picks the branch by comparing
     * the clicked view against each bound view, so only these five can reach it.
     */
    fun setClickListeners() {
        mViewBind.run {
            setOnclick(
                personalRecommend,
                complaint, userAgreement, privacyPolicy, aboutUs
            ) {
                when (it) {
                    personalRecommend -> {
                        nav().navigateAction(R.id.action_settingFragment_to_personalRecommendFragment)
                    }

                    // Unlike the page event, this click sends two parameters to
                    // AppStatsUtil.trackEventWithParams before navigation starts.
                    complaint -> {
                        val maps = HashMap<String, String>()
                        maps[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                        maps[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), maps)

                        nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)
                    }

                    userAgreement -> {
                        //跳转到用户协议
                        nav().navigateAction(R.id.action_to_webFragment, Bundle().apply {
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        })
                    }

                    privacyPolicy -> {
                        //跳转到隐私政策
                        nav().navigateAction(R.id.action_to_webFragment, Bundle().apply {
                            // Uses the same keys pattern as the user agreement Bundle, so a key
                            // renamed in one branch must be renamed in the other.
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        })
                    }

                    aboutUs -> {
                        nav().navigateAction(R.id.action_settingFragment_to_aboutUsFragment)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
