/*
 * Runs the account page: RequestUserInfoModel is asked for account info, and its observed result
 * fills the coin and gold counts, while balance events from the app-wide view model overwrite the
 * coin text directly. An ad for slot 110 is loaded lazily, either from the cache or after a fresh
 * load, and is then placed in the ad container with a close button that appears two seconds later
 * if the layout is still visible. Row clicks send stats events, switch tabs or navigate. The three
 * ad view fields are set only in loadAd, so before it runs the view steps of renderAd,
 * showAdCloseButton and clearAdView are skipped.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.o0OOu39f
import com.elvetor.ad.main.YyAd
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.StringCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.CommonUserInfo
import com.peltenia.ptphoto.databinding.FragmentWifiMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclick

class WifiMineFragment : BaseFragment1<MineViewModel, FragmentWifiMineBinding>() {
    /**
     * Scoped to this fragment by viewModels(), so initView, onResume and refreshUserInfo all send
     * requests through one instance, and the same userInfo LiveData receives every result.
     */
    private val userInfoModel: RequestUserInfoModel by viewModels()

    companion object { @JvmField val TAG = StringDecoder.decode("", "") } // 我的页面日志

    /**
     * These fields stay null until loadAd copies them from the binding, and the ?. calls below
     * skip their steps while they are null.
     */
    private var adLayout: ViewGroup? = null    // 广告布局
    private var adCloseButton: ImageView? = null   // 广告关闭按钮
    private var adContainer: ViewGroup? = null // 广告容器

    /**
     * When no config exists for slot 110 nothing is shown. A cached ad is rendered at once.
     * Otherwise a load starts with the width from setAdWidth, and fetchAd runs only on success,
     * while a failure is only logged.
     */
    private fun loadAd() {
        adLayout = mViewBind.adLayout       // 广告布局
        adContainer = mViewBind.adContainer    // 广告容器
        adCloseButton = mViewBind.ivAdClose       // 广告关闭按钮
        adCloseButton?.setOnClickListener { clearAdView() }   // 设置广告关闭按钮点击事件，点击后清除广告视图
        // 根据广告位ID查找广告配置
        val adConfig = AdConfigManager.getInstance().findAdConfig(110)
        if (adConfig != null) {
            // 判断是否有缓存的广告
            if (AdHelper.hasCachedAd(adConfig.adId)) {
                fetchAd(adConfig.adId)  // 如果有缓存的广告，获取并显示广告
            } else {
                // 如果没有缓存的广告，加载广告，设置宽度并回调是否加载成功
                AdHelper.loadAd(context, adConfig, object : AdHelper.AdLoadCallback {
                    override fun onSuccess() {
                        fetchAd(adConfig.adId)  // 加载成功，获取并显示广告
                    }

                    override fun onFail(msg: String) {
                        LogUtils.οOοΟ0(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + msg
                        ) // 加载失败，记录日志
                    }
                }, setAdWidth())
            }
        }
    }

    private fun showBalance(balance: Double) {
        // Writes to the same view that updateUserInfo fills, so whichever of the two sources
        // reports last decides the shown balance.
        mViewBind?.tvCoinBalance!!.text = TextFormatter.instance.formatFloor(balance) + ""
    }

    private fun setAdWidth(): Int {
        // The width passed to AdHelper.loadAd is the value of ScreenUtils.O0Oοο less
        // o0OOu39f.ΟΟoΟ0(24f). For example, 1080 and 72 give 1008.
        val width = ScreenUtils.O0Oοο()
        return (width - o0OOu39f.ΟΟoΟ0(24f))
    }

    @SuppressLint("SetTextI18n")
    private fun updateUserInfo(info: CommonUserInfo) {
        LogUtils.οOοΟ0(TAG, StringDecoder.decode("", "") + info.userHaveScore1Num.toString())
        var coinText = String.format(StringDecoder.decode("", ""), info.userHaveScoreTwoNum)
        try {
            if (coinText.contains(StringDecoder.decode("", ""))) {
                coinText = coinText.substring(0, coinText.length - 2)
            }
            mViewBind.tvCoinBalance.text = TextFormatter.instance.formatFloor(info.userHaveScoreTwoNum)
            mViewBind.tvGoldNum.text = (info.userHaveScore1Num).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only native-express ads are rendered. For any other kind only a log line is written and the
     * container is left as it was.
     */
    private fun fetchAd(id: Int) {
        val yyAd = AdHelper.getYyAd(id)  // 根据广告位ID获取广告对象
        LogUtils.οOοΟ0(TAG, StringDecoder.decode("", "") + yyAd)  // 记录日志
        if (yyAd.isNativeExpress) {  // 判断是否是原生广告模板类型
            renderAd(yyAd)  // 渲染广告
        } else {
            LogUtils.οOοΟ0(TAG, StringDecoder.decode("", ""))  // 记录日志
        }
    }

    private fun renderAd(ad: YyAd) {
        val view = ad.view   // 获取广告视图
        LogUtils.οOοΟ0(TAG, StringDecoder.decode("", "") + view) // 记录日志
        // A view that still has a parent is detached first, because ViewGroup.addView throws when
        // the child already belongs to another parent.
        if (view != null) {
            // 如果视图已经有父视图，则将其从父视图中移除
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            adLayout?.setVisibility(View.VISIBLE)  // 设置广告布局可见
            adContainer?.addView(view)      // 添加广告视图到广告容器
            // Exposure is reported and click handling is attached even when adContainer is null,
            // since only the view calls use ?.
            ad.exposure(view)           // 调用广告曝光方法
            ad.onAdClicked(adContainer, adContainer)    // 设置广告点击事件
            // The close button appears two seconds later, and only if the layout is still visible
            // then, so an ad closed within that time keeps the button hidden.
            ThreadUtils.runOnUiThreadDelayed(Runnable {   // 延迟显示关闭按钮
                showAdCloseButton()  // 显示广告关闭按钮
            }, 2000)
        }
    }

    private fun showAdCloseButton() {
        if (adLayout != null && adLayout?.getVisibility() == View.VISIBLE) {
            adCloseButton?.visibility = View.VISIBLE  // 如果广告布局可见，则显示关闭广告按钮
        }
    }

    private fun clearAdView() {
        adContainer?.removeAllViews()        // 移除广告容器下所有视图
        // INVISIBLE hides the layout but keeps its space in the parent, unlike GONE.
        adLayout?.setVisibility(View.INVISIBLE)   // 设置广告布局为不可见
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindClicks()  // 设置点击事件
        // The observer is registered before the first request so that the result of
        // refreshUserInfo reaches updateUserInfo. It is bound to the fragment as lifecycle owner.
        userInfoModel.userInfo.observe(this) { updateUserInfo(it) }
        refreshUserInfo()
        // The text is a decoded prefix plus StringCache.fetchLastValue(), and
        // FeatureFlags.isEnabled() picks which of two decode calls supplies the prefix.
        if (FeatureFlags.isEnabled()) {
            mViewBind.tvLastValue.text = StringDecoder.decode("", "") + StringCache.fetchLastValue()
        } else {
            mViewBind.tvLastValue.text = StringDecoder.decode("", "") + StringCache.fetchLastValue()
        }
        // balanceEvent delivers a Double from elsewhere in the app to showBalance.
        appViewModel().balanceEvent().observeInFragment(this){ showBalance(it) }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The ad views are bound only here, so no ad work happens until BaseFragment1 calls
        // lazyLoadData.
        loadAd() // 懒加载，加载广告
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
        // The account is requested on every resume, so returning from pages such as withdraw
        // refreshes the counts. Each resume also sends one stats event.
        userInfoModel.getUserAccountInfo()
        val map = HashMap<String, String>()
        map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map)
    }

    /**
     * Sends the same request that onResume sends, for callers that need fresh counts outside the
     * lifecycle.
     */
    fun refreshUserInfo() {
        userInfoModel.getUserAccountInfo()
    }

    fun bindClicks() {
        // One listener serves nine views and picks its branch by comparing the clicked view. The
        // reserved item is registered but its branch does nothing.
        setOnclick(mViewBind.ivBack, mViewBind.itemReserved, mViewBind.itemGoHome, mViewBind.itemWithdraw, mViewBind.itemPersonalRecommend, mViewBind.itemComplaint, mViewBind.itemWebPage, mViewBind.itemWebPageAlt, mViewBind.itemAboutUs) {
            if (it == mViewBind.ivBack) {
                nav().navigateUp()
            } else if (it == mViewBind.itemReserved) {
                // 此项点击不做处理
            } else if (it == mViewBind.itemGoHome) {
                val map = HashMap<String, String>()
                map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map)
                // The tab switch happens at once. The boolean write and the homeRefreshEvent are
                // posted through itemGoHome and run 100 ms later.
                appViewModel().selectedTab().setValue(Tab.HOME)
                mViewBind.itemGoHome.postDelayed({
                    KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                    appViewModel().homeRefreshEvent().setValue(true)
                }, 100)
            } else if (it == mViewBind.itemWithdraw) {
                val map = HashMap<String, String>()
                map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map)
                // Withdraw and complaint each send a two-entry stats event before navigating.
                // Personal recommend and about us navigate without one.
                nav().navigateAction(com.tjym.cmsrbfq.R.id.action_mainFragment_to_WifiGoldCoinWithdrawFragment) // 金币提现
            } else if (it == mViewBind.itemPersonalRecommend) {
                nav().navigateAction(com.tjym.cmsrbfq.R.id.action_settingFragment_to_personalRecommendFragment) // 个性化推荐
            } else if (it == mViewBind.itemComplaint) {
                val map = HashMap<String, String>()
                map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map)
                nav().navigateAction(com.tjym.cmsrbfq.R.id.action_mainfragment_to_complaintFragment) // 投诉
            } else if (it == mViewBind.itemWebPage) {
                // Both web items build a Bundle with two string entries taken from decode calls
                // and go to the same web destination. They differ only in those decoded values.
                val bundle = Bundle()
                bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                nav().navigateAction(com.tjym.cmsrbfq.R.id.action_to_webFragment, bundle)
            } else if (it == mViewBind.itemWebPageAlt) {
                val bundle = Bundle()
                bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                nav().navigateAction(com.tjym.cmsrbfq.R.id.action_to_webFragment, bundle)
            } else if (it == mViewBind.itemAboutUs) {
                nav().navigateAction(com.tjym.cmsrbfq.R.id.action_settingFragment_to_aboutUsFragment) // 关于我们
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
