/*
 * Runs a home screen with photo and video entry icons, a clickable recommendation banner and a
 * home ad slot, and sends each tap through VIP and first-use checks to PrivacyAssetsActivity or a
 * VIP purchase screen. Integer events from eventViewModel and taps on ivPhoto or ivVideo set
 * selectedTab and then call openPrivacyOrVip, which reads selectedTab, so the tab must be set
 * before that call. Player config results are written to KvCache and set newPersonFlow, which
 * decides whether the first-open dialogs and guide appear. oneUseDialogPending is set when the
 * user leaves for a VIP screen and lets a later true booleanEvent reopen the one-use dialog once.
 * Reward ads are shown by numeric id at many points through showRewardAd.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.zhpan.bannerview.BannerViewPager
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.eventViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.StringCache
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PlayerBannerBean
import com.peltenia.ptphoto.databinding.FragmentPrivatePictureHome4Binding
import com.peltenia.ptphoto.ui.activity.LocalVideoActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardTwoActivity
import com.peltenia.ptphoto.ui.activity.PrivacyAssetsActivity
import com.peltenia.ptphoto.ui.activity.SettingAppIconActivity
import com.peltenia.ptphoto.ui.activity.SettingPasswordActivity
import com.peltenia.ptphoto.ui.activity.SettingWindowEncryptionActivity
import com.peltenia.ptphoto.ui.activity.TryOpenVipActivity
import com.peltenia.ptphoto.ui.adapter.PlayerBannerAdapter
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer
import com.peltenia.ptphoto.ui.widget.GuideBuilder
import com.peltenia.ptphoto.ui.widget.dialog.NewPeopleSettingPasswordDialog
import com.peltenia.ptphoto.ui.widget.dialog.OneUseOpportunityDialog
import com.peltenia.ptphoto.ui.widget.dialog.PrivacyPictureVideoBannerDialog
import com.peltenia.ptphoto.ui.widget.dialog.PrivacyPictureWrongBannerDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestShortVideoViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.startNewActivity
import org.json.JSONObject

/**
 * The generic arguments give BaseFragment1 the MineViewModel and the binding type behind
 * mViewBind, which every view access here goes through.
 */
class PrivatePictureHome4Fragment : BaseFragment1<MineViewModel, FragmentPrivatePictureHome4Binding>() {
    /**
     * Set to 1 by the photo paths and to 2 by the video paths. It is sent as an extra to
     * PrivacyAssetsActivity and picks the text in showOneUseDialog and the VIP source extra in
     * openPrivacyOrVip.
     */
    internal var selectedTab = 1
    private val requestUserInfoModel: RequestUserInfoModel by viewModels()
    private val requestHomeViewModel: RequestHomeViewModel by viewModels()
    private val requestShortVideoViewModel: RequestShortVideoViewModel by viewModels()
    /**
     * Starts at 1 and is overwritten from isNewPersonFlow of the first player config entry. Only
     * the value 1 lets createObserver run the first-open branch.
     */
    private var newPersonFlow = 1

    // Set when the user goes to open VIP from the one-use dialog
    private var oneUseDialogPending = false

    /**
     * Assigned in setupBanner by casting mViewBind.bannerView, so it stays null until initView has
     * run.
     */
    private var bannerPager: BannerViewPager<PlayerBannerBean>? = null

    internal var isGuideShown = false
    internal var isCanShowAds = true

    /**
     * Built lazily by RecommendListProvider and mutable because initView may remove items. The
     * banner click handler indexes this same list by page position, so the list handed to the
     * banner and this field must stay the same object in the same order.
     */
    private val mRecommendList: MutableList<PlayerBannerBean> by lazy(RecommendListProvider)

