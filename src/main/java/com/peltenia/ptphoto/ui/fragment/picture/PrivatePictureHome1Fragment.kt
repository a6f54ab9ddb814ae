/*
 * Runs a home screen for private pictures and videos. It wires taps to settings, local media and
 * PrivacyAssetsActivity, loads a banner ad, and on init requests user account info and player
 * config. Taps on the two icons and every privateEntryEvent value go through the same routing.
 * That routing sets homeType, then sends a free user's first entry straight to
 * PrivacyAssetsActivity, and every other entry through openPrivateAssets, which reads stored
 * access values. Player config results are written to KvCache and start a chain of reward ads and
 * dialogs. homeType, needGuide and the ad flags are shared fields that callbacks read later, so
 * each must be set before the screen or ad that depends on it starts.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.FragmentPrivatePictureHome1Binding
import com.peltenia.ptphoto.ui.activity.LocalPictureActivity
import com.peltenia.ptphoto.ui.activity.LocalVideoActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardTwoActivity
import com.peltenia.ptphoto.ui.activity.PrivacyAssetsActivity
import com.peltenia.ptphoto.ui.activity.SettingAppIconActivity
import com.peltenia.ptphoto.ui.activity.SettingPasswordActivity
import com.peltenia.ptphoto.ui.activity.SettingWindowEncryptionActivity
import com.peltenia.ptphoto.ui.activity.TryOpenVipActivity
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer
import com.peltenia.ptphoto.ui.widget.GuideBuilder
import com.peltenia.ptphoto.ui.widget.dialog.OneUseOpportunityDialog
import com.peltenia.ptphoto.ui.widget.dialog.PrivacyPictureVideoBannerDialog
import com.peltenia.ptphoto.ui.widget.dialog.PrivacyPictureWrongBannerDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestShortVideoViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject

class PrivatePictureHome1Fragment : BaseFragment1<MineViewModel, FragmentPrivatePictureHome1Binding>() {
    private val userInfoViewModel: RequestUserInfoModel by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()
    private val shortVideoViewModel: RequestShortVideoViewModel by viewModels()
    /**
     * Set to 1 by the picture entries and to 2 by the video entries. It is read afterwards by
     * openPrivateAssets, showOneUseDialog and the reward-ad dismiss callback to pick intent extras
     * and titles, so every route assigns it before it starts anything.
     */
    private var homeType=1
    /**
     * Set to true whenever the user is sent to a VIP screen from openPrivateAssets or the one-use
     * dialog. The vipResultEvent observer clears it before showing the one-use dialog, so one VIP
     * trip gives at most one dialog.
     */
    private var needGuide: Boolean=false
    /**
     * Only the dismiss callback for ad space 150 reads this. When it is true, the callback clears
     * it and opens PrivacyAssetsActivity, then returns before any other handling.
     */
    private var isAdClosed: Boolean=false
    /**
     * Lets ad space 183 show itself once more after its first dismissal. Once false it stays false
     * for the life of this fragment instance.
     */
    private var isRewardAdLoad: Boolean=true
    /**
     * Defaults to 1 and is overwritten from the first player config entry. Only the value 1,
     * together with the first-login flag and premium allowed, selects the ad-182 first-run path.
     */
    private var newPersonFlow: Int = 1

    companion object {
        init {
            StringDecoder.decode("", "")
        }
    }

    /**
     * Lint flags calls to this method from code that may run below API level 26.
     */
    @RequiresApi(26)
    override fun initView(savedInstanceState: Bundle?) {
        // Builds a two-field JSONObject and passes it with a decoded name to
        // u39fu39fou39f0.ΟΟoΟ0.OοOΟO before opening the password settings screen. The app-icon
        // entry below follows the same pattern.
        mViewBind.flCheckPassword.clickNoRepeat {
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
            startNewActivity(SettingPasswordActivity::class.java)
        }
        mViewBind.flCheckAppIcon.clickNoRepeat {
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
            startNewActivity(SettingAppIconActivity::class.java)
        }
        // Both Ou3bfOu39fO_2 calls need the host activity, so the let skips them while the
        // fragment is detached.
        activity?.let {
            Ou3bfOu39fO_2.o0OOΟ(it, false)
            Ou3bfOu39fO_2.OoοOO(it)
        }
        /**
         * 图片，视频区域
         */
        mViewBind.ivIcon.setImageResource(
            if (FeatureFlags.isPremiumAllowed() && KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1)
                R.drawable.icon_private_pictures_home_photograph_gy
            else
                R.drawable.icon_private_pictures_home_photograph
        )
        mViewBind.ivVideoIcon.setImageResource(
            if (FeatureFlags.isPremiumAllowed() && KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1)
                R.drawable.icon_private_pictures_home_video_gy
            else
                R.drawable.icon_private_pictures_home_video
        )
        // Picture entry. homeType is set to 1 before isFreeUser runs, so the intent extra and any
        // later openPrivateAssets call carry the picture value.
        mViewBind.ivIcon.setOnClickListener {
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
            homeType=1
            if (isFreeUser()) {
                // The default is true, so a free user's first tap takes this branch. Writing false
                // at once sends every later tap to openPrivateAssets.
                val showGuide = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                if (showGuide) {
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    // The intent is started through the fragment with FLAG_ACTIVITY_NEW_TASK
                    // added, and homeType is put as an extra for PrivacyAssetsActivity.
                    val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(StringDecoder.decode("", ""), homeType)
                    startActivity(intent)
                    // Re-reads the stored module flags so the bottom rows reflect the value just
                    // written.
                    updateBottomViews()
                } else {
                    openPrivateAssets()
                }
            } else {
                openPrivateAssets()
            }
        }
        // Video entry. It follows the same steps as the picture icon but with homeType 2.
        mViewBind.ivVideoIcon.setOnClickListener {
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
            homeType=2
            if (isFreeUser()) {
                val showGuide = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                if (showGuide) {
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(StringDecoder.decode("", ""), homeType)
                    startActivity(intent)
                    updateBottomViews()
                } else {
                    openPrivateAssets()
                }
            } else {
                openPrivateAssets()
            }
        }
        mViewBind.flOpenVip.clickNoRepeat {
            startNewActivity(OpenVipCardActivity::class.java)
        }
        mViewBind.rlLocation.clickNoRepeat {
            startNewActivity(LocalPictureActivity::class.java)
        }
        mViewBind.rlVideoLocation.clickNoRepeat {
            startNewActivity(LocalVideoActivity::class.java)
        }
        // Device types 2 and 30 hide the app-icon entry. updateBottomViews also hides the asset
        // row for type 2.
        if (FeatureFlags.deviceType() == 2 || FeatureFlags.deviceType() == 30) {
            mViewBind.flCheckAppIcon.visibility = View.GONE
        }
        // This entry uses plain setOnClickListener rather than clickNoRepeat, so each tap starts
        // SettingWindowEncryptionActivity.
        mViewBind.flPictureEncryption.setOnClickListener { view ->
            val intent = Intent(YoYoApplication.getAppContext(), SettingWindowEncryptionActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        // setUserVisibleHint can call this again. Each call clears flAdContainer before loading,
        // so repeated loads do not stack ad views.
        showBannerAd()
        //页面打开之后 统计
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        //用户信息
        userInfoViewModel.getUserAccountInfo()
        //玩家配置
        homeViewModel.getPlayerConfig()
    }

    /**
     * Showing a hidden fragment through a transaction does not call onResume, so the VIP row is
     * refreshed here when the fragment becomes shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateOpenVipVisibility()
        }
    }

    /**
     * A hidden fragment still resumes with its host, so the VIP row is refreshed only while
     * visible. updateBottomViews runs in both cases.
     */
    override fun onResume() {
        super.onResume()
        if (isVisible) {
            updateOpenVipVisibility()
        }
        updateBottomViews()
    }

    /**
     * When a pager marks this page visible, the banner is loaded again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            showBannerAd()
        }
    }

    /**
     * A user counts as free only because premium is not allowed. No account state is checked here.
     */
    private fun isFreeUser(): Boolean {
        return !FeatureFlags.isPremiumAllowed()
    }

    /**
     * VIP users never see the open-VIP row. Other users see it only while a stored int is 0 or
     * less, with an absent value counting as 0; for example, a stored 1 hides it.
     */
    private fun updateOpenVipVisibility() {
        if (FeatureFlags.isVip()) {
            mViewBind.flOpenVip.visibility = View.GONE
            return
        }
        mViewBind.flOpenVip.visibility =
            if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) <= 0) View.VISIBLE else View.GONE
    }

    /**
     * Only while premium is not allowed are the four module rows driven by stored booleans. Each
     * row is shown when its value is true or absent, and hidden when it is false. With premium
     * allowed, their visibility is left unchanged.
     */
    fun updateBottomViews() {
        if (!FeatureFlags.isPremiumAllowed()) {
            val binding = mViewBind
            binding.llPictureModule.visibility =
                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) View.VISIBLE else View.GONE
            binding.llVideoModule.visibility =
                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) View.VISIBLE else View.GONE
            binding.llWallpaperModule.visibility =
                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) View.VISIBLE else View.GONE
            binding.llAssetModule.visibility =
                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) View.VISIBLE else View.GONE
        }
        // Applied after the stored flags, so device type 2 hides the asset row even if its stored
        // value is true.
        if (FeatureFlags.deviceType() == 2) {
            mViewBind.llAssetModule.visibility = View.GONE
        }
    }

    /**
     * Looks up ad config 156; a null config skips everything. Type 5 is loaded as a banner into
     * flAdContainer with a width of u3bfo0u39f0.O0Oοο() minus o0OOu39f.ΟΟoΟ0(20.0f). Every other
     * type goes through loadAdConfig and the cached or native path.
     */
    private fun showBannerAd() {
        val bannerConfig = AdConfigManager.getInstance().findAdConfig(156)
        bannerConfig?.let {
            mViewBind.flAdContainer.removeAllViews()

            if (it.adType == 5) {
                AdHelper.loadBanner(
                    requireActivity(),
                    mViewBind.flAdContainer,
                    it,
                    u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(20.0f),
                    true,
                    object : AdHelper.AdLoadCallback {
                        override fun onSuccess() {

                        }

                        // A load failure, a banner failure and a dismissal all log a message
                        // through u3bfOu3bfu39f0.ΟoΟΟo and set the container to GONE.
                        override fun onFail(message: String) {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), message)
                            //失败后 隐藏广告容器
                            mViewBind.flAdContainer?.visibility = View.GONE
                        }
                    },
                    object : AdHelper.AdBannerCallback {
                        override fun onAdClosed() {
                        }

                        override fun onAdDismissed(ecpmBean: EcpmBean, isClose: Boolean) {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), isClose)
                            mViewBind.flAdContainer?.visibility = View.GONE
                        }

                        override fun onAdFailed(message: String) {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), message)
                            mViewBind.flAdContainer?.visibility = View.GONE
                        }

                        override fun onEcpmReceived(ecpmBean: EcpmBean) {

                        }

                        override fun onAdClick2() {

                        }
                    }
                )
            } else {
                loadAdConfig(bannerConfig)
            }
        }
    }

    /**
     * Shows an ad already cached for this id when AdHelper reports one. Otherwise it loads the ad
     * and shows it on success; a failed load and a null config both end silently.
     */
    private fun loadAdConfig(adConfig: AdConfigBean?) {
        if (adConfig != null) {
            if (AdHelper.hasCachedAd(adConfig.adId)) {
                showCachedAd(adConfig.adId)
            } else {
                AdHelper.loadAd(context, adConfig, object : AdHelper.AdLoadCallback {
                    override fun onSuccess() {
                        showCachedAd(adConfig.adId)
                    }

                    override fun onFail(message: String) {
                    }
                })
            }
        }
    }

    /**
     * Only native express ads are attached to the container. For any other kind, the ad is only
     * logged and nothing is shown.
     */
    private fun showCachedAd(adId: Int) {
        val ad = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ad)
        if (ad.isNativeExpress) {
            attachAdView(ad)
            return
        }
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * A view with a null view is skipped. exposure and onAdClicked run only after the view has
     * been added to flAdContainer.
     */
    private fun attachAdView(ad: YyAd) {
        val view = ad.view
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + view)
        if (view != null) {
            //先从原父布局移除 再加入广告容器
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            mViewBind.flAdContainer?.addView(view)
            ad.exposure(view)
            ad.onAdClicked(mViewBind.flAdContainer, mViewBind.flAdContainer)
        }
    }

    override fun createObserver() {
        super.createObserver()
        userInfoViewModel.userInfo.observe(this) {
            updateOpenVipVisibility()
        }
        // Value 1 routes to videos with homeType 2. Value 2 and any other value route to pictures
        // with homeType 1. Each branch uses the same first-entry check for free users as the icon
        // taps.
        appViewModel().privateEntryEvent().observeInFragment(this) {
            if (it == 1) {
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
                homeType=2
                if (isFreeUser()) {
                    val showGuide = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                    if (showGuide) {
                        KvCache.putBoolean(StringDecoder.decode("", ""), false)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra(StringDecoder.decode("", ""), homeType)
                        startActivity(intent)
                        updateBottomViews()
                    } else {
                        openPrivateAssets()
                    }
                } else {
                    openPrivateAssets()
                }
            } else if (it == 2) {
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
                homeType=1
                if (isFreeUser()) {
                    val showGuide = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                    if (showGuide) {
                        KvCache.putBoolean(StringDecoder.decode("", ""), false)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra(StringDecoder.decode("", ""), homeType)
                        startActivity(intent)
                        updateBottomViews()
                    } else {
                        openPrivateAssets()
                    }
                } else {
                    openPrivateAssets()
                }
            }else{
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
                homeType=1
                if (isFreeUser()) {
                    val showGuide = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                    if (showGuide) {
                        KvCache.putBoolean(StringDecoder.decode("", ""), false)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra(StringDecoder.decode("", ""), homeType)
                        startActivity(intent)
                        updateBottomViews()
                    } else {
                        openPrivateAssets()
                    }
                } else {
                    openPrivateAssets()
                }
            }

        }
        // Acts only on a true result after a VIP screen was opened from this fragment (needGuide
        // true). The flag is cleared before the dialog opens, so a repeated event does not open a
        // second one.
        appViewModel().vipResultEvent().observeInFragment(this) {
            if (it && needGuide) {
                needGuide = false
                showOneUseDialog()
            }
        }
        homeViewModel.playerConfigData.observe(this){
            // Only the first config entry is used. A null or empty list leaves the stored values
            // and the current newPersonFlow as they were, and the first-run check below still
            // runs.
            if (it != null && it.playerConfigVOList.isNotEmpty()) {
                KvCache.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList.get(0).isIntimatePhotoLibraryContentShow
                )
                KvCache.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList.get(0).isIntimatePhotoLibraryEntrance
                )
                KvCache.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList.get(0).isIntimateVideoLibraryEntrance
                )
                KvCache.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList.get(0).isIntimateWallpaperLibraryEntrance
                )
                KvCache.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList.get(0).isIntimateWallpaperLibraryContentShow
                )
                newPersonFlow =
                    it.playerConfigVOList.get(0).isNewPersonFlow
            }
            //首次进入
            val isFirstLogin = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
            if (isFirstLogin && FeatureFlags.isPremiumAllowed() && newPersonFlow == 1) {
                showRewardAd(182)
                if (newPersonFlow == 1) {
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    showPrivacyBanners()
                }
            } else if (FeatureFlags.isPremiumAllowed()) {
                showRewardAd(183)
            }
        }
    }

    /**
     * The dialog title depends on homeType. Choosing unlock shows ad 150, choosing VIP sets
     * needGuide and opens a VIP screen, and closing shows ad 169.
     */
    private fun showOneUseDialog() {
        val title = if (homeType == 1) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        OneUseOpportunityDialog(
            requireActivity(),
            title,
            object : OneUseOpportunityDialog.OneUseOpportunityCallback {
                override fun onAdUnlock() {
                    //广告解锁
                    showRewardAd(150)
                }

                override fun onOpenVip() {
                    //打开会员
                    needGuide = true
                    // A stored 0, or no stored value, opens TryOpenVipActivity. Otherwise,
                    // isFeatureDisabled12 together with premium allowed opens
                    // OpenVipCardTwoActivity, and any other case opens OpenVipCardActivity. Both
                    // card screens receive the dialog title as an extra.
                    val isFeatureDisabled12 = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                    if (isFeatureDisabled12 == 0) {
                        startNewActivity(TryOpenVipActivity::class.java)
                    } else {
                        if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                            val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), title)
                            startActivity(intent)
                        } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                            val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), title)
                            startActivity(intent)
                        } else {
                            val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), title)
                            startActivity(intent)
                        }
                    }
                }

                override fun onClose() {
                    showRewardAd(169)
                }
            }).show()
        //延迟后加载广告
        RxTimer.delay(200)
            .subscribe(
                {
                    showRewardAd(158)
                }
            ) { throwable ->
            }
    }

    /**
     * i selects both the ad config and the callback behaviour. The ad type name and whether a
     * config was found are passed to u39fu39fou39f0.ΟΟoΟ0.OοOΟO first, and the ad is shown only
     * when a config exists with an adId above 0.
     */
    private fun showRewardAd(i: Int) {
        val adSpace = AdConfigManager.getInstance().findAdConfig(i)
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), AdHelper.getAdTypeName(i))
        if (adSpace != null) {
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        if (adSpace != null && adSpace.adId > 0) {
            AdHelper.showAdById(activity, adSpace.adPlace, object : AdHelper.AdBannerCallback {
                // Handled in order. First, isAdClosed for space 150 opens assets and returns.
                // Next, space 183 re-shows itself once. Last, for space 150, isClose true opens
                // assets with homeType, while false reopens the one-use dialog and shows a toast.
                override fun onAdDismissed(ecpmBean: EcpmBean, isClose: Boolean) {
                    if (isAdClosed && i == 150) {
                        isAdClosed = false
                        startNewActivity(PrivacyAssetsActivity::class.java) {}
                        return
                    }
                    // The flag is cleared before the recursive call, so the second dismissal of
                    // 183 does not request the ad again.
                    if (i == 183 && isRewardAdLoad) {
                        isRewardAdLoad = false
                        showRewardAd(183)
                    }
                    if (isClose) {
                        if (i == 150) {
                            val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra(StringDecoder.decode("", ""), homeType)
                            startActivity(intent)
                        }
                    } else if (i == 150) {
                        showOneUseDialog()
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    }
                }

                override fun onEcpmReceived(ecpmBean: EcpmBean) {
                }

                override fun onAdClick2() {

                }

                // Only spaces 167, 163, 150, 151 and 152 show the reward toast, passing 5 as its
                // last argument. highlightBold must return non-null here because of the !!
                // operator.
                override fun onAdClosed() {
                    if (i == 167 || i == 163 || i == 150 || i == 151 || i == 152) {
                        val content = StringDecoder.decode("", "")
                        val highlightedContent = TextFormatter.highlightBold(
                            content,
                            StringDecoder.decode("", "")
                        , StringDecoder.decode(
                            "",
                            ""
                        ))
                        ToastLayoutHelper.showRewardToast(
                            null,
                            highlightedContent!!,
                            5
                        )
                    }
                }

                override fun onAdFailed(errorMessage: String) {

                }

            })
        }

    }

    /**
     * accessMode 6 opens PrivacyAssetsActivity directly, whatever hasAccess is. Otherwise, a
     * missing access flag (default false) sets needGuide and sends the user to a VIP screen, then
     * returns. For example, accessMode 0, no access and a stored 0 opens TryOpenVipActivity.
     */
    private fun openPrivateAssets() {
        val hasAccess = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)
        val accessMode = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val showTips = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        if (accessMode == 6) {
            val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(StringDecoder.decode("", ""), homeType)
            startActivity(intent)
        } else {
            if (!hasAccess) {
                needGuide = true
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
                    startNewActivity(TryOpenVipActivity::class.java)
                } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                    // The title passed to the VIP card screen follows homeType, so the same value
                    // is picked as in showOneUseDialog.
                    val title = if (homeType == 1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), title)
                    startActivity(intent)
                } else {
                    val title = if (homeType == 1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), title)
                    startActivity(intent)
                }
                return
            }
            if (accessMode == 1 && !showTips) {
                if (homeType == 1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            } else {
                // With access granted, this path opens PrivacyAssetsActivity and passes homeType
                // as the extra.
                val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(StringDecoder.decode("", ""), homeType)
                startActivity(intent)
            }
        }
    }

    /**
     * Shows two dialogs one after the other. Both choices in PrivacyPictureVideoBannerDialog run
     * the video guide and ad 185, and both choices in PrivacyPictureWrongBannerDialog show ad 62.
     */
    private fun showPrivacyBanners() {
        PrivacyPictureVideoBannerDialog(
            requireContext(),
            object : PrivacyPictureVideoBannerDialog.Callback2 {
                override fun onAgree() {
                    showFristGuide()
                    showRewardAd(185)
                }

                override fun onRefuse() {
                    showFristGuide()
                    showRewardAd(185)
                }
            }).show()
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        PrivacyPictureWrongBannerDialog(
            requireActivity(),
            object : PrivacyPictureWrongBannerDialog.DialogCallback {
                override fun onConfirm() {
                    showRewardAd(62)
                }

                override fun onClose() {
                    showRewardAd(62)
                }
            }).show()
    }

    /**
     * Anchors a guide layer to ivVideoIcon, using layout_private_video_guide placed at the bottom
     * with align type 1. Tapping the guide sets homeType 2 before openPrivateAssets, so it routes
     * like a video entry, and then dismisses the layer.
     */
    private fun showFristGuide() {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        //引导页
        val item = GuideBuilder.newInstance(mViewBind.ivVideoIcon)
        item.setLayoutRes(R.layout.layout_private_video_guide)
        item.setGravity(Gravity.BOTTOM)
        item.setAlignType(1)
        item.onLayerShow {}
        item.onLayerDismiss {}
        item.onGuideClick { guideLayer ->
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
            homeType = 2
            FeatureFlags.isPremiumAllowed()
            openPrivateAssets()
            guideLayer.dismiss()
        }
        item.onTargetLayout {}
        item.onGuideRemoved {}
        val guideLayer = EasyGuideLayer.with(requireActivity())
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so the
        // decoded value must be a valid colour string.
        guideLayer.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
        guideLayer.addItem(item)
        guideLayer.show()
    }

}
