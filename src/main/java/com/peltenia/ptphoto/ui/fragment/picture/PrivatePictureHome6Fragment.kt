/*
 * Runs a home screen for private photos and videos. Taps on the photo and video entries, the
 * guide, and privacy choices from eventViewModel set privacyType and then open
 * PrivacyAssetsActivity, a VIP page, or a one-time free path, depending on KvCache values and
 * FeatureFlags. showRewardAd requests ads by numeric position, and its dismissal handler continues
 * the flow for positions 62 and 150, so dialogs and ads chain into one another. Player config
 * requested in initView comes back through the observer set in createObserver and decides whether
 * the new-user banners run. privacyType, newPersonFlow and comeFromPrivatePhoto carry state from
 * one of these steps to the next.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.eventViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.StringCache
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PlayerConfigBean
import com.peltenia.ptphoto.databinding.FragmentPrivatePictureHome6Binding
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
import com.peltenia.ptphoto.ui.widget.GuideBuilder as GuideItem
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
 * MineViewModel is the base view model and FragmentPrivatePictureHome6Binding backs mViewBind. The
 * request view models below are created separately with viewModels() and are scoped to this
 * fragment.
 */
class PrivatePictureHome6Fragment :
    BaseFragment1<MineViewModel, FragmentPrivatePictureHome6Binding>() {

    /**
     * Declared as a property initializer, so it is registered while the fragment is constructed;
     * AndroidX requires launchers to be registered before the fragment is started. setPasswordTrip
     * launches it, and every result, whatever its result code, goes to onPasswordResult.
     */
    private val passwordLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPasswordResult(result)
        }

    /**
     * The ActivityResult is not inspected. Returning from SettingPasswordActivity, whether saved
     * or cancelled, requests the ad at position 215, which has no follow-up branch in
     * showRewardAd.
     */
    private fun onPasswordResult(result: ActivityResult) {
        showRewardAd(215)
    }

    /**
     * initView asks userInfoViewModel to request user info. homeViewModel is loaded by
     * getPlayerConfig in initView, and its playerConfigData is observed in createObserver.
     */
    private val userInfoViewModel: RequestUserInfoModel by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()


    private val shortVideoViewModel: RequestShortVideoViewModel by viewModels()

    /**
     * Starts at 1 and is replaced by isNewPersonFlow from the first player config entry.
     * applyPlayerConfig shows the new-user banners and ad 182 only while this is 1, so a null or
     * empty config keeps the default and still allows them.
     */
    private var newPersonFlow = 1
    private var pendingAdBeforeBanner = true


    // 1 = privacy photos, 2 = privacy video
    private var privacyType: Int = 1


    private var isComeFromVipPayment: Boolean = false
    // set when a VIP page is opened from here; checked when the VIP state changes
    private var comeFromPrivatePhoto: Boolean = false

    /**
     * Shows a one-step guide layer over the host activity, anchored below ivVideo with shape 1 and
     * layout_private_video_guide. Tapping the guide acts like choosing video: privacyType becomes
     * 2, openPrivacyOrVip runs, and then the guide is dismissed. It is reached from both buttons
     * of the video banner dialog in showPrivacyBanners.
     */
    private fun showFristGuide() {
        // An event with a single property is sent through the cn.thinkingdata.analytics call
        // before the guide is built.
        val guideProperties = JSONObject()
        guideProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), guideProperties)
        val privateVideoGuide = GuideItem.newInstance(mViewBind.ivVideo)
        privateVideoGuide.setLayout(R.layout.layout_private_video_guide)
        privateVideoGuide.setGravity(Gravity.BOTTOM)
        privateVideoGuide.setShape(1)
        privateVideoGuide.setOnAttachedListener { }
        privateVideoGuide.setOnShowListener { }
        privateVideoGuide.setOnGuideClickListener {
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
            // Must be set before openPrivacyOrVip, which reads privacyType to pick the extra for
            // PrivacyAssetsActivity or the type string for the VIP pages.
            privacyType = 2
            if (FeatureFlags.isPremiumAllowed()) {
                openPrivacyOrVip()
                it.dismiss()
            } else {
                openPrivacyOrVip()
                it.dismiss()
            }


        }
        privateVideoGuide.setOnHideListener { }
        privateVideoGuide.setOnDismissListener { }
        // requireActivity() throws IllegalStateException when the fragment is not attached, so
        // this method must run while it has a host.
        val guide = EasyGuideLayer.with(requireActivity())
        guide.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
        guide.addItem(privateVideoGuide)
        guide.show()
        // Written only after show(). KvCache boolean reads in this fragment default to true, so
        // this value reads true until this write.
        KvCache.putBoolean(StringDecoder.decode("", ""), false)
    }

    /**
     * Shows OneUseOpportunityDialog for the current privacyType and maps its three outcomes to the
     * assets page, a VIP page or a reward ad. onVipStateChanged calls it, and so does the
     * dismissal of the ad at position 150, so choosing the ad unlock brings the dialog back after
     * the ad.
     */
    private fun showOneUseOpportunity() {
        // One of two decoded strings, picked by privacyType: 1 selects the first and any other
        // value selects the second. The same string is passed to the VIP pages from onOpenVip.
        val type = if (privacyType == 1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        OneUseOpportunityDialog(requireActivity(), type, object : OneUseOpportunityDialog.OneUseOpportunityCallback {
            override fun onAdUnlock() {

                // The first two branches both apply to users without premium, one with feature 24
                // disabled and one with feature 12 disabled. Each opens PrivacyAssetsActivity
                // directly with privacyType as the extra. All other users get the ad at 150, whose
                // dismissal reopens this dialog.
                if (!FeatureFlags.isPremiumAllowed() && FeatureFlags.isFeatureDisabled24()) {
                    val intent = Intent(YoYoApplication.appContext(), PrivacyAssetsActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(StringDecoder.decode("", ""), privacyType)
                    startActivity(intent)
                } else if (!FeatureFlags.isPremiumAllowed() && FeatureFlags.isFeatureDisabled12()) {
                    val intent = Intent(YoYoApplication.appContext(), PrivacyAssetsActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(StringDecoder.decode("", ""), privacyType)
                    startActivity(intent)
                } else {
                    showRewardAd(150)
                }
            }

            override fun onOpenVip() {
                // Set before the VIP page opens, so that a later true vipStateEvent reopens this
                // dialog through onVipStateChanged.
                comeFromPrivatePhoto = true
                // This stored int defaults to 0. At 0 the trial page TryOpenVipActivity opens; any
                // other value sends the user to a card page that receives the type string.
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
                    startNewActivity(TryOpenVipActivity::class.java)
                } else {
                    // OpenVipCardTwoActivity opens only when feature 12 is disabled and premium is
                    // allowed. In every other case OpenVipCardActivity opens.
                    if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                        val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), type)
                        startActivity(intent)
                    } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                        val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), type)
                        startActivity(intent)
                    } else {
                        val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), type)
                        startActivity(intent)
                    }

                }
            }

            override fun onClose() {
                // Closing the dialog requests ad 169. That position has no follow-up in
                // showRewardAd's dismissal handler.
                showRewardAd(169)
            }

        }).show()
        // Runs whichever button is pressed. show() does not block, so 200 ms after the dialog
        // appears the ad for position 158 is requested. The empty error consumer drops any timer
        // error.
        RxTimer.delay(200L).subscribe({
                showRewardAd(158)
        }, {
            // errors are ignored
        })
    }


    /**
     * Handles a choice pushed through eventViewModel.privacyChoiceEvent. Choice 1 maps to video
     * (privacyType 2); choice 2 and any other value, including null, map to photos (privacyType
     * 1). For a non-member whose stored boolean is still true, that boolean is cleared,
     * PrivacyAssetsActivity opens directly and the tags are refreshed. In every other case
     * openPrivacyOrVip decides. Example: a non-member sending 1 the first time goes straight to
     * the video assets; sending 1 again goes through openPrivacyOrVip.
     */
    private fun handlePrivacyChoice(selectedChoice: Int?) {
        when (selectedChoice) {
            1 -> {
                // Each branch first sends an event with two properties through the
                // cn.thinkingdata.analytics call, then changes privacyType.
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""),
                    properties
                )
                privacyType = 2
                if (isNotMember()) {
                    if (KvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            true
                        )
                    ) {
                        // Cleared before the activity starts, so the direct path is taken once per
                        // stored flag and later taps fall through to openPrivacyOrVip.
                        KvCache.putBoolean(StringDecoder.decode("", ""), false)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        val intent = Intent(YoYoApplication.appContext(), PrivacyAssetsActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra(StringDecoder.decode("", ""), privacyType)
                        startActivity(intent)
                        // Re-reads the KvCache flags into the free tags at once instead of waiting
                        // for onResume.
                        updateVisibility()

                    } else {
                        openPrivacyOrVip()
                    }
                } else {
                    openPrivacyOrVip()
                }
            }

            // Choice 2 opens photos, with the same first-use and membership rules as choice 1.
            2 -> {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""),
                    properties
                )
                privacyType = 1
                if (isNotMember()) {
                    if (KvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            true
                        )
                    ) {
                        KvCache.putBoolean(StringDecoder.decode("", ""), false)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        val intent = Intent(YoYoApplication.appContext(), PrivacyAssetsActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra(StringDecoder.decode("", ""), privacyType)
                        startActivity(intent)
                        updateVisibility()
                    } else {
                        openPrivacyOrVip()
                    }
                } else {
                    openPrivacyOrVip()
                }
            }

            else -> {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""),
                    properties
                )
                privacyType = 1
                if (isNotMember()) {
                    val showNewUseruse =
                        KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                    if (showNewUseruse) {
                        KvCache.putBoolean(StringDecoder.decode("", ""), false)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        val intent = Intent(YoYoApplication.appContext(), PrivacyAssetsActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra(StringDecoder.decode("", ""), privacyType)
                        startActivity(intent)
                        updateVisibility()
                    } else {
                        openPrivacyOrVip()
                    }
                } else {
                    openPrivacyOrVip()
                }
            }
        }
    }

    /**
     * Routes the current privacyType. A stored uiConfig of 6 always opens PrivacyAssetsActivity.
     * Otherwise, a stored free-use boolean (default false) opens the assets page, except when
     * uiConfig is 1 and vipStatus is false. Without that boolean the VIP flow runs. Example:
     * nothing stored gives uiConfig 0 and free-use false, and the VIP check then reads 0, so
     * TryOpenVipActivity opens.
     */
    private fun openPrivacyOrVip() {
        val useOncePrivacyFree =
            KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)
        // uiConfig defaults to 0 and vipStatus to true. With nothing stored, neither the value-6
        // shortcut nor the uiConfig 1 exception applies.
        val uiConfig = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val vipStatus = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        if (uiConfig == 6) {
            val intent = Intent(YoYoApplication.appContext(), PrivacyAssetsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(StringDecoder.decode("", ""), privacyType)
            startActivity(intent)
        } else {
            if (useOncePrivacyFree) {
                if (uiConfig == 1 && !vipStatus) {
                    val oppType = if (privacyType == 1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                } else {
                    val intent = Intent(YoYoApplication.appContext(), PrivacyAssetsActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(StringDecoder.decode("", ""), privacyType)
                    startActivity(intent)
                }
            } else {
                // Marked before any VIP page starts, so onVipStateChanged can show the one-use
                // dialog once the VIP state turns true.
                comeFromPrivatePhoto = true
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
                    startNewActivity(TryOpenVipActivity::class.java)
                } else {
                    // Same card-page choice as onOpenVip: OpenVipCardTwoActivity only when feature
                    // 12 is disabled and premium is allowed, otherwise OpenVipCardActivity.
                    if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                        val type = if (privacyType == 1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                        val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), type)
                        startActivity(intent)
                    } else {
                        val type = if (privacyType == 1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                        val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), type)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Shows two dialogs in a row without waiting for either: the picture/video banner dialog, then
     * PrivacyPictureWrongBannerDialog over it. applyPlayerConfig is the only caller, and only when
     * newPersonFlow is 1.
     */
    private fun showPrivacyBanners() {
        PrivacyPictureVideoBannerDialog(requireContext(), object : PrivacyPictureVideoBannerDialog.Callback2 {
            // Both buttons run the same steps: the video guide, then the ad at 185.
            override fun onRefuse() {
                showFristGuide()
                showRewardAd(185)
            }

            override fun onAgree() {
                showFristGuide()
                showRewardAd(185)
            }
        }).show()
        // This event is sent right after the first dialog is shown, before the second dialog is
        // built.
        val bannerProperties = JSONObject()
        bannerProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""),
            bannerProperties
        )

        PrivacyPictureWrongBannerDialog(
            requireActivity(),
            object : PrivacyPictureWrongBannerDialog.DialogCallback {
                override fun onConfirm() {
                    // When the stored boolean (default true) is false, the password dialog is
                    // shown and ad 62 is requested 1000 ms later. Otherwise ad 62 is requested at
                    // once. The dismissal of ad 62 continues into openPrivacyOrVip, so this button
                    // ends on the assets or VIP page whenever the ad is actually shown.
                    if (!KvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            true
                        )
                    ) {
                        setPasswordTrip()
                        RxTimer.delay(1000L)
                            .subscribe({
                                showRewardAd(62)
                            }, {
                                // errors are ignored
                            })
                    } else {
                        showRewardAd(62)
                    }

                }

                // Repeats onConfirm step for step, so closing the dialog leads to the same
                // sequence as confirming it.
                override fun onClose() {
                    if (!KvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            true
                        )
                    ) {
                        setPasswordTrip()
                        RxTimer.delay(1000L)
                            .subscribe({
                                showRewardAd(62)
                            }, {
                                // errors are ignored
                            })
                    } else {
                        showRewardAd(62)
                    }


                }
            }).show()
    }


    /**
     * Asks whether to set a password. Confirming launches SettingPasswordActivity through
     * passwordLauncher, and its result leads to ad 215. Declining requests ad 214 at once.
     */
    private fun setPasswordTrip() {
        NewPeopleSettingPasswordDialog(requireActivity()) { ok ->
            if (ok) {
                passwordLauncher.launch(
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

    /**
     * Looks up the ad configuration for pos and reports the request. The ad is shown only when a
     * config exists and its adId is above 0. When no ad is shown, the follow-up tied to pos in
     * onAdDismissed never runs. Example: pos 62 with adId 0 still sends the event, but
     * openPrivacyOrVip is not called.
     */
    private fun showRewardAd(pos: Int) {
        val cfg = AdConfigManager.getInstance().findAdConfig(pos)
        // The event always carries AdHelper.getAdTypeName(pos). A second property gets one of two
        // decoded values, depending on whether a config was found for pos.
        val bury = JSONObject().apply {
            put(StringDecoder.decode("", ""), AdHelper.getAdTypeName(pos))
            if (cfg != null) {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            } else {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""),
            bury
        )
        val master = cfg
        // A null config, or an adId of 0 or less, skips both the ad and its dismissal follow-up.
        if (master != null && master.adId > 0) {
            // The ad is shown by master.adPlace, not by pos. pos is used only by the dismissal
            // branch below.
            AdHelper.showAdById(
                activity,
                master.adPlace,
                object : AdHelper.AdBannerCallback {
                    override fun onAdFailed(error: String?) {
                    }

                    // Only 62 and 150 continue: 62 resumes openPrivacyOrVip and 150 reopens the
                    // one-use dialog. Other positions used here, such as 158, 169, 182, 183, 185,
                    // 214 and 215, stop at dismissal. isUnlockSuccess is not checked, so the
                    // follow-up runs whatever it reports.
                    override fun onAdDismissed(ecpm: EcpmBean?, isUnlockSuccess: Boolean) {
                        // continue the flow that requested the reward
                        when (pos) {
                            62 -> {
                                openPrivacyOrVip()
                            }

                            150 -> {
                                showOneUseOpportunity()
                            }
                        }
                    }

                    override fun onAdClosed() {

                    }

                    override fun onEcpmReceived(ecpm: EcpmBean?) {

                    }

                    override fun onAdClick2() {

                    }
                })
        }
    }


    /**
     * Opens the window encryption settings; the clicked view is not used.
     */
    private fun onWindowEncryptionClick(view: View) {
        startActivity(Intent(YoYoApplication.appContext(), SettingWindowEncryptionActivity::class.java).apply {
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /**
     * Fills flAdContainer with the ad for position 156. A null config leaves the container as it
     * is. Otherwise the container is cleared first, so repeated calls from initView and
     * setUserVisibleHint do not add a second ad. adType 5 loads a banner directly; every other
     * type goes through loadAdConfig and the native ad path.
     */
    private fun refreshBanner() {
        val config: AdConfigBean? =
            AdConfigManager.getInstance().findAdConfig(156)

        if (null != config) {
            mViewBind.flAdContainer.removeAllViews()
            if (config.adType == 5) {
                // The width argument is u3bfo0u39f0.O0Oοο() minus o0OOu39f.ΟΟoΟ0(20f); the native
                // path in loadAdConfig subtracts o0OOu39f.ΟΟoΟ0(24f) instead.
                AdHelper.loadBanner(
                    requireActivity(),
                    mViewBind.flAdContainer,
                    config,
                    u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(
                        20f
                    ), true,
                    object : AdHelper.AdLoadCallback {
                        override fun onSuccess() {
                        }

                        // Load failure, banner dismissal and show failure each pass a value to
                        // u3bfOu3bfu39f0.ΟoΟΟo and then set the container to View.GONE.
                        override fun onFail(code: String?) {
                            u3bfOu3bfu39f0.ΟoΟΟo(
                                StringDecoder.decode("", ""),
                                code
                            )
                            mViewBind.flAdContainer?.visibility = View.GONE
                        }
                    },
                    object : AdHelper.AdBannerCallback {
                        override fun onAdClosed() {

                        }

                        override fun onAdDismissed(ecpm: EcpmBean?, isUnlockSuccess: Boolean) {
                            u3bfOu3bfu39f0.ΟoΟΟo(
                                StringDecoder.decode("", ""),
                                isUnlockSuccess
                            )
                            mViewBind.flAdContainer?.visibility = View.GONE
                        }

                        override fun onEcpmReceived(ecpm: EcpmBean?) {

                        }

                        override fun onAdFailed(error: String?) {
                            u3bfOu3bfu39f0.ΟoΟΟo(
                                StringDecoder.decode("", ""),
                                error
                            )
                            mViewBind.flAdContainer?.visibility = View.GONE
                        }

                        override fun onAdClick2() {

                        }

                    })

            } else {
                loadAdConfig(config)
            }
        }
    }


    /**
     * Wires three inputs, each observed with this fragment as owner. Privacy choices go to
     * handlePrivacyChoice, VIP state changes go to onVipStateChanged, and player config, requested
     * in initView, goes to applyPlayerConfig.
     */
    override fun createObserver() {
        super.createObserver()
        eventViewModel.privacyChoiceEvent.observeInFragment(this) {
            handlePrivacyChoice(it)
        }
        eventViewModel.vipStateEvent.observeInFragment(this) {
            onVipStateChanged(it)
        }
        homeViewModel.playerConfigData.observe(this) { data ->
            applyPlayerConfig(data)
        }

    }

    /**
     * Copies five values from the first entry of playerConfigVOList into KvCache and takes its
     * isNewPersonFlow; later entries are ignored. A null config or empty list writes nothing and
     * keeps the current newPersonFlow. After that, when premium is allowed, newPersonFlow is 1 and
     * a stored boolean is still true, the banners open and ad 182 follows. Other premium-allowed
     * users get ad 183, and users without premium get neither.
     */
    private fun applyPlayerConfig(data: PlayerConfigBean?) {
        if (data != null && data.playerConfigVOList.isNotEmpty()) {
            KvCache.putInt(
                StringDecoder.decode("", ""),
                data.playerConfigVOList[0].isIntimatePhotoLibraryContentShow
            )
            KvCache.putInt(
                StringDecoder.decode("", ""),
                data.playerConfigVOList[0].isIntimatePhotoLibraryEntrance
            )
            KvCache.putInt(
                StringDecoder.decode("", ""),
                data.playerConfigVOList[0].isIntimateVideoLibraryEntrance
            )
            KvCache.putInt(
                StringDecoder.decode("", ""),
                data.playerConfigVOList[0].isIntimateWallpaperLibraryEntrance
            )
            KvCache.putInt(
                StringDecoder.decode("", ""),
                data.playerConfigVOList[0].isIntimateWallpaperLibraryContentShow
            )
            newPersonFlow = data.playerConfigVOList[0].isNewPersonFlow
        }
        if (KvCache.getBooleanWithDefault(
                StringDecoder.decode("", ""),
                true
            ) && FeatureFlags.isPremiumAllowed() && newPersonFlow == 1
        ) {
            // The banners below are not delayed, so they appear before ad 182 is requested 1000 ms
            // later.
            RxTimer.delay(1000L)
                .subscribe({
                    showRewardAd(182)
                }, {
                    // errors are ignored
                })
            if (newPersonFlow == 1) {
                showPrivacyBanners()
            }
        } else {
            if (FeatureFlags.isPremiumAllowed()) {
                showRewardAd(183)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.apply {
            // The two settings entries use clickNoRepeat, while ivPhotograph and ivVideo further
            // down use plain click listeners.
            tvHideIcon.clickNoRepeat {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""),
                    properties
                )
                startNewActivity(SettingAppIconActivity::class.java)
            }
            tvSettingPassword.clickNoRepeat {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""),
                    properties
                )
                startNewActivity(SettingPasswordActivity::class.java)
            }
        }
        // Both Ou3bfOu39fO_2 calls are made only when a host activity exists; a null activity
        // skips them.
        val hostActivity = activity
        if (hostActivity != null) {
            Ou3bfOu39fO_2.o0OOΟ(hostActivity, false)
            Ou3bfOu39fO_2.OoοOO(hostActivity)
        }
        // The photograph icon uses the _gy drawable only when premium is allowed and a stored int,
        // default 1, equals 1. With nothing stored, a premium-allowed user sees the _gy icon.
        mViewBind.ivPhotograph.setImageResource(
            if (FeatureFlags.isPremiumAllowed() && KvCache.getIntWithDefault(
                    StringDecoder.decode("", ""),
                    1
                ) == 1
            ) {
                R.drawable.icon_private_pictures_home_photograph_gy
            } else {
                R.drawable.icon_private_pictures_home_photograph
            }
        )
        // The video icon is replaced only when neither feature 03 nor feature 16 is disabled;
        // otherwise the icon from the layout stays.
        if (!FeatureFlags.isFeatureDisabled03() && !FeatureFlags.isFeatureDisabled16()) {
            mViewBind.ivVideo.setImageResource(
                if (FeatureFlags.isPremiumAllowed() && KvCache.getIntWithDefault(
                        StringDecoder.decode("", ""),
                        1
                    ) == 1
                ) {
                    R.drawable.icon_private_pictures_home_video_gy
                } else {
                    R.drawable.icon_private_pictures_home_video
                }
            )
        }
        mViewBind.ivPhotograph.setOnClickListener {
            onPrivatePhotoClick(it)
        }
        mViewBind.ivVideo.setOnClickListener {
            showPrivateVideoClick()
        }
        mViewBind.ivLocalPicture.clickNoRepeat {
            startNewActivity(LocalPictureActivity::class.java)
        }
        mViewBind.ivLocalVideo.clickNoRepeat {
            startNewActivity(LocalVideoActivity::class.java)
        }
        // Channel types 2 and 30 hide tvHideIcon.
        if (FeatureFlags.getChannelType() == 2||FeatureFlags.getChannelType() == 30) {
            mViewBind.tvHideIcon.visibility = View.GONE
        }
        mViewBind.layoutWindowEncryption.setOnClickListener { v ->
            onWindowEncryptionClick(
                v
            )
        }
        // First ad load; setUserVisibleHint(true) rebuilds it later.
        refreshBanner()
        val pageProperties = JSONObject()
        pageProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), pageProperties)
        // Both requests are asynchronous. The player config comes back through the
        // playerConfigData observer, which calls applyPlayerConfig.
        userInfoViewModel.requestUserInfo()
        homeViewModel.getPlayerConfig()
        // tvInfo gets a decoded prefix followed by StringCache.fetchLastValue(), but only when
        // that value differs from the decoded comparison string. fetchLastValue is called twice.
        if (StringCache.fetchLastValue() != StringDecoder.decode("", "")) {
            mViewBind.tvInfo?.text = StringDecoder.decode("", "") + StringCache.fetchLastValue()
        }

    }



    /**
     * Video entry, with the same rules as choice 1 in handlePrivacyChoice. privacyType becomes 2.
     * A non-member's first tap, while the stored boolean is still true, clears it, opens
     * PrivacyAssetsActivity and refreshes the tags. Every other tap goes through openPrivacyOrVip.
     */
    private fun showPrivateVideoClick() {
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""),
            properties
        )
        privacyType = 2
        if (isNotMember()) {
            if (KvCache.getBooleanWithDefault(
                    StringDecoder.decode("", ""),
                    true
                )
            ) {
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                val intent = Intent(YoYoApplication.appContext(), PrivacyAssetsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(StringDecoder.decode("", ""), privacyType)
                startActivity(intent)
                updateVisibility()
            } else {
                openPrivacyOrVip()
            }
        } else {
            openPrivacyOrVip()
        }
    }

    /**
     * Re-reads the free-use flags on every resume, so the tags reflect flags cleared while another
     * screen was open.
     */
    override fun onResume() {
        super.onResume()

        updateVisibility()


    }

    /**
     * When the fragment is reported visible, the banner is rebuilt through refreshBanner.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshBanner()
        }
    }

    /**
     * For non-members, each of the four free tags is VISIBLE while its stored boolean is still
     * true (the default) and GONE once it has been written false. Channel type 2 always hides the
     * fourth tag. For members nothing is changed, and the tags keep whatever visibility they
     * already have.
     */
    fun updateVisibility() {
        if (isNotMember()) {
            mViewBind.freeTagFirst.visibility =
                if (KvCache.getBooleanWithDefault(
                        StringDecoder.decode("", ""),
                        true
                    )
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            mViewBind.freeTagSecond.visibility =
                if (KvCache.getBooleanWithDefault(
                        StringDecoder.decode("", ""),
                        true
                    )
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            mViewBind.freeTagThird.visibility =
                if (KvCache.getBooleanWithDefault(
                        StringDecoder.decode("", ""),
                        true
                    )
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            if (FeatureFlags.getChannelType() == 2) {
                mViewBind.freeTagFourth.visibility = View.GONE
            } else {
                mViewBind.freeTagFourth.visibility =
                    if (KvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            true
                        )
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }

    /**
     * Photo counterpart of showPrivateVideoClick: privacyType becomes 1 and the same first-tap and
     * openPrivacyOrVip rules apply. The clicked view is not used.
     */
    private fun onPrivatePhotoClick(view: View) {
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""),
            properties
        )
        privacyType = 1
        if (isNotMember()) {
            if (KvCache.getBooleanWithDefault(
                    StringDecoder.decode("", ""),
                    true
                )
            ) {
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                val intent = Intent(YoYoApplication.appContext(), PrivacyAssetsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(StringDecoder.decode("", ""), privacyType)
                startActivity(intent)
                updateVisibility()
            } else {
                openPrivacyOrVip()
            }
        } else {
            openPrivacyOrVip()
        }
    }

    /**
     * Shows the one-use dialog only for a true event while comeFromPrivatePhoto is set. The flag
     * is cleared first, so a repeated true event does nothing. A false event leaves the flag set
     * for a later true.
     */
    private fun onVipStateChanged(t: Boolean) {
        if (t) {
            if (comeFromPrivatePhoto) {
                comeFromPrivatePhoto = false
                showOneUseOpportunity()
            }
        }
    }

    /**
     * Non-member here means FeatureFlags.isPremiumAllowed() returns false.
     */
    private fun isNotMember(): Boolean {
        return !FeatureFlags.isPremiumAllowed()
    }

    /**
     * Shows a native ad for config.adId. An ad already cached by AdHelper is shown at once;
     * otherwise the ad is loaded and shown on success. On a load failure the container stays
     * empty, because refreshBanner cleared it before calling here.
     */
    private fun loadAdConfig(config: AdConfigBean?) {
        if (null != config) {
            if (AdHelper.hasCachedAd(config.adId)) {
                loadNativeAd(config.adId)
            } else {
                AdHelper.loadAd(
                    context, config,
                    object : AdHelper.AdLoadCallback {
                        override fun onSuccess() {
                            loadNativeAd(config.adId)
                        }

                        override fun onFail(code: String?) {

                        }
                    }, u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24f)
                )
            }
        }
    }

    /**
     * Shows the cached native ad for the given ad id if it is a native express ad.
     *
     * @param adId
     */
    private fun loadNativeAd(adId: Int) {
        // getYyAd is declared to return a non-null YyAd. The ad is passed to u3bfOu3bfu39f0.ΟoΟΟo
        // before the express check, and a non-express ad only leads to a second such call.
        val nativeAd: YyAd = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + nativeAd
        )
        if (nativeAd.isNativeExpress) {
            showNativeAd(nativeAd)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * The view is passed to u3bfOu3bfu39f0.ΟoΟΟo before the null check, so a null view is still
     * reported.
     */
    private fun showNativeAd(nativeAd: YyAd) {
        val nativeView = nativeAd.view
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + nativeView
        )
        // move the ad view into the ad container
        if (nativeView != null) {
            // A View can have only one parent, and addView throws IllegalStateException when the
            // child already has one, so a reused ad view is first removed from its old parent.
            if (nativeView.parent != null) {
                (nativeView.parent as ViewGroup).removeView(nativeView)
            }
            mViewBind.flAdContainer?.addView(nativeView)
            // exposure and onAdClicked are called only after the view has been added to
            // flAdContainer, and flAdContainer is passed as both arguments. A null view skips all
            // three steps.
            nativeAd.exposure(nativeView)
            nativeAd.onAdClicked(
                mViewBind.flAdContainer,
                mViewBind.flAdContainer
            )
        }
    }

    companion object {
        /**
         * Runs once, when the companion object is initialized with the class; the decoded value is
         * discarded.
         */
        init {
            StringDecoder.decode("", "")
        }
    }

}