    /**
     * Registered when the fragment is constructed, since the Activity Result API needs
     * registration before the fragment is started. The result is ignored, and returning from
     * SettingPasswordActivity always shows reward ad 215.
     */
    private val settingPasswordLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            showRewardAd(215)
        }

    /**
     * Connects the event bus and the player config results to this fragment. Each observer is
     * scoped to the fragment as its lifecycle owner.
     */
    override fun createObserver() {
        super.createObserver()
        // Every integer event is passed through. handleEntryEvent treats 1 as the video side and
        // 2, null or any other value as the photo side.
        eventViewModel.integerEvent.observeInFragment(this) { handleEntryEvent(it) }

        // The flag is cleared before the dialog is shown, so repeated true events reopen the
        // one-use dialog only once for each trip to a VIP screen. False events are ignored.
        eventViewModel.booleanEvent.observeInFragment(this) { pending ->
            if (pending && oneUseDialogPending) {
                oneUseDialogPending = false
                showOneUseDialog()
            }
        }

        // Only index 0 of playerConfigVOList is read. A null result or an empty list skips the
        // caching but still reaches the branch below, using whatever newPersonFlow already holds.
        requestHomeViewModel.playerConfigData.observe(this) {
            if(it != null && it.playerConfigVOList.isNotEmpty()) {
                KvCache.putInt(StringDecoder.decode("", ""), it.playerConfigVOList[0].isIntimatePhotoLibraryContentShow)
                KvCache.putInt(StringDecoder.decode("", ""), it.playerConfigVOList[0].isIntimatePhotoLibraryEntrance)
                KvCache.putInt(StringDecoder.decode("", ""), it.playerConfigVOList[0].isIntimateVideoLibraryEntrance)
                KvCache.putInt(StringDecoder.decode("", ""), it.playerConfigVOList[0].isIntimateWallpaperLibraryEntrance)
                KvCache.putInt(StringDecoder.decode("", ""), it.playerConfigVOList[0].isIntimateWallpaperLibraryContentShow)
                newPersonFlow = it.playerConfigVOList[0].isNewPersonFlow
            }

            // Takes the first-open path only when the stored boolean (true when absent) is set,
            // premium is allowed and newPersonFlow is 1. For example, a config with
            // isNewPersonFlow = 0 goes to the else branch, which shows ad 183 only when premium is
            // allowed.
            if(KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true) && FeatureFlags.isPremiumAllowed() && newPersonFlow ==1){
                // The reward ad is delayed 1000 ms, and the empty error consumer drops any timer
                // error.
                RxTimer.timer(1000).subscribe({ showRewardAd(182) }, { })
                if(newPersonFlow == 1) {
                    // 首次打开隐私
                    showFirstOpenDialogs()
                }
            } else {
                if(FeatureFlags.isPremiumAllowed()) {
                    showRewardAd(183)
                }
            }
        }
    }

    @RequiresApi(26)
    override fun initView(savedInstanceState: Bundle?) {
        // Each icon gets its _gy drawable only when premium is allowed and a cached int equals 1.
        // The int reads as 1 when the key is absent, so a fresh install with premium allowed shows
        // the _gy set.
        mViewBind.ivPhoto.setImageResource(if (FeatureFlags.isPremiumAllowed() && KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) R.drawable.icon_private_pictures_home_photograph_gy else R.drawable.icon_private_pictures_home_photograph)
        mViewBind.ivVideo.setImageResource(if (FeatureFlags.isPremiumAllowed() && KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) R.drawable.icon_private_pictures_home_video_gy else R.drawable.icon_private_pictures_home_video)
        mViewBind.ivTop.setImageResource(if (FeatureFlags.isPremiumAllowed() && KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) R.drawable.ic_home_top_gy else R.drawable.ic_home_top)

        // 状态栏设置
        activity?.let { Ou3bfOu39fO_2.o0OOΟ(it, false); Ou3bfOu39fO_2.OoοOO(it) }

        mViewBind.ivPhoto.setOnClickListener {
            onPhotoClick()
        }

        mViewBind.ivVideo.setOnClickListener {
            onVideoClick()
        }

        // For channel types 2 and 30, banner entries with id 4 are removed before setupBanner
        // receives the list, which keeps pages and list indices aligned. An exception is printed
        // and the rest of setup continues.
        if(FeatureFlags.getChannelType() == 2 || FeatureFlags.getChannelType() == 30) {
            try {
                mRecommendList.removeIf {
                    it.id == 4
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // setupBanner must run before showHomeAd and before any refreshFirstUseState call, because
        // both the click handler and the first-use updates depend on the banner data.
        setupBanner()
        showHomeAd()

        // Builds a one-field JSON event and passes it to u39fu39fou39f0.OοOΟO. The same pattern
        // recurs at each tap and dialog below.
        JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
        }

        // Starts the account and config requests. Their results arrive later through the observers
        // registered in createObserver.
        requestUserInfoModel.getUserAccountInfo()
        requestHomeViewModel.getFlopConfig()

        // The cached last value is shown only when it differs from the decoded comparison string.
        // The view is reached with a safe call, so a missing tvLastValue is skipped.
        if(StringCache.fetchLastValue() != StringDecoder.decode("", "")) {
            mViewBind.tvLastValue?.text = StringCache.fetchLastValue()
        }
    }

    /**
     * Configures the banner in this order: indicator, colors, lifecycle and adapter, then the
     * click listener, timing and finally the data. Passing the list last means the earlier
     * settings are already in place when pages are first drawn.
     */
    private fun setupBanner() {
        // 从布局中获取 ViewPager
        bannerPager = mViewBind.bannerView as BannerViewPager<PlayerBannerBean>

        bannerPager?.apply {
            // 设置指示器
            o0ΟΟ0(mViewBind.indicatorView)

            // 设置指示器颜色
            ΟOOοΟ(Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", "")))
            // Ties the banner to the fragment lifecycle, not to the view's.
            ΟΟoΟO(this@PrivatePictureHome4Fragment.lifecycle)
            // 设置适配器
            OOΟOo(PlayerBannerAdapter(context))
            o0ΟOO(8)
            // The position is looked up in mRecommendList, so this handler depends on the list
            // passed to oΟοOΟ below. Ids 1 to 4 each open their own screen, and any other id does
            // nothing.
            ΟOoΟο({ _, position ->
                when(mRecommendList[position].id) {
                    1 -> {
                        startNewActivity(LocalVideoActivity::class.java)
                    }
                    2 -> {
                        // Before opening the password screen, records a two-field event with the
                        // same JSON pattern.
                        JSONObject().apply {
                            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
                        }
                        startNewActivity(SettingPasswordActivity::class.java)
                    }
                    3 ->  {
                        val intent = Intent(YoYoApplication.appContext, SettingWindowEncryptionActivity::class.java)
                        // 为了让非 Activity 的 Context 也能启动 Activity，添加此 Flag
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        startActivity(intent)
                    }
                    4 -> {
                        // Records a two-field event before opening the app icon screen.
                        JSONObject().apply {
                            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
                        }
                        startNewActivity(SettingAppIconActivity::class.java)
                    }
                }
            }, true)
            // 自动轮播间隔时间（毫秒）
            oΟOοΟ(3000)

            // 页面切换动画时长（毫秒）
            oΟο0O(1000)

            // 设置数据并刷新
            oΟοOΟ(mRecommendList)

        }
    }

    /**
     * Uses ad slot 156 and returns quietly when that slot has no config. The container is emptied
     * first, so later calls from setUserVisibleHint replace the ad instead of stacking a second
     * one.
     */
    private fun showHomeAd() {
        val adConfig = AdConfigManager.getInstance().findAdConfig(156)
        adConfig?:return
        mViewBind.adContainer.removeAllViews()

        // adType 5 loads a banner whose width argument is u3bfo0u39f0.O0Oοο() minus
        // o0OOu39f.ΟΟoΟ0(20F). Every other type takes the feed path.
        if(adConfig.adType == 5) {
            AdHelper.loadBanner(requireActivity(), mViewBind.adContainer, adConfig, u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(20F), true, object :
                AdHelper.AdLoadCallback {
                override fun onSuccess() {

                }

                // A load failure, a dismissal and a show failure all hide the container. The
                // success, ECPM, click and close callbacks do nothing.
                override fun onFail(msg: String?) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), msg)
                    mViewBind.adContainer?.visibility = View.GONE
                }
            }, object : AdHelper.AdBannerCallback {
                override fun onAdDismissed(data: EcpmBean, isTimeout: Boolean) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), isTimeout)
                    mViewBind.adContainer?.visibility = View.GONE
                }

                override fun onEcpmReceived(data: EcpmBean) {

                }

                override fun onAdClick2() {
                }

                override fun onAdFailed(msg: String?) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), msg)
                    mViewBind.adContainer?.visibility = View.GONE
                }

                override fun onAdClosed() {

                }
            })
        } else {
            loadFeedAd(adConfig)
        }
    }

    // 添加广告视图的辅助方法
    private fun addAdView(yyAd: YyAd) {
        val view = yyAd.view

        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + view)

        // A View can belong to only one parent, and addView throws IllegalStateException if the
        // view is still attached elsewhere, so it is detached first.
        view?.let {
            // 检查视图是否已经有父视图
            if (it.parent != null) {
                (it.parent as? ViewGroup)?.removeView(it)
            }

            // 添加广告视图到容器
            mViewBind.adContainer?.addView(it)

            // Exposure and click handling are registered only after the view is in the container.
            // The container is passed as both arguments to onAdClicked.
            yyAd.exposure(it)
            yyAd.onAdClicked(mViewBind.adContainer, mViewBind.adContainer)
        }
    }

    /**
     * Shows two dialogs one after the other without waiting, so the wrong-banner dialog is created
     * right after the video-banner dialog is shown. Agreeing and refusing in the first dialog lead
     * to the same guide and reward ad 185.
     */
    private fun showFirstOpenDialogs() {
        val ctx = requireContext()
        PrivacyPictureVideoBannerDialog(
            ctx,
            object : PrivacyPictureVideoBannerDialog.Callback2{
                override fun onAgree() {
                    showFristGuide()
                    showRewardAd(185)
                }
                override fun onRefuse() {
                    showFristGuide()
                    showRewardAd(185)
                }
            }
        ).show()
        // Records the first-open dialog event between the two show calls.
        JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
        }

        // 首次打开横幅挂件弹窗
        val activity = requireActivity()
        PrivacyPictureWrongBannerDialog(
            activity,
            object : PrivacyPictureWrongBannerDialog.DialogCallback{
                override fun onConfirm() {
                    // When the stored boolean is false, the password dialog opens first and ad 62
                    // follows 1000 ms later. Otherwise ad 62 is shown at once. Confirm and close
                    // behave the same.
                    if (!KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                        setPasswordTrip()
                        RxTimer.timer(1000).subscribe({ showRewardAd(62) }, { })
                    } else {
                        showRewardAd(62)
                    }
                }

                override fun onClose() {
                    if (!KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                        setPasswordTrip()
                        RxTimer.timer(1000).subscribe({ showRewardAd(62) }, { })
                    } else {
                        showRewardAd(62)
                    }
                }
            }
        ).show()
    }

    /**
     * VIP status here means only the premium feature flag, so every "not VIP" branch follows
     * FeatureFlags.isPremiumAllowed().
     */
    private fun isNotVip(): Boolean = !FeatureFlags.isPremiumAllowed()

    /**
     * selectedTab picks the content string, which becomes both the dialog text and the extra sent
     * to the VIP card screens.
     */
    private fun showOneUseDialog() {
        val content = if (selectedTab == 1) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }

        val activity = requireActivity()
        OneUseOpportunityDialog(
            activity,
            content,
            object : OneUseOpportunityDialog.OneUseOpportunityCallback {
                // 使用机会弹窗中的广告解锁按钮
                override fun onAdUnlock() {
                    showRewardAd(150)
                }
                // 点击开通会员按钮跳转
                override fun onOpenVip() {
                    // Set before leaving, so a later true booleanEvent reopens this dialog once.
                    oneUseDialogPending = true

                    // When the cached int is 0 (also when absent), TryOpenVipActivity opens.
                    // Otherwise the feature flags choose between the two VIP card screens.
                    if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
                        startNewActivity(TryOpenVipActivity::class.java)
                    } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                        val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), content)
                        startActivity(intent)
                    } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                        val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), content)
                        startActivity(intent)
                    } else {
                        val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), content)
                        startActivity(intent)
                    }
                }
                // 使用机会弹窗上的关闭按钮
                override fun onClose() {
                    showRewardAd(169)
                }

            }
        ).show()

        // Reward ad 158 is requested 200 ms after the dialog is shown, while it is still open.
        RxTimer.timer(200).subscribe({ showRewardAd(158) }, { })
    }

    /**
     * Does nothing for premium users. For others, it sets vipTag and watchTag from stored booleans
     * that count as true when absent, and copies a stored first-use flag into banner items 1 and
     * 3.
     */
    fun refreshFirstUseState() {
        if (isNotVip()) {
            // 首次打开开启VIP显示
            if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                mViewBind.vipTag.visibility = View.VISIBLE
            } else {
                mViewBind.vipTag.visibility = View.GONE
            }
            // 首次打开开始观看显示
            if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                mViewBind.watchTag.visibility = View.VISIBLE
            } else {
                mViewBind.watchTag.visibility = View.GONE
            }

            // 同步更新 Banner 列表里的数据
            try {
                (mViewBind.bannerView.data[1] as PlayerBannerBean).isFirstUse = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                // 强制刷新这一页
                mViewBind.bannerView.adapter.notifyItemChanged(1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If the banner holds fewer than four items, for example after id 4 was removed, index
            // 3 throws. The exception is caught here so that item 1's update still stands.
            try {
                (mViewBind.bannerView.data[3] as PlayerBannerBean).isFirstUse = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                mViewBind.bannerView.adapter.notifyItemChanged(3)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //播放看广告
    // the steps under the names its reward-ad callback calls
    internal fun showRewardAdById(id: Int) = showRewardAd(id)
    /**
     * These wrappers give code elsewhere in the module access to private steps, such as the reward
     * callback built in showRewardAd with this fragment.
     */
    internal fun triggerSetPassword() = setPasswordTrip()
    internal fun triggerOneUseDialog() = showOneUseDialog()

    /**
     * Always records an event with the ad type name for the id and one of two values, depending on
     * whether a config exists. The ad is shown only when a config exists and its adId is above 0,
     * so an id with no config is logged but not shown.
     */
    private fun showRewardAd(id: Int) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(id)
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), AdHelper.getAdTypeName(id))
        if (adConfig != null) {
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObject)

        if(adConfig != null && adConfig.adId > 0) {
            // The callback receives the original id and this fragment, so it can call back into
            // the internal wrappers above.
            AdHelper.showAdById(activity, adConfig.adPlace, PrivatePictureHome4RewardAdCallback(id, this))
        }
    }

    /**
     * Reads three cached values. The privacy guide flag defaults to false, openType to 0 and the
     * first-open flag to true.
     */
    private fun openPrivacyOrVip() {
        val privacyGuideShow = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)
        val openType = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val firstOpen = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)

        // openType 6 goes straight to PrivacyAssetsActivity, whatever the other flags say.
        if (openType == 6) {
            val mIntent = Intent(YoYoApplication.appContext, PrivacyAssetsActivity::class.java)
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mIntent.putExtra(StringDecoder.decode("", ""), selectedTab)
            startActivity(mIntent)
        } else if (!privacyGuideShow) {
            oneUseDialogPending = true
            if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
                startNewActivity(TryOpenVipActivity::class.java)
            } else if(FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                // selectedTab chooses the source string sent to the VIP card screen.
                val vipOpenFrom = if (selectedTab == 1)
                    StringDecoder.decode("", "") else StringDecoder.decode("", "")
                val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), vipOpenFrom)
                startActivity(intent)
            } else {
                val vipOpenFrom = if (selectedTab == 1)
                    StringDecoder.decode("", "") else StringDecoder.decode("", "")
                val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), vipOpenFrom)
                startActivity(intent)
            }
        } else {
            if (openType == 1 && !firstOpen) {
                if (selectedTab == 1) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
            } else {
                // This branch is reached when the guide flag is true and not both openType == 1
                // and the first-open flag being false hold. For example, openType 3 with the flag
                // true opens PrivacyAssetsActivity.
                val mIntent = Intent(YoYoApplication.appContext, PrivacyAssetsActivity::class.java)
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mIntent.putExtra(StringDecoder.decode("", ""), selectedTab)
                startActivity(mIntent)
            }
        }
    }

    /**
     * All three branches share one shape and differ only in selectedTab: event 1 sets 2, and
     * everything else, null included, sets 1.
     */
    private fun handleEntryEvent(type: Int?) {
        when (type) {
            1 -> {
                JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
                }
                selectedTab = 2

                if(isNotVip()) {
                    // The first-use flag is saved as false before the launch, so the next entry
                    // goes through openPrivacyOrVip. refreshFirstUseState then hides the tags
                    // right away.
                    if(KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),true)) {
                        KvCache.saveBoolean(StringDecoder.decode("", ""), false)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        // Uses the application context, so FLAG_ACTIVITY_NEW_TASK is needed for
                        // the launch.
                        val mIntent = Intent(YoYoApplication.appContext, PrivacyAssetsActivity::class.java)
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mIntent.putExtra(StringDecoder.decode("", ""), selectedTab)
                        startActivity(mIntent)

                        refreshFirstUseState()
                    } else {
                        openPrivacyOrVip()
                    }
                }else {
                    openPrivacyOrVip()
                }
            }
            2 -> {
                JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
                }
                selectedTab = 1

                if(isNotVip()) {
                    if(KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),true)) {
                        KvCache.saveBoolean(StringDecoder.decode("", ""), false)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        val mIntent = Intent(YoYoApplication.appContext, PrivacyAssetsActivity::class.java)
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mIntent.putExtra(StringDecoder.decode("", ""), selectedTab)
                        startActivity(mIntent)

                        refreshFirstUseState()
                    } else {
                        openPrivacyOrVip()
                    }
                }else {
                    openPrivacyOrVip()
                }
            }
            else -> {
                JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
                }
                selectedTab = 1

                if(isNotVip()) {
                    if(KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),true)) {
                        KvCache.saveBoolean(StringDecoder.decode("", ""), false)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        val mIntent = Intent(YoYoApplication.appContext, PrivacyAssetsActivity::class.java)
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mIntent.putExtra(StringDecoder.decode("", ""), selectedTab)
                        startActivity(mIntent)

                        refreshFirstUseState()
                    } else {
                        openPrivacyOrVip()
                    }
                }else {
                    openPrivacyOrVip()
                }
            }
        }
    }

    /**
     * Follows the same flow as handleEntryEvent for the photo side. selectedTab is set to 1 before
     * any navigation reads it.
     */
    private fun onPhotoClick() {
        JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
        }
        selectedTab = 1

        if(isNotVip()) {
            val isFirstOpen = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),true)
            if(isFirstOpen) {
                KvCache.saveBoolean(StringDecoder.decode("", ""), false)
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                val mIntent = Intent(YoYoApplication.appContext, PrivacyAssetsActivity::class.java)
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mIntent.putExtra(StringDecoder.decode("", ""), selectedTab)
                startActivity(mIntent)

                refreshFirstUseState()
            } else {
                openPrivacyOrVip()
            }
        }else {
            openPrivacyOrVip()
        }
    }

    /**
     * A null config returns quietly. A cached ad is shown at once and skips loading.
     */
    private fun loadFeedAd(adConfig: AdConfigBean?) {
        adConfig ?: return
        if (AdHelper.hasCachedAd(adConfig.adId) == true) {
            showAd(adConfig.adId)
            return
        }

        // On success, showAd reads the ad by id. A load failure is ignored and leaves the
        // container empty. The width argument here subtracts o0OOu39f.ΟΟoΟ0(24F) instead of the
        // banner's 20F.
        AdHelper.loadAd(context, adConfig, object : AdHelper.AdLoadCallback {
            override fun onSuccess() {
                showAd(adConfig.adId)
            }

            override fun onFail(msg: String?) {
            }
        }, u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24F))
    }

    /**
     * Only native express ads are added to the container. Any other ad is logged and dropped.
     */
    private fun showAd(adConfigId: Int) {
        val myAd = AdHelper.getYyAd(adConfigId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + myAd)

        // 只处理信息流广告
        if (myAd.isNativeExpress) {
            addAdView(myAd)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            return
        }
    }

    /**
     * Confirming opens SettingPasswordActivity through the launcher, which shows ad 215 on return.
     * Declining shows ad 214 at once.
     */
    private fun setPasswordTrip() {
        NewPeopleSettingPasswordDialog(requireActivity()) { confirmed ->
            if (confirmed) {
                settingPasswordLauncher.launch(Intent(requireActivity(), SettingPasswordActivity::class.java))
            } else {
                showRewardAd(214)
            }
        }.show()
    }

    /**
     * Resets the banner to page 0 and calls O0oοΟ on it before the guide is placed over ivVideo.
     */
    private fun showFristGuide() {
        mViewBind.bannerView.setCurrentItem(0)
        mViewBind.bannerView.O0oοΟ()
        JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
        }

        val guideItem = GuideBuilder.create(mViewBind.ivVideo)
        guideItem.setLayoutId(R.layout.layout_private_video_guide)
        guideItem.setGravity(80)
        guideItem.setRadius(1)
        guideItem.setOnVisibleChanged { }
        guideItem.setOnDismiss { }
        // A tap on the guide switches to the video side, runs openPrivacyOrVip, calls οοOο0 on the
        // banner and then dismisses the guide.
        guideItem.setOnClick { controller: EasyGuideLayer.Controller ->
            JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
            }
            selectedTab = 2
            FeatureFlags.isPremiumAllowed()
            openPrivacyOrVip()
            mViewBind.bannerView.οοOο0()
            controller.dismiss()
        }
        guideItem.setOnViewCreated { }
        guideItem.setOnHighLightDraw { }

        EasyGuideLayer.with(requireActivity()).apply {
            this.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
            this.addGuide(guideItem)
            this.show()
        }

        // The flag is saved as false right after show is requested, not when the guide is
        // dismissed.
        KvCache.saveBoolean(StringDecoder.decode("", ""), false)
    }

    /**
     * Mirrors onPhotoClick with selectedTab set to 2, so PrivacyAssetsActivity and the VIP screens
     * receive the video side.
     */
    private fun onVideoClick() {
        JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), this)
        }
        selectedTab = 2

        if(isNotVip()) {
            val isFirstOpen = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),true)
            if(isFirstOpen) {
                KvCache.saveBoolean(StringDecoder.decode("", ""), false)
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                val mIntent = Intent(YoYoApplication.appContext, PrivacyAssetsActivity::class.java)
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mIntent.putExtra(StringDecoder.decode("", ""), selectedTab)
                startActivity(mIntent)

                refreshFirstUseState()
            } else {
                openPrivacyOrVip()
            }
        }else {
            openPrivacyOrVip()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return from the screens launched here, so the tags and banner items match
        // the stored flags the user may have changed.
        refreshFirstUseState()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads the home ad each time the fragment becomes visible. showHomeAd empties the
        // container first.
        if (isVisibleToUser) {
            showHomeAd()
        }
    }

    companion object {
        /**
         * Runs once when the class is initialized, before any instance exists. The decoded result
         * is discarded.
         */
        init {
            StringDecoder.decode("", "")
        }
    }
}
