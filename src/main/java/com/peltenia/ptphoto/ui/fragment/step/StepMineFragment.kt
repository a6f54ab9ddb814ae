/*
 * Drives a settings-style screen: on each resume it checks one runtime permission and either shows
 * today's step count from StepDataRepository or sets a decoded hint. A single shared click handler
 * sends the clicked items to navigation destinations. initView logs an analytics event and
 * registers the handler once, while the permission check repeats on every resume so the view
 * follows grant changes made elsewhere.
 */
package com.peltenia.ptphoto.ui.fragment.step

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.databinding.FragmentStepMineBinding
import com.peltenia.ptphoto.ui.stepdatabase.StepDataRepository
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclick
import UiHelpers.Callbacks.permission.PermissionChecker

class StepMineFragment : BaseFragment1<MineViewModel, FragmentStepMineBinding>() {

    companion object {
        init {
            // 类加载时调用一次解码
            StringDecoder.decode("", "")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        AppStatsUtil.trackEventWithParams(
            StringDecoder.decode("", ""), hashMapOf(StringDecoder.decode("", "") to StringDecoder.decode("", ""))
        )
        // Listeners are set once per view creation, unlike the step display, which refreshes in
        // onResume.
        initClick()
    }


    override fun onResume() {
        super.onResume()
        // 有权限时显示今日步数
        if (PermissionChecker.isGranted(YoYoApplication.getAppInstance(), arrayOf(StringDecoder.decode("", "")))) {

            mViewBind.tvPermissionHint.visibility = View.GONE
            mViewBind.tvTodaySteps.visibility = View.VISIBLE

            //今天步数
            val record = StepDataRepository.getInstance()?.getRecordByDate(TimeUtil.getMonthDay())
            // Today's record is keyed by TimeUtil.getMonthDay(); with no record or no repository
            // the count falls back to 0. The count and a decoded suffix are each followed by a
            // call with a value converted by ΟOOoο, 24 for the count and 14 for the suffix, and
            // oΟοOΟ ends the chain.
            SpanUtils.with(mViewBind.tvTodaySteps)
                .ΟΟoΟ0((record?.steps?: 0).toString())
                .οOοοO(com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(24))
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .οOοοO(com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(14))
                .oΟοOΟ()

        } else {
            mViewBind.tvPermissionHint.text = StringDecoder.decode("", "")
            // INVISIBLE, unlike GONE, keeps the step view's space in the layout, so surrounding
            // views don't shift while the permission is missing.
            mViewBind.tvTodaySteps.visibility = View.INVISIBLE
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    fun initClick(){

        // One handler serves all six views and branches on the clicked view in the when below;
        // tvPermissionHint is registered, but its branch does nothing.
        setOnclick(mViewBind.itemRecommend,mViewBind.itemComplaint,mViewBind.itemFirstWebLink,
            mViewBind.itemSecondWebLink,mViewBind.itemAboutUs,mViewBind.tvPermissionHint){
            when(it){
                //推荐页面
                mViewBind.itemRecommend->{
                    // Each destination is reached through an R.id action passed to navigateAction
                    // on the controller returned by nav().
                    nav().navigateAction(R.id.action_settingFragment_to_personalRecommendFragment)
                }
                //投诉页面
                mViewBind.itemComplaint->{
                    // Logs an event with two parameter pairs before navigating.
                    AppStatsUtil.trackEventWithParams(
                        StringDecoder.decode("", ""),
                        hashMapOf(
                            StringDecoder.decode("", "") to StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") to StringDecoder.decode("", "")
                        )
                    )
                    nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)
                }
                // 网页
                mViewBind.itemFirstWebLink->{
                    // Both web entries open the same destination, passing two decoded key/value
                    // string pairs in the arguments Bundle.
                    nav().navigateAction(
                        R.id.action_to_webFragment, Bundle().apply {
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                    )
                }
                // 网页
                mViewBind.itemSecondWebLink->{
                    nav().navigateAction(
                        R.id.action_to_webFragment, Bundle().apply {
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                    )
                }


                // 关于我们
                mViewBind.itemAboutUs->{
                    nav().navigateAction(R.id.action_settingFragment_to_aboutUsFragment)
                }
                // 权限提示：点击无操作
                mViewBind.tvPermissionHint->{
                }


            }
        }
    }


}
