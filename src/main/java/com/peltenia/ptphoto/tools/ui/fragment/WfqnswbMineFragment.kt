/*
 * Shows a settings-style screen that logs an analytics event when its view is set up and sends
 * taps on five rows to navigation destinations. initView builds a one-entry parameter map from
 * decoded strings, passes it to AppStatsUtil, then calls initClick to wire the rows. One shared
 * click lambda picks the destination by comparing the tapped view with each binding field. The
 * complaint row logs a second event before navigating, and both web rows open the same destination
 * with different bundle strings.
 */
package com.peltenia.ptphoto.tools.ui.fragment

import android.os.Bundle
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.databinding.FragmentWfqnswbMyBinding
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclick
import java.util.HashMap

class WfqnswbMineFragment : BaseFragment1<MineViewModel, FragmentWfqnswbMyBinding>() {
    /**
     * The companion's init block runs one decode call when the companion is first initialized and
     * discards the result.
     */
    companion object{
        init {
            StringDecoder.decode("", "")
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // 埋点
        val settingParams = HashMap<String, String>()
        // The key and value come from decode calls, so the logged parameter is fixed at runtime
        // and cannot be read from the source.
        settingParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), settingParams)
        // Wiring the clicks after the event is logged means each call to initView both tracks an
        // event and registers the listeners again.
        initClick()
    }



    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * 初始化点击事件
     */
    fun initClick() {
        // setOnclick hands every listed view to the same lambda, and the when matches the tapped
        // view by equality. A view that is not one of these five matches no branch and does
        // nothing.
        setOnclick(mViewBind.personalRecommendLayout,mViewBind.complaintLayout,mViewBind.webLayout1,mViewBind.webLayout2,mViewBind.aboutUsLayout) {
            when (it) {
                mViewBind.personalRecommendLayout ->  nav().navigateAction(R.id.action_settingFragment_to_personalRecommendFragment)
                mViewBind.complaintLayout->{
                    val settingParams = HashMap<String, String>()
                    settingParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                    settingParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                    // The event is sent before navigation, so it is recorded even if the
                    // navigation action then fails.
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), settingParams)
                    nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)
                }
                mViewBind.webLayout1-> {
                    // This branch and the next use the same action ID and differ only in the
                    // decoded strings put into the Bundle.
                    nav().navigateAction(
                        R.id.action_to_webFragment, Bundle().apply {
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        })
                }
                mViewBind.webLayout2-> {
                    nav().navigateAction(
                        R.id.action_to_webFragment, Bundle().apply {
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        })
                }
                mViewBind.aboutUsLayout-> {
                    nav().navigateAction(R.id.action_settingFragment_to_aboutUsFragment)
                }

            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
