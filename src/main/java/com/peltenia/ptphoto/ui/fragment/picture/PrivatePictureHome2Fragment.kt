/*
 * Runs the private photo and video home screen, where taps on the picture, video, VIP and settings
 * entries lead to other screens, and banner, express and reward ads are loaded. The init step
 * wires the click handlers, then requests user info and player config; the observers registered in
 * createObserver react to those results and to app-wide vipType and oneUseOpportunity events.
 * Shared state is the mediaType chosen by the last entry (1 picture, 2 video), the
 * oneUseOpportunityPending latch, and many KvCache flags read and written across methods.
 * Reward-ad results chain into further ads, guides and dialogs, partly through
 * ShowRewardAdCallback, which reaches private members via the companion.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appEventViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.FragmentPrivatePictureHome2Binding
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
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject

/**
 * 私密照片首页
 */
class PrivatePictureHome2Fragment :
    BaseFragment1<MineViewModel, FragmentPrivatePictureHome2Binding>() {

    /**
     * Latch set just before a VIP purchase screen opens; the next true oneUseOpportunity event
     * consumes it and shows the one-use dialog once, so events arriving without a prior VIP launch
     * are ignored.
     */
    private var oneUseOpportunityPending = false
    /**
     * Not read or written inside this class except through the companion accessors.
     */
    private var vipPromptShown = false
    /**
     * 1 when the picture side was chosen, 2 for video; it selects the extra passed to
     * PrivacyAssetsActivity and the title string given to VIP screens.
     */
    private var mediaType: Int = 1

    private val userInfoViewModel: RequestUserInfoModel by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()

    private val shortVideoViewModel: RequestShortVideoViewModel by viewModels()
    /**
     * Defaults to 1 and is only overwritten when player config arrives with a non-empty list, so
     * an empty or null result keeps the previous value.
     */
    private var newPersonFlow = 1
    /**
     * Like vipPromptShown, only reachable through the companion accessors.
     */
    private var adEnabled = true

    //Activity回调
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Fires for any result code from the SettingPasswordActivity launched in
        // showSetPasswordDialog; ad 215 then chains to ad 214 in showRewardAd, whether it is
        // dismissed or fails.
        showRewardAd(215)
    }

    /**
     * Registers the observers that consume the requests started at the end of initView plus two
     * app-wide events; it must run before those results arrive, or they are handled only if the
     * LiveData replays them.
     */
    override fun createObserver() {
        super.createObserver()
        userInfoViewModel.userInfo.observe(this) {
            updateVisibilityState()
        }

        // All three branches run the same flow and differ only in mediaType: vipType 1 sets video
        // (2), vipType 2 and any other value set picture (1).
        appEventViewModel().vipType.observeInFragment(this) {
            when (it) {
                1 -> {
                    val attributes = JSONObject()
                    attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), attributes)

                    mediaType = 2
                    // When premium is not allowed, the first pass (flag default true) clears the
                    // flag and opens the assets screen directly with a toast; later passes go
                    // through navigateByVipState like the premium case.
                    if (isLoggedOut()) {
                        val isFirst =
                            KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                        if (isFirst) {
                            KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                            ToastUtils.showShort(StringDecoder.decode("", ""))
                            val intent = Intent(
                                YoYoApplication.appContext,
                                PrivacyAssetsActivity::class.java
                            )
                            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra(StringDecoder.decode("", ""), mediaType)
                            startActivity(intent)
                            // Refreshes the banner row right away so it reflects the KvCache flag
                            // just cleared.
                            updateViewVisibility()
                        } else {
                            navigateByVipState()
                        }
                    } else {
                        navigateByVipState()
                    }
                }

                2 -> {
                    val attributes = JSONObject()
                    attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), attributes)

                    mediaType = 1
                    if (isLoggedOut()) {
                        val isFirst =
                            KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                        if (isFirst) {
                            KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                            ToastUtils.showShort(StringDecoder.decode("", ""))
                            val intent = Intent(
                                YoYoApplication.appContext,
                                PrivacyAssetsActivity::class.java
                            )
                            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra(StringDecoder.decode("", ""), mediaType)
                            startActivity(intent)
                            updateViewVisibility()
                        } else {
                            navigateByVipState()
                        }
                    } else {
                        navigateByVipState()
                    }
                }
                else -> {
                    val attributes = JSONObject()
                    attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), attributes)

                    mediaType = 1
                    if (isLoggedOut()) {
                        val isFirst =
                            KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                        if (isFirst) {
                            KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                            ToastUtils.showShort(StringDecoder.decode("", ""))
                            val intent = Intent(
                                YoYoApplication.appContext,
                                PrivacyAssetsActivity::class.java
                            )
                            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra(StringDecoder.decode("", ""), mediaType)
                            startActivity(intent)
                            updateViewVisibility()
                        } else {
                            navigateByVipState()
                        }
                    } else {
                        navigateByVipState()
                    }
                }
            }
        }

        appEventViewModel().oneUseOpportunity.observeInFragment(this) {
            // Clearing the latch before showing keeps repeated true events from stacking dialogs;
            // onOpenVip re-arms it.
            if (it && oneUseOpportunityPending) {
                oneUseOpportunityPending = false
                showOneUseDialog()

            }
        }

        homeViewModel.playerConfigData.observe(this) {
            // Only the first config entry is used; its five switches are cached for other readers,
            // such as the video icon choice in initView on a later launch.
            if (null != it && it.playerConfigVOList.isNotEmpty()) {
                KvCache.instance.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList[0].isIntimatePhotoLibraryContentShow
                )
                KvCache.instance.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList[0].isIntimatePhotoLibraryEntrance
                )
                KvCache.instance.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList[0].isIntimateVideoLibraryEntrance
                )
                KvCache.instance.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList[0].isIntimateWallpaperLibraryEntrance
                )
                KvCache.instance.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList[0].isIntimateWallpaperLibraryContentShow
                )

                newPersonFlow = it.playerConfigVOList[0].isNewPersonFlow
            }

            // Runs even for a null or empty result, using the current newPersonFlow. Example:
            // first launch, premium allowed and newPersonFlow 1 gives ad 182 after one second plus
            // the privacy dialogs; otherwise with premium allowed, ad 183 is shown, whose
            // dismissal or failure opens the first guide.
            val isFirst =
                KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
            if (isFirst && FeatureFlags.isPremiumAllowed() && newPersonFlow == 1) {
                // The empty error consumer swallows any timer error so it does not reach RxJava's
                // global handler.
                RxTimer.timer(1000).subscribe({
                    showRewardAd(182)
                }, {

                })
                if (newPersonFlow == 1) {
                    showPrivacyBanners()
                }
            } else if (FeatureFlags.isPremiumAllowed()) {
                showRewardAd(183)
            }
        }
    }

    /**
     * Callers must run on API 26 or above, as the annotation demands of this override.
     */
    @RequiresApi(26)
    override fun initView(savedInstanceState: Bundle?) {
        // clickNoRepeat drops rapid repeat taps, unlike the plain setOnClickListener used on the
        // picture and video entries.
        mViewBind.passwordLayout.clickNoRepeat {
            val attributes = JSONObject()
            attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), attributes)
            startNewActivity(SettingPasswordActivity::class.java)
        }
        mViewBind.appIconLayout.clickNoRepeat {
            val attributes = JSONObject()
            attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), attributes)
            startNewActivity(SettingAppIconActivity::class.java)
        }

        // Status bar styling needs the host activity, so it is skipped while the fragment is
        // detached.
        val activity = activity
        if (activity != null) {
            BarUtils.setStatusBarLightMode(activity, false)
            BarUtils.transparentStatusBar(activity)
        }
        // Chosen once at view creation from the cached config switch (default 1), before
        // getPlayerConfig answers. Example: premium allowed and no cached value gives 1, so the
        // _gy drawable; a cached 0 or premium disallowed gives the plain icon.
        mViewBind.videoEntry.setImageResource(if ((FeatureFlags.isPremiumAllowed() && KvCache.instance.getIntWithDefault(
                StringDecoder.decode("", ""),
                1
            ) == 1
        ))
            R.drawable.icon_private_pictures_home_video_gy else R.drawable.icon_private_pictures_home_video)

        // mediaType is set before branching because navigateByVipState and PrivacyAssetsActivity
        // read it; the video entry below repeats this flow with mediaType 2.
        mViewBind.pictureEntry.setOnClickListener {
            val attributes = JSONObject()
            attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), attributes)

            mediaType = 1
            // First tap while premium is disallowed opens assets directly and marks the flag used;
            // every later tap, and every tap with premium allowed, goes through
            // navigateByVipState.
            if (isLoggedOut()) {
                val isFirst =
                    KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                if (isFirst) {
                    KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    val intent =
                        Intent(YoYoApplication.appContext, PrivacyAssetsActivity::class.java)
                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(StringDecoder.decode("", ""), mediaType)
                    startActivity(intent)
                    updateViewVisibility()
                } else {
                    navigateByVipState()
                }
            } else {
                navigateByVipState()
            }
        }

        mViewBind.videoEntry.setOnClickListener {
            val attributes = JSONObject()
            attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), attributes)

            mediaType = 2
            if (isLoggedOut()) {
                val isFirst =
                    KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                if (isFirst) {
                    KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    val intent =
                        Intent(YoYoApplication.appContext, PrivacyAssetsActivity::class.java)
                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(StringDecoder.decode("", ""), mediaType)
                    startActivity(intent)
                    updateViewVisibility()
                } else {
                    navigateByVipState()
                }
            } else {
                navigateByVipState()
            }
        }

        mViewBind.vipEntry.clickNoRepeat {
            startNewActivity(OpenVipCardActivity::class.java)
        }

        mViewBind.pictureLayout.clickNoRepeat {
            startNewActivity(LocalPictureActivity::class.java)
        }

        mViewBind.videoLayout.clickNoRepeat {
            startNewActivity(LocalVideoActivity::class.java)
        }

        // Channel type 2 hides the app icon setting here and the fourth banner in
        // updateViewVisibility.
        if (FeatureFlags.getChannelType() == 2) {
            mViewBind.appIconLayout.visibility = View.GONE
        }

        mViewBind.encryptionSetting.setOnClickListener {
            val intent = Intent(YoYoApplication.appContext, SettingWindowEncryptionActivity::class.java)
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        // 显示banner广告
        showBannerAd()
        // One attribute is sent for the screen itself, separate from the click events above.
        val attributes = JSONObject()
        attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), attributes)

        // 发起会员信息请求
        userInfoViewModel.getUserAccountInfo()
        // Both requests answer through the observers in createObserver: user info refreshes the
        // VIP entry, player config drives the new-user ads and dialogs.
        homeViewModel.getPlayerConfig()
    }


    /**
     * With show and hide navigation onResume does not rerun, so the VIP entry is refreshed when
     * the fragment is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateVisibilityState()
        }
    }

    /**
     * The VIP entry is refreshed only while visible, but the banner row is refreshed on every
     * resume, since returning from PrivacyAssetsActivity may have changed its flags.
     */
    override fun onResume() {
        super.onResume()
        if (isVisible) {
            updateVisibilityState()
        }
        updateViewVisibility()
    }

    /**
     * Either feature switch wins over the cached value and hides the VIP entry without reading
     * KvCache.
     */
    private fun updateVisibilityState() {
        // 任一开关开启时隐藏VIP入口
        if (FeatureFlags.isFeatureDisabled() || FeatureFlags.isFeatureRestricted()) {
            mViewBind.vipEntry.setVisibility(View.GONE)
            return
        }

        // Read as an int with default 0 and widened to Long. Example: nothing cached gives 0, so
        // the entry shows; any positive value hides it.
        val endTime = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0).toLong()

        // 否则按缓存值决定是否显示VIP入口
        mViewBind.vipEntry.visibility = if ((endTime <= 0)) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Changes nothing when premium is allowed, so the banners keep their layout or earlier
     * visibility; otherwise each banner stays visible while its own KvCache flag, default true,
     * has not been cleared.
     */
    fun updateViewVisibility() {
        if (isLoggedOut()) {
            val isFirst1 = KvCache.instance.getBooleanWithDefault(
                StringDecoder.decode("", ""),
                true
            )
            mViewBind.firstBanner.visibility = if (isFirst1) View.VISIBLE else View.GONE

            val isFirst2 = KvCache.instance.getBooleanWithDefault(
                StringDecoder.decode("", ""),
                true
            )
            mViewBind.secondBanner.visibility = if (isFirst2) View.VISIBLE else View.GONE

            val isFirst3 =
                KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
            mViewBind.thirdBanner.visibility = if (isFirst3) View.VISIBLE else View.GONE

            if (FeatureFlags.getChannelType() == 2) {
                mViewBind.fourthBanner.visibility = View.GONE
            } else {
                val isFirst4 =
                    KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                mViewBind.fourthBanner.visibility = if (isFirst4) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Pager-style hosts call this when the page becomes current; it reloads the banner ad, and
     * showBannerAd first clears the container so ads do not stack.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // 显示banner广告
            showBannerAd()
        }
    }

    /**
     * Both answers end at ad 214: accepting goes through the password screen and the result
     * launcher (ad 215, then 214), declining shows 214 at once.
     */
    private fun showSetPasswordDialog() {
        NewPeopleSettingPasswordDialog(requireActivity()) {
            if (it) {
                activityResultLauncher.launch(
                    Intent(
                        requireActivity(),
                        SettingPasswordActivity::class.java
                    )
                )
            } else {
                showRewardAd(214)
            }
        }.show()
    }

    private fun showOneUseDialog() {
        // The title depends on the mediaType left by the last entry tap or guide, and is forwarded
        // to the VIP card screens.
        val title = if (mediaType == 1) StringDecoder.decode(
            "",
            ""
        ) else StringDecoder.decode(
            "",
            ""
        )
        OneUseOpportunityDialog(
            requireActivity(),
            title, object : OneUseOpportunityDialog.OneUseOpportunityCallback {
                override fun onOpenVip() {
                    // Re-arms the latch so the next true oneUseOpportunity event reopens this
                    // dialog.
                    oneUseOpportunityPending = true
                    val adapterPosition =
                        KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)
                    // A cached position of 0 sends the user to the trial screen; any other value
                    // picks a VIP card screen and passes the title.
                    if (adapterPosition == 0) {
                        startNewActivity(TryOpenVipActivity::class.java)
                    } else {
                        if (FeatureFlags.isVipCardTwoEnabled() && FeatureFlags.isPremiumAllowed()) {
                            val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), title)
                            startActivity(intent)
                        } else if (FeatureFlags.isVipCardTwoEnabled() && FeatureFlags.isPremiumAllowed()) {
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

                // Each dialog outcome shows its own reward slot: unlock 150, close 169;
                // ShowRewardAdCallback handles their results.
                override fun onAdUnlock() {
                    showRewardAd(150)
                }

                override fun onClose() {
                    showRewardAd(169)
                }
            }).show()
        // Ad 158 is requested 200 ms after the dialog opens, independent of the button pressed
        // later.
        RxTimer.timer(200).subscribe({
            showRewardAd(158)
        }, {

        })
    }

    /**
     * Anchors a highlight on the video entry with a bottom-placed layout; tapping the guide item
     * acts like choosing video.
     */
    private fun showFirstGuide() {
        val attributes = JSONObject()
        attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), attributes)

        val builder: GuideBuilder = GuideBuilder.newInstance(mViewBind.videoEntry)
        builder.setLayout(R.layout.layout_private_video_guide)
        builder.setGravity(Gravity.BOTTOM)
        builder.setPriority(1)
        builder.setOnCreate { }
        builder.setOnAttach { }
        builder.setOnItemInit { controller: EasyGuideLayer.Controller ->
            val clickAttributes = JSONObject()
            clickAttributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            clickAttributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), clickAttributes)

            // mediaType is forced to video before navigating, whatever the previous tap chose.
            mediaType = 2
            if (FeatureFlags.isPremiumAllowed()) {
                navigateByVipState()
            } else {
                navigateByVipState()
            }
            // Dismissed after navigation is started so the overlay does not remain above the next
            // screen.
            controller.dismiss()
        }
        builder.setOnDismiss { }
        builder.setOnDetach { }
        val easyGuideLayer = EasyGuideLayer.create(requireActivity())
        easyGuideLayer.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
        easyGuideLayer.setGuide(builder)
        easyGuideLayer.show()

        // The flag is cleared after show() is called, so it is cleared even if the guide is closed
        // without a tap.
        KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
    }

    /**
     * Picks a target from three cached values. Example: adapterPosition 6 opens the assets screen
     * whatever the prompt flag says; otherwise an unset prompt flag (default false) leads to a VIP
     * screen, and a set flag opens assets.
     */
    private fun navigateByVipState() {
        val vipPrompted =
            KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)
        val adapterPosition =
            KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val isXiaoMi =
            KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        // Unlike the entry click handlers, this path starts activities with requireContext(), so
        // it must only run while attached.
        if (adapterPosition == 6) {
            val intent = Intent(YoYoApplication.appContext, PrivacyAssetsActivity::class.java)
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(StringDecoder.decode("", ""), mediaType)
            startActivity(intent)
        } else {
            if (!vipPrompted) {
                // Armed before leaving so the one-use dialog can appear when the app later emits a
                // true oneUseOpportunity.
                oneUseOpportunityPending = true
                val currentPosition =
                    KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)
                // This is a second cached int, read separately from adapterPosition; 0 leads to
                // the trial screen.
                if (currentPosition == 0) {
                    startNewActivity(TryOpenVipActivity::class.java)
                } else {
                    if (FeatureFlags.isVipCardTwoEnabled() && FeatureFlags.isPremiumAllowed()) {
                        val title = if (mediaType == 1) StringDecoder.decode(
                            "",
                            ""
                        ) else StringDecoder.decode(
                            "",
                            ""
                        )
                        val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), title)
                        startActivity(intent)
                    } else {
                        val title = if (mediaType == 1) StringDecoder.decode(
                            "",
                            ""
                        ) else StringDecoder.decode(
                            "",
                            ""
                        )
                        val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), title)
                        startActivity(intent)
                    }
                }
            } else {
                // When adapterPosition is 1 and isXiaoMi is false, no activity is started;
                // isXiaoMi defaults to true when nothing is cached.
                if (adapterPosition == 1 && !isXiaoMi) {
                    if (mediaType == 1) StringDecoder.decode(
                        "",
                        ""
                    ) else StringDecoder.decode(
                        "",
                        ""
                    )
                } else {
                    val intent = Intent(
                        YoYoApplication.appContext,
                        PrivacyAssetsActivity::class.java
                    )
                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(StringDecoder.decode("", ""), mediaType)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * True exactly when FeatureFlags.isPremiumAllowed() returns false; no account state is
     * consulted.
     */
    private fun isLoggedOut(): Boolean {
        return if (FeatureFlags.isPremiumAllowed()) {
            false
        } else true
    }

    /**
     * Shows two dialogs back to back; both outcomes of the first run the first guide and ad 185,
     * both outcomes of the second run the gesture-lock check below.
     */
    private fun showPrivacyBanners() {
        PrivacyPictureVideoBannerDialog(requireContext(), object : PrivacyPictureVideoBannerDialog.Callback2 {
            override fun onRefuse() {
                showFirstGuide()
                showRewardAd(185)
            }

            override fun onAgree() {
                showFirstGuide()
                showRewardAd(185)
            }
        }).show()

        val attributes = JSONObject()
        attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), attributes)

        PrivacyPictureWrongBannerDialog(
            requireActivity(),
            object : PrivacyPictureWrongBannerDialog.DialogCallback {
                override fun onConfirm() {
                    val keyIsOpenGestureLock: Boolean =
                        KvCache.instance.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            true
                        )
                    // The gesture-lock flag defaults to true, so with nothing cached only ad 62 is
                    // shown; when it is false the password dialog opens and ad 62 follows one
                    // second later.
                    if (!keyIsOpenGestureLock) {
                        showSetPasswordDialog()
                        RxTimer.timer(1000).subscribe({
                            showRewardAd(62)
                        }, {

                        })
                    } else {
                        showRewardAd(62)
                    }
                }

                override fun onClose() {
                    val keyIsOpenGestureLock: Boolean =
                        KvCache.instance.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            true
                        )
                    if (!keyIsOpenGestureLock) {
                        showSetPasswordDialog()
                        RxTimer.timer(1000).subscribe({
                            showRewardAd(62)
                        }, {

                        })
                    } else {
                        showRewardAd(62)
                    }
                }
            }).show()
    }

    /**
     * Slot 156 decides the format: adType 5 loads a banner, any other type goes through the
     * express-ad path; with no config nothing is loaded and the container stays as it is.
     */
    private fun showBannerAd() {
        val config = AdConfigManager.getInstance().findAdConfig(156)
        if (config != null) {
            // Cleared first because this runs from initView and again from setUserVisibleHint, and
            // each load adds a view.
            mViewBind.adContainer.removeAllViews()
            if (config.adType == 5) {
                // Width is the screen minus 20 dp. Example: a 1080 px wide screen at density 3
                // gives 1080 − 60 = 1020 px.
                AdHelper.loadBanner(requireActivity(),
                    mViewBind.adContainer,
                    config,
                    ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f),
                    true,
                    object : AdHelper.AdLoadCallback {
                        override fun onSuccess() {
                        }

                        // Load failure, dismissal and ad failure each hide the container, so no
                        // empty gap stays on screen; a later successful load does not show it
                        // again here.
                        override fun onFail(errorMsg: String?) {
                            LogUtils.dTag(StringDecoder.decode("", ""), errorMsg)
                            mViewBind.adContainer?.visibility = View.GONE
                        }

                    },
                    object : AdHelper.AdBannerCallback {
                        override fun onAdClosed() {
                        }

                        override fun onAdDismissed(
                            ecpm: EcpmBean?,
                            fromUser: Boolean
                        ) {
                            LogUtils.dTag(StringDecoder.decode("", ""), fromUser)
                            mViewBind.adContainer?.visibility = View.GONE
                        }

                        override fun onEcpmReceived(ecpm: EcpmBean?) {
                        }

                        override fun onAdClick2() {
                        }

                        override fun onAdFailed(messagePath: String) {
                            LogUtils.dTag(StringDecoder.decode("", ""), messagePath)
                            mViewBind.adContainer?.visibility = View.GONE
                        }
                    })
            } else {
                loadAdConfig(config)
            }
        }
    }

    /**
     * A cached ad for the same adId is shown without a new request; otherwise one is requested at
     * screen width minus 24 dp and shown on success, while failures are dropped.
     */
    private fun loadAdConfig(adConfig: AdConfigBean?) {
        if (adConfig == null) {
            return
        }
        // 检查缓存是否存在，如果存在则直接使用
        if (AdHelper.hasCachedAd(adConfig.adId)) {
            loadAd(adConfig.adId)
            return
        }
        val expressViewWidth: Int = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f)
        // 否则发起广告请求
        AdHelper.loadAd(
            context, adConfig, object : AdHelper.AdLoadCallback {
                override fun onSuccess() {
                    loadAd(adConfig.adId)
                }

                override fun onFail(errorMsg: String?) {
                }

            }, expressViewWidth
        )
    }

    private fun loadAd(id: Int) {
        // Only native express ads are added to the layout; any other kind is logged and left
        // unshown.
        val yyAd = AdHelper.getYyAd(id)
        LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyAd)
        if (yyAd.isNativeExpress()) {
            showAdView(yyAd)
        } else {
            LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    private fun showAdView(ad: YyAd) {
        // 获取广告View并添加到布局
        val view = ad.getView()
        // A View can have only one parent, so the ad view is detached from any earlier container
        // before addView; exposure and click registration follow once it is in the layout.
        LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + view)
        //当广告View不为空，则添加广告View到布局中
        view?.let {
            // 如果已有父容器，先从父容器移除
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(it)
            }

            // 将新的广告View添加到ViewGroup中
            mViewBind.adContainer?.addView(it)
            // 广告曝光监测方法调用
            ad.exposure(it)
            // 设置广告点击区域
            ad.onAdClicked(mViewBind.adContainer,
                mViewBind.adContainer)
        }
    }

    /**
     * The analytics event is sent for every call, including unknown slots, recording the type name
     * and whether a config was found; only then does a missing config or non-positive adId stop
     * the show.
     */
    private fun showRewardAd(adId: Int) {
        val config = AdConfigManager.getInstance().findAdConfig(adId)
        val attributes = JSONObject()
        attributes.put(StringDecoder.decode("", ""), AdHelper.getAdTypeName(adId))
        if (config != null) {
            attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), attributes)
        if (config == null || config.adId <= 0) {
            return
        }
        // The slot is shown by its configured adPlace, and the activity may be null if the
        // fragment is detached.
        AdHelper.showAdById(activity, config.adPlace, object : AdHelper.AdBannerCallback {
            override fun onEcpmReceived(ecpm: EcpmBean?) {}
            override fun onAdClick2() {}
            override fun onAdClosed() {}
            // Dismissal and failure share the same routing: 183 opens the first guide, 215 chains
            // to 214, and all other slots go to ShowRewardAdCallback, with a null ecpm replaced by
            // a fresh EcpmBean and a null message by an empty string.
            override fun onAdDismissed(ecpm: EcpmBean?, isPlayEnd: Boolean) {
                when (adId) {
                    183 -> {
                        showFirstGuide()
                    }

                    215 -> {
                        showRewardAd(214)
                    }
                    else -> ShowRewardAdCallback(adId, this@PrivatePictureHome2Fragment).onAdDismissed(ecpm ?: EcpmBean(), isPlayEnd)
                }
            }

            override fun onAdFailed(errorMessage: String?) {
                when (adId) {
                    183 -> {
                        showFirstGuide()
                    }

                    215 -> {
                        showRewardAd(214)
                    }
                    else -> ShowRewardAdCallback(adId, this@PrivatePictureHome2Fragment).onAdFailed(errorMessage ?: "")
                }
            }
        })
    }

    companion object {
        // the page's state and steps under the names its lifted reward-ad callback calls
        fun isVipPromptShown(f: PrivatePictureHome2Fragment) = f.vipPromptShown
        /**
         * Each accessor takes the fragment as a parameter because companion members have no
         * instance of their own.
         */
        fun setVipPromptShown(f: PrivatePictureHome2Fragment, shown: Boolean) { f.vipPromptShown = shown }
        fun isAdEnabled(f: PrivatePictureHome2Fragment) = f.adEnabled
        fun setAdEnabled(f: PrivatePictureHome2Fragment, enabled: Boolean) { f.adEnabled = enabled }
        fun showRewardAdFor(f: PrivatePictureHome2Fragment, adId: Int) = f.showRewardAd(adId)
        fun showSetPasswordDialogFor(f: PrivatePictureHome2Fragment) = f.showSetPasswordDialog()
        fun getMediaType(f: PrivatePictureHome2Fragment) = f.mediaType
        fun showOneUseDialogFor(f: PrivatePictureHome2Fragment) = f.showOneUseDialog()
    }
}
