/*
 * Runs a home screen for private photo and video entries. Taps on the photo and video tiles, the
 * video guide and privacy entry events all set fileType and then pass one gate: it either opens
 * PrivacyAssetsActivity directly or goes through openPrivacyAssets to VIP dialogs and pay
 * activities. Ads come through AdHelper and AdConfigManager, either as a banner in flAd or by
 * config id through showRewardAd. Most state is KvCache values read and written across methods,
 * plus the fields shouldRefreshOnShow, fileType and newPersonFlow. initView binds clicks and fires
 * three requests, and the observers from createObserver act on the results.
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
import com.peltenia.ptphoto.app.util.KvCache as CacheUtil
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.CommonUserInfo
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PlayerConfigBean
import com.peltenia.ptphoto.data.model.bean.VipPriceConfigItemBean
import com.peltenia.ptphoto.databinding.FragmentPrivateTxPictureBinding
import com.peltenia.ptphoto.ui.activity.LocalPictureActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardTwoActivity
import com.peltenia.ptphoto.ui.activity.PrivacyAssetsActivity
import com.peltenia.ptphoto.ui.activity.PrivacyPictureActivity
import com.peltenia.ptphoto.ui.activity.SettingAppIconActivity
import com.peltenia.ptphoto.ui.activity.SettingPasswordActivity
import com.peltenia.ptphoto.ui.activity.SettingWindowEncryptionActivity
import com.peltenia.ptphoto.ui.activity.TryOpenVipActivity
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer
import com.peltenia.ptphoto.ui.widget.GuideBuilder
import com.peltenia.ptphoto.ui.widget.dialog.NewPeopleSettingPasswordDialog
import com.peltenia.ptphoto.ui.widget.dialog.OneUseOpportunityDialog
import com.peltenia.ptphoto.ui.widget.dialog.OpenVipNoAutomaticDialog
import com.peltenia.ptphoto.ui.widget.dialog.PrivacyPictureVideoBannerDialog
import com.peltenia.ptphoto.ui.widget.dialog.PrivacyPictureWrongBannerDialog
import com.peltenia.ptphoto.ui.widget.dialog.UsePrivacyPictureDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestPayModel
import com.peltenia.ptphoto.viewmodel.request.RequestShortVideoViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject

/**
 * Extends BaseFragment1 with MineViewModel and the generated binding. Every view reference goes
 * through mViewBind, so methods that touch views must run after the view exists.
 */
class TxPrivatePictureHomeFragment : BaseFragment1<MineViewModel, FragmentPrivateTxPictureBinding>() {

    /**
     * Set just before the user is sent to a trial or pay screen. onVipStateChanged checks and
     * clears it, so the one-use dialog follows at most one VIP status event per such trip.
     */
    private var shouldRefreshOnShow = false
    private var isListUpdated = false
    /**
     * Set to 1 by the photo paths and by privacy event type 2. Set to 2 by the video paths, the
     * video guide and event type 1. openPrivacyAssets and showOneUseDialog read it to pick the
     * vipType string, and it is passed as an extra to PrivacyAssetsActivity, so it must be set
     * before those calls.
     */
    private var fileType: Int = 1
    /**
     * These view models are scoped to the fragment. initView fires their requests, and
     * createObserver consumes the results.
     */
    private val userInfoViewModel by viewModels<RequestUserInfoModel>()
    private val homeViewModel by viewModels<RequestHomeViewModel>()
    private val payViewModel by viewModels<RequestPayModel>()
    private val shortVideoViewModel by viewModels<RequestShortVideoViewModel>()
    /**
     * Overwritten from the first player config entry. While it stays 1, which is also the case
     * when no config arrives, onPlayerConfigLoaded shows the privacy banner.
     */
    private var newPersonFlow: Int = 1
    private var pageEnabled: Boolean = true

    /**
     * Registered as the fragment is constructed, because the Activity Result API needs
     * registration before the fragment is created. The callback ignores the result, so ad 215
     * follows whether the password screen ends with OK or is cancelled.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->

        showRewardAd(215)
    }

    /**
     * Reports a JSON event on every call, even when nothing is shown. The JSON holds the ad type
     * name for the id and one of two values, chosen by whether AdConfigManager has a config for
     * the id. The ad is shown only when a config exists and its adId is positive; for example, id
     * 215 with adId 0 is reported but not shown. Both callbacks are empty, so a failed load leaves
     * no trace here.
     */
    private fun showRewardAd(id: Int) {
        val ad = AdConfigManager.getInstance().findAdConfig(id)
        val json = JSONObject().apply {
            put(
                StringDecoder.decode("", ""),
                AdHelper.getAdTypeName(id)
            )
            if (ad != null) {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            } else {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
        // The decoded event name and the JSON are passed to the call in the thinkingdata analytics
        // package.
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""),
            json
        )
        if (ad != null && ad.adId > 0) {
            AdHelper.showAd(
                activity,
                ad,
                object : AdHelper.AdLoadCallback {
                    override fun onSuccess() {
                    }

                    override fun onFail(error: String?) {
                    }
                })
        }
    }

    /**
     * Gets a YyAd from AdHelper by adId. Only native express ads are attached to flAd; any other
     * kind produces only the second u3bfOu3bfu39f0.ΟoΟΟo call.
     */
    private fun showAdById(id: Int) {
        val ad = AdHelper.getYyAd(id)
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + ad
        )
        if (ad.isNativeExpress) {
            displayNativeAd(ad)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
    }

    /**
     * Does nothing for a null config. If AdHelper reports the adId as recently shown, the ad is
     * displayed at once. Otherwise it is loaded first and displayed from the success callback. The
     * last loadAd argument is u3bfo0u39f0.O0Oοο() minus o0OOu39f.ΟΟoΟ0(24f). Load failures are
     * ignored, so flAd stays empty.
     */
    private fun loadAdConfig(ad: AdConfigBean?) {
        if (ad != null) {
            if (AdHelper.isRecentlyShown(ad.adId)) {
                showAdById(ad.adId)
            } else {
                AdHelper.loadAd(context, ad, object : AdHelper.AdLoadCallback {
                    override fun onSuccess() {
                        showAdById(ad.adId)
                    }

                    override fun onFail(error: String?) {
                    }
                }, u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24f))
            }
        }
    }

    /**
     * A null view means nothing is attached. An Android view can have only one parent, and addView
     * throws IllegalStateException otherwise. So the view is first detached from any earlier
     * parent, which matters when the same ad view comes back after refreshAdBanner emptied flAd.
     */
    private fun displayNativeAd(expressAd: YyAd) {
        val view = expressAd.view
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + view)
        if (view != null) {
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            mViewBind.flAd.addView(view)
            // Exposure and click handling are bound only after the view is in flAd, and both
            // receive flAd as the container.
            expressAd.exposure(view)
            expressAd.onAdClicked(mViewBind.flAd, mViewBind.flAd)
        }
    }

    /**
     * Shows a highlight over ivVideo, with the guide layout placed by Gravity.BOTTOM and a mask
     * colour from a decoded string. Tapping the highlight acts like tapping ivVideo: fileType
     * becomes 2, the same VIP and first-use gate runs, and the guide is dismissed.
     */
    private fun showFirstGuide() {
        JSONObject().apply {
            put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }.let {
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                it
            )
        }
        val guideBuilder = GuideBuilder.newInstance(mViewBind.ivVideo).apply {
            setLayoutRes(R.layout.layout_private_video_guide)
            setGravity(Gravity.BOTTOM)
            setOffset(0)
            setOnLayoutInflated { }
            setOnHighlightDrawn { }
            setOnHighlightClick { controller ->
                val json = JSONObject().apply {
                    put(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    put(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""),
                    json
                )
                // Set before the gate, because both openPrivacyAssets and the
                // PrivacyAssetsActivity extra read it.
                fileType = 2
                // If the user is not VIP and the cached boolean is still at its default true, it
                // is cleared, a toast shows and PrivacyAssetsActivity opens directly; later taps
                // then fall through to openPrivacyAssets. VIP users always go to
                // openPrivacyAssets.
                if (isNotVip()) {
                    if (CacheUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""), true
                        )) {
                        CacheUtil.putBoolean(
                            StringDecoder.decode("", ""), false
                        )
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        val intent = Intent(
                            YoYoApplication.getApp(),
                            PrivacyAssetsActivity::class.java
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra(
                                StringDecoder.decode("", ""), fileType)
                        }
                        startActivity(intent)
                        // Re-reads the cached tip flags right after one was cleared, so the tips
                        // update without waiting for onResume.
                        refreshTipViews()
                    } else {
                        openPrivacyAssets()
                    }

                } else {

                    openPrivacyAssets()
                }
                // Dismissed after routing, so the guide stays up while the activity or dialog is
                // being started.
                controller.dismiss()
            }
            setOnDismiss { }
        }
        EasyGuideLayer.with(requireActivity()).apply {
            setMaskColor(Color.parseColor(StringDecoder.decode("", "")))
            addItem(guideBuilder)
            show()
        }
        // Written right after show() rather than on dismissal, so it is stored even if the guide
        // is never tapped.
        CacheUtil.putBoolean(
            StringDecoder.decode("", ""), false
        )
    }

    /**
     * Asks whether to set a password. Accepting opens SettingPasswordActivity through
     * resultLauncher, whose callback shows ad 215 on return. Declining shows ad 214 at once.
     */
    private fun showPasswordTrip() {
        val setPasswordDialog = NewPeopleSettingPasswordDialog(
            requireActivity()
        ) { setPassword ->
            if (setPassword) {
                val intent = Intent(
                    requireActivity(),
                    SettingPasswordActivity::class.java
                )
                resultLauncher.launch(intent)
            } else {
                showRewardAd(214)
            }
        }
        setPasswordDialog.show()
    }

    /**
     * Routes on three cached values: cancelWay (boolean, default false), recoveryCount (int,
     * default 0) and unlockPrivacy (boolean, default true). A recoveryCount of 6 opens
     * PrivacyAssetsActivity whatever the others hold. Otherwise, when cancelWay is true, the
     * combination recoveryCount 1 with unlockPrivacy false shows OpenVipNoAutomaticDialog, and any
     * other combination opens the assets. When cancelWay is false, the user is sent to a trial or
     * pay screen. With all defaults, recoveryCount is 0 and cancelWay false, so the pay path runs.
     */
    private fun openPrivacyAssets() {
        val cancelWay = CacheUtil.getBooleanWithDefault(
            StringDecoder.decode("", ""), false
        )
        val recoveryCount = CacheUtil.getIntWithDefault(
            StringDecoder.decode("", ""), 0
        )
        val unlockPrivacy = CacheUtil.getBooleanWithDefault(
            StringDecoder.decode("", ""), true
        )

        // Checked before cancelWay, so a value of 6 skips every dialog and pay screen.
        if (recoveryCount == 6) {
            val intent = Intent(
                YoYoApplication.getApp(),
                PrivacyAssetsActivity::class.java
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(
                    StringDecoder.decode("", ""), fileType
                )
            }
            startActivity(intent)
        } else {
            if (cancelWay) {
                if (recoveryCount == 1 && !unlockPrivacy) {
                    // fileType 1 picks the first string; any other value picks the second. The
                    // result goes to the dialog and to the pay activity extras.
                    val vipType = if (fileType == 1) {
                        StringDecoder.decode("", "")
                    } else {
                        StringDecoder.decode("", "")
                    }
                    val dialog = OpenVipNoAutomaticDialog(requireActivity(), vipType, object : OpenVipNoAutomaticDialog.OpenVipCallback {
                        override fun onOpenAutomatic() {
                            // A cached int of 0, which is also the default when unset, picks
                            // TryOpenVipActivity. Any other value picks a pay card activity.
                            if (CacheUtil.getIntWithDefault(
                                    StringDecoder.decode("", ""), 0) == 0) {
                                startNewActivity(TryOpenVipActivity::class.java)
                            } else {
                                if (FeatureFlags.isPremiumAllowed()) {
                                    val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                                    intent.putExtra(StringDecoder.decode("", ""), vipType)
                                    startActivity(intent)
                                } else {
                                    val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                                    intent.putExtra(StringDecoder.decode("", ""), vipType)
                                    startActivity(intent)
                                }

                            }
                        }

                        override fun onAgreementClick() {

                        }

                        // The ad unlock only shows ad 150; nothing on this path opens the assets.
                        override fun onAdUnlock() {
                            showRewardAd(150)
                        }
                    })
                    dialog.show()
                } else {
                    val intent = Intent(
                        YoYoApplication.getApp(),
                        PrivacyAssetsActivity::class.java
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra(
                            StringDecoder.decode("", ""), fileType
                        )
                    }
                    startActivity(intent)
                }
            } else {
                // Set before leaving, so the next true vipStatusEvent can show the one-use dialog
                // through onVipStateChanged.
                shouldRefreshOnShow = true
                if (CacheUtil.getIntWithDefault(
                        StringDecoder.decode("", ""), 0) == 0) {
                    startNewActivity(TryOpenVipActivity::class.java)
                } else {
                    // OpenVipCardTwoActivity opens whenever isPremiumAllowed is true, whatever
                    // shouldShowPayCardTwo returns; otherwise OpenVipCardActivity opens. Both get
                    // the vipType chosen from fileType.
                    if (FeatureFlags.shouldShowPayCardTwo() && FeatureFlags.isPremiumAllowed()) {
                        val vipType = if (fileType == 1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                        val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), vipType)
                        startActivity(intent)
                    } else {
                        val vipType = if (fileType == 1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                        if (FeatureFlags.isPremiumAllowed()) {
                            val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), vipType)
                            startActivity(intent)
                        } else {
                            val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), vipType)
                            startActivity(intent)
                        }
                    }
                }
            }

        }

    }

    /**
     * Offers a single-use unlock after a VIP status change. Closing shows ad 169 and the ad unlock
     * shows ad 150. Opening VIP sets shouldRefreshOnShow again, so the dialog can come back after
     * the next status event.
     */
    private fun showOneUseDialog() {
        val vipType = if (fileType == 1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        val dialog = OneUseOpportunityDialog(
            requireActivity(),
            vipType,
            object : OneUseOpportunityDialog.OneUseOpportunityCallback {
                override fun onClose() {
                    showRewardAd(169)
                }
                override fun onAdUnlock() {
                    showRewardAd(150)
                }
                override fun onOpenVip() {
                    shouldRefreshOnShow = true
                    if (CacheUtil.getIntWithDefault(
                            StringDecoder.decode("", ""), 0
                        ) == 0
                    ) {
                            startNewActivity(TryOpenVipActivity::class.java)
                    } else {
                        // OpenVipCardTwoActivity opens when isPremiumAllowed holds, and
                        // OpenVipCardActivity otherwise.
                        if (FeatureFlags.isPremiumAllowed()) {
                            val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), vipType)
                            startActivity(intent)
                        }  else if (FeatureFlags.isPremiumAllowed()) {
                            val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), vipType)
                            startActivity(intent)
                        } else if (FeatureFlags.isPremiumAllowed()) {
                            val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), vipType)
                            startActivity(intent)
                        } else {
                            val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), vipType)
                            startActivity(intent)
                        }
                    }
                }
            })
        dialog.show()
        // The timer runs independently of the dialog, so ad 158 follows about 200 ms after show()
        // even if the dialog is already closed. Timer errors are swallowed.
        RxTimer.timer(200L).subscribe({ onRewardDelayed(this, it) }, { onOneUseTimerError(it) })
    }

    /**
     * With premium allowed, needDeal serves as the dialog's type and as the pay activity extra.
     * Otherwise UsePrivacyPictureDialog is shown with its own decoded string and no pay path. In
     * both dialogs the unlock clears a cached boolean before ad 170; closing shows ad 169 or ad
     * 162, depending on the dialog.
     */
    private fun showOneUseOrPrivacyDialog(needDeal: String) {
        if (FeatureFlags.isPremiumAllowed()) {
            val oneUseDialog = OneUseOpportunityDialog(
                requireActivity(),
                needDeal,
                object : OneUseOpportunityDialog.OneUseOpportunityCallback {
                    override fun onClose() {
                        showRewardAd(169)
                    }
                    override fun onAdUnlock() {
                        CacheUtil.putBoolean(StringDecoder.decode("", ""), false)
                        showRewardAd(170)
                    }

                    override fun onOpenVip() {
                        shouldRefreshOnShow = true
                        // Same trial check as elsewhere: a cached int of 0 opens the trial screen.
                        // Otherwise card two opens when isPremiumAllowed holds, and the plain card
                        // opens when it does not.
                        if (CacheUtil.getIntWithDefault(
                                StringDecoder.decode("", ""), 0
                            ) == 0
                        ) {
                                startNewActivity(TryOpenVipActivity::class.java)
                        } else if (FeatureFlags.shouldShowPayCardTwo() && FeatureFlags.isPremiumAllowed()) {
                            val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), needDeal)
                            startActivity(intent)
                        } else if (FeatureFlags.isPremiumAllowed()) {
                            val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), needDeal)
                            startActivity(intent)
                        } else {
                            val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), needDeal)
                            startActivity(intent)
                        }
                    }
                })
            oneUseDialog.show()
        } else {
            val dialog = UsePrivacyPictureDialog(
                requireActivity(),
                StringDecoder.decode("", ""),
                object : UsePrivacyPictureDialog.PrivacyCallBack {
                    override fun onClose() {
                        showRewardAd(162)
                    }
                    override fun onUnlock() {
                        CacheUtil.putBoolean(StringDecoder.decode("", ""), false)
                        showRewardAd(170)
                    }
                })
            dialog.show()
        }
    }

    /**
     * Uses ad config 156. With no config, flAd and its content stay as they are. With a config,
     * flAd is emptied first so repeated calls from setUserVisibleHint don't stack views. adType 5
     * loads a banner into flAd; any other type goes through loadAdConfig and the native express
     * path. Banner load failure, dismissal and failure callbacks all set flAd to GONE.
     */
    private fun refreshAdBanner() {
        val ad = AdConfigManager.getInstance().findAdConfig(156)
        ad?.let {
            mViewBind.flAd.removeAllViews()
            if (it.adType == 5) {
                AdHelper.loadBanner(
                    requireActivity(),
                    mViewBind.flAd,
                    ad,
                    u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(20f),
                    true,
                    object : AdHelper.AdLoadCallback {
                        override fun onFail(error: String?) {
                            u3bfOu3bfu39f0.ΟoΟΟo(
                                StringDecoder.decode("", ""), error
                            )
                            mViewBind.flAd.visibility = View.GONE
                        }
                        override fun onSuccess() {
                        }
                    },
                    object : AdHelper.AdBannerCallback {
                        override fun onAdDismissed(
                            ecpmBean: EcpmBean,
                            isImpressed: Boolean
                        ) {
                            u3bfOu3bfu39f0.ΟoΟΟo(
                                StringDecoder.decode("", ""), isImpressed
                            )
                            mViewBind.flAd.visibility = View.GONE
                        }

                        override fun onEcpmReceived(ecpmBean: EcpmBean?) {

                        }

                        override fun onAdClosed() {

                        }

                        override fun onAdFailed(error: String?) {
                            u3bfOu3bfu39f0.ΟoΟΟo(
                                StringDecoder.decode("", ""),
                                error
                            )
                            mViewBind.flAd.visibility = View.GONE
                        }

                        override fun onAdClick2() {

                        }
                    })
            } else {
                loadAdConfig(ad)
            }
        }
    }

    /**
     * Success handler for the one-second timer in onPlayerConfigLoaded. It ignores the emitted
     * value and shows ad 182 on the given fragment.
     */
    private fun onConfigTimer(fragment: TxPrivatePictureHomeFragment, time: Long) {
        fragment.showRewardAd(182)
    }

    /**
     * Timer errors are swallowed, so a failed timer shows nothing.
     */
    private fun onConfigTimerError(th: Throwable) {
    }

    /**
     * Success handler for the 200 ms timer in showOneUseDialog. It ignores the emitted value and
     * shows ad 158.
     */
    private fun onRewardDelayed(fragment: TxPrivatePictureHomeFragment, time: Long) {
        fragment.showRewardAd(158)
    }

    private fun onOneUseTimerError(th: Throwable) {
    }

    /**
     * Shows PrivacyPictureVideoBannerDialog and then, in the same call without waiting,
     * PrivacyPictureWrongBannerDialog. Either answer to the first leads to the video guide and ad
     * 185. Either answer to the second checks a cached boolean. If it is false, the password
     * prompt opens and ad 62 follows one second later. If it is true or unset, ad 62 shows at
     * once.
     */
    private fun showPrivacyBanner() {
        PrivacyPictureVideoBannerDialog(requireContext(), object :
            PrivacyPictureVideoBannerDialog.Callback2 {
            override fun onAgree() {
                showFirstGuide()
                showRewardAd(185)
            }

            override fun onRefuse() {
                showFirstGuide()
                showRewardAd(185)
            }
        }).show()
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""),
            JSONObject().apply {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        )
        PrivacyPictureWrongBannerDialog(
            requireActivity(),
            object : PrivacyPictureWrongBannerDialog.DialogCallback {
                override fun onConfirm() {
                    if (!CacheUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""), true)) {
                        showPasswordTrip()
                        RxTimer.timer(1000L)
                            .subscribe(
                                { showRewardAd(62) },
                                { })
                    } else {
                        showRewardAd(62)
                    }
                }

                override fun onClose() {
                    if (!CacheUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""), true)) {
                        showPasswordTrip()
                        RxTimer.timer(1000L)
                            .subscribe(
                                { showRewardAd(62) },
                                { })
                    } else {
                        showRewardAd(62)
                    }
                }
            }).show()
    }

    /**
     * The "two" drawables are used only when premium is allowed and a cached int, default 1,
     * equals 1. Premium allowed with the value unset gives the "two" set; a stored 0 gives the
     * plain set.
     */
    fun updateIcons() {
        if (FeatureFlags.isPremiumAllowed() &&
            CacheUtil.getIntWithDefault(
                StringDecoder.decode("", ""), 1) == 1) {
            mViewBind.ivVideo.setImageResource(R.drawable.icon_private_pictures_home_video_two)
            mViewBind.ivPhoto.setImageResource(R.drawable.icon_private_pictures_home_photograph_two)
        } else {
            mViewBind.ivVideo.setImageResource(R.drawable.icon_private_pictures_home_video)
            mViewBind.ivPhoto.setImageResource(R.drawable.icon_private_pictures_home_photograph)
        }
    }

    /**
     * Observers use the fragment as lifecycle owner. Their sources are the requests fired at the
     * end of initView and the shared eventViewModel events.
     */
    override fun createObserver() {
        super.createObserver()
        payViewModel.vipPriceConfig.observe(this){
            saveTrialMode(it)
        }
        userInfoViewModel.userInfo.observe(this,{
            updateHideVisibility(this, it)
        })
        eventViewModel.vipStatusEvent.observeInFragment(this,{
            onVipStateChanged(this, it)
        })

        eventViewModel.privacyEntryEvent.observeInFragment(this,{
            onPictureTypeSelected(this, it)
        })

        homeViewModel.playerConfigData.observe(this,{
            onPlayerConfigLoaded(this, it)
        })
    }

    /**
     * A null config or empty list writes nothing, so the earlier cached value stays. Otherwise
     * only the first entry counts: isTrialMode 0 stores 1, and any other value stores 0.
     */
    private fun saveTrialMode(priceConfig: VipPriceConfigItemBean?) {
        if (priceConfig != null && priceConfig.payVipConfigVOList.size > 0) {
            if (priceConfig.payVipConfigVOList[0].isTrialMode == 0) {
                CacheUtil.putInt(StringDecoder.decode("", ""), 1)
            } else {
                CacheUtil.putInt(StringDecoder.decode("", ""), 0)
            }
        }
    }

    /**
     * Hides ivOpenVip when a cached int is above 0 and shows it otherwise. The user info argument
     * does not change the result; each emission only re-applies the cached state.
     */
    private fun updateHideVisibility(fragment: TxPrivatePictureHomeFragment, info: CommonUserInfo?) {
        fragment.mViewBind.ivOpenVip.visibility = if (CacheUtil.getIntWithDefault(
                StringDecoder.decode("", ""), 0) > 0) View.GONE else View.VISIBLE
    }

    /**
     * Stores five flags from the first player config entry and copies its isNewPersonFlow into
     * newPersonFlow. A null bean or empty list leaves the cache and the field as they were. The ad
     * and banner logic below runs in either case.
     */
    private fun onPlayerConfigLoaded(fragment: TxPrivatePictureHomeFragment, bean: PlayerConfigBean?) {
        if (bean != null && bean.playerConfigVOList.isNotEmpty()) {
            CacheUtil.putInt(
                StringDecoder.decode("", ""),
                bean.playerConfigVOList[0].isIntimatePhotoLibraryContentShow
            )
            CacheUtil.putInt(
                StringDecoder.decode("", ""),
                bean.playerConfigVOList[0].isIntimatePhotoLibraryEntrance
            )
            CacheUtil.putInt(
                StringDecoder.decode("", ""),
                bean.playerConfigVOList[0].isIntimateVideoLibraryEntrance
            )
            CacheUtil.putInt(
                StringDecoder.decode("", ""),
                bean.playerConfigVOList[0].isIntimateWallpaperLibraryEntrance
            )
            CacheUtil.putInt(
                StringDecoder.decode("", ""),
                bean.playerConfigVOList[0].isIntimateWallpaperLibraryContentShow
            )
            fragment.newPersonFlow = bean.playerConfigVOList[0].isNewPersonFlow
        }
        // If a cached boolean (default true) holds and premium is allowed, ad 182 runs, plus the
        // banner when newPersonFlow is 1. If premium is allowed but that boolean is false, only ad
        // 183 shows. Without premium, nothing runs.
        if (CacheUtil.getBooleanWithDefault(StringDecoder.decode("", ""), true)
            && FeatureFlags.isPremiumAllowed()) {
            // If this second cached flag is false, ad 182 is delayed one second through
            // onConfigTimer; if it is true or unset, the ad shows right away.
            if (!CacheUtil.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                RxTimer.timer(1000L).subscribe({ onConfigTimer(fragment, it) }, { onConfigTimerError(it) })
            } else {
                fragment.showRewardAd(182)
            }
            // Reads the field after the possible update above, so the fallback value 1 also shows
            // the banner when no config entry arrived.
            if (fragment.newPersonFlow == 1) {
                fragment.showPrivacyBanner()
            }
        } else if (FeatureFlags.isPremiumAllowed()) {
            fragment.showRewardAd(183)
        }
    }

    /**
     * Marked as requiring API 26 (O). It binds the click handlers first, then calls Ou3bfOu39fO_2
     * with the activity, then loads the banner, picks the icons and fires the three requests. The
     * responses to those requests reach the observers from createObserver.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView(savedInstanceState: Bundle?) {

        // Reports an event with two properties before opening the password settings. The app icon
        // and VIP rows use the same clickNoRepeat binding.
        mViewBind.llSettingPassword.clickNoRepeat {
            JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }.let {
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""), it)
            }
            startNewActivity(SettingPasswordActivity::class.java)
        }
        mViewBind.llSettingAppIcon.clickNoRepeat {
            JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }.let {
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""), it)
            }
            startNewActivity(SettingAppIconActivity::class.java)
        }

        // Skipped when the fragment has no activity.
        activity?.let {
            Ou3bfOu39fO_2.o0OOΟ(it, false)
            Ou3bfOu39fO_2.OoοOO(it)
        }
        mViewBind.ivPhoto.setOnClickListener {
            JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }.let {
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""), it)
            }
            // The photo tile sets fileType 1 and then runs the same first-use gate as ivVideo and
            // the video guide.
            fileType = 1
            if (isNotVip()) {
                if (CacheUtil.getBooleanWithDefault(
                        StringDecoder.decode("", ""), true)) {
                    CacheUtil.putBoolean(
                        StringDecoder.decode("", ""), false)
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    val intent = Intent(
                        YoYoApplication.getApp(),
                        PrivacyAssetsActivity::class.java
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra(
                            StringDecoder.decode("", ""), fileType)
                    }
                    startActivity(intent)
                    refreshTipViews()
                } else {
                    openPrivacyAssets()
                }
            } else {
                openPrivacyAssets()
            }
        }

        // The local picture row gets a listener only when either flag is true; otherwise tapping
        // it does nothing.
        if (FeatureFlags.isLocalPictureEnabled() || FeatureFlags.isLocalPictureSupported()) {
            mViewBind.llLocalPicture.setOnClickListener {
                startNewActivity(LocalPictureActivity::class.java)
            }
        }

        // The video tile sets fileType 2; the rest matches the photo handler.
        mViewBind.ivVideo.setOnClickListener {
            JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }.let {
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""), it)
            }
            fileType = 2
            if (isNotVip()) {
                if (CacheUtil.getBooleanWithDefault(
                        StringDecoder.decode("", ""), true)) {
                    CacheUtil.putBoolean(
                        StringDecoder.decode("", ""), false)
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    val intent = Intent(
                        YoYoApplication.getApp(),
                        PrivacyAssetsActivity::class.java
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra(
                            StringDecoder.decode("", ""), fileType)
                    }
                    startActivity(intent)
                    refreshTipViews()
                } else {
                    openPrivacyAssets()
                }
            } else {
                openPrivacyAssets()
            }
        }
        // Opens card two when premium is allowed and the plain card otherwise. Unlike the other
        // pay paths, no vipType extra is passed.
        mViewBind.ivOpenVip.clickNoRepeat {
            if (FeatureFlags.isPremiumAllowed()) {
                startNewActivity(OpenVipCardTwoActivity::class.java)
            } else {
                startNewActivity(OpenVipCardActivity::class.java)
            }

        }
        // Channel types 2 and 30 hide the app icon setting row.
        if (FeatureFlags.getChannelType() == 2
            || FeatureFlags.getChannelType() == 30) {
            mViewBind.llSettingAppIcon.visibility = View.GONE
            mViewBind.llSettingAppIcon.visibility = View.GONE
        }
        mViewBind.llWindowEncryption.setOnClickListener {
            startActivity(Intent(
                YoYoApplication.getApp(),
                SettingWindowEncryptionActivity::class.java
            ).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
        refreshAdBanner()
        JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }.let {
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""), it)
        }
        // Reads the cached int as it is now. The requests below finish later, and no observer here
        // calls updateIcons again, so the icons reflect values cached by an earlier run.
        updateIcons()
        // Results arrive asynchronously through the observers. onPlayerConfigLoaded in particular
        // may then start ads and dialogs.
        payViewModel.requestVipPriceConfig()
        userInfoViewModel.getUserAccountInfo()
        homeViewModel.getPlayerConfig()

    }

    /**
     * Treats VIP as isPremiumAllowed, so the same flag that selects card two also skips the
     * first-use gate.
     */
    private fun isNotVip(): Boolean {
        return !FeatureFlags.isPremiumAllowed()
    }

    /**
     * Runs only for non-VIP users; for VIP users the four tips keep whatever visibility they had.
     * Each tip shows while its cached boolean is true or unset and hides once it is false. The
     * fourth is written with a negation but maps the same way.
     */
    fun refreshTipViews() {
        if (isNotVip()) {
            mViewBind.viewTipOne.visibility = if (CacheUtil.getBooleanWithDefault(
                    StringDecoder.decode("", ""), true)) View.VISIBLE else View.GONE
            mViewBind.viewTipTwo.visibility =
                if (CacheUtil.getBooleanWithDefault(StringDecoder.decode("", ""),
                        true)
                ) View.VISIBLE else View.GONE
            mViewBind.viewTipThree.visibility =
                if (CacheUtil.getBooleanWithDefault(StringDecoder.decode("", ""),
                        true)
                ) View.VISIBLE else View.GONE
            mViewBind.viewTipFour.visibility =
                if (!CacheUtil.getBooleanWithDefault(StringDecoder.decode("", ""),
                        true)
                ) View.GONE else View.VISIBLE

        }
    }

    /**
     * Called when a transaction shows or hides the fragment. On showing, the VIP button re-reads
     * the cached int, since it may have changed on another screen.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mViewBind.ivOpenVip.visibility = if (CacheUtil.getIntWithDefault(
                    StringDecoder.decode("", ""), 0) > 0) View.GONE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // isVisible is false while the fragment is hidden, so the button changes only when the
        // fragment is on screen. The tips refresh on every resume, which covers returns from
        // PrivacyAssetsActivity.
        if (isVisible) {
            mViewBind.ivOpenVip.visibility = if (CacheUtil.getIntWithDefault(
                    StringDecoder.decode("", ""), 0) > 0) View.GONE else View.VISIBLE
        }
        refreshTipViews()
    }

    /**
     * Hosts that drive visibility through setUserVisibleHint trigger a banner reload each time
     * this page becomes visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshAdBanner()
        }
    }

    /**
     * Shows the one-use dialog only if the event is true, the user was sent to a pay screen since
     * the last time, and a cached int is still 0. The flag is cleared first, so a repeated event
     * does not reopen the dialog.
     */
    private fun onVipStateChanged(fragment: TxPrivatePictureHomeFragment, it: Boolean) {
        if (it && fragment.shouldRefreshOnShow
            && CacheUtil.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
            fragment.shouldRefreshOnShow = false
            fragment.showOneUseDialog()
        }
    }

    /**
     * Maps event values to paths. Value 1 runs the video path with fileType 2. Value 2 runs the
     * photo path with fileType 1. Null or any other value opens PrivacyPictureActivity with a true
     * extra when a cached int is above 0, and otherwise shows the one-use or privacy dialog. For
     * example, value 3 with the cached int unset reads 0, so showOneUseOrPrivacyDialog runs.
     */
    private fun onPictureTypeSelected(fragment: TxPrivatePictureHomeFragment, type: Int?) {
        if (type == null || type != 1) {
            if (type != null && type == 2) {
                JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }.let {
                    cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                        StringDecoder.decode("", ""),
                        it
                    )
                }
                fragment.fileType = 1
                // The same first-use gate as the photo tile, run through the fragment parameter
                // instead of this.
                if (fragment.isNotVip()) {
                    if (CacheUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""), true
                        )
                    ) {
                        CacheUtil.putBoolean(
                            StringDecoder.decode("", ""), false
                        )
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        val intent = Intent(
                            YoYoApplication.getApp(),
                            PrivacyAssetsActivity::class.java
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra(
                                StringDecoder.decode("", ""), fragment.fileType
                            )
                        }
                        fragment.startActivity(intent)
                        fragment.refreshTipViews()
                    } else {
                        fragment.openPrivacyAssets()
                    }
                } else {
                    fragment.openPrivacyAssets()
                }
            } else {
                // A cached int above 0 goes straight to the picture activity; 0 or unset leads to
                // the dialog path instead.
                if (CacheUtil.getIntWithDefault(
                        StringDecoder.decode("", ""), 0
                    ) > 0
                ) {
                    val intent = Intent(
                        fragment.requireContext(),
                        PrivacyPictureActivity::class.java
                    ).apply {
                        putExtra(StringDecoder.decode("", ""), true)
                    }
                    fragment.startActivity(intent)
                } else {
                    fragment.showOneUseOrPrivacyDialog(StringDecoder.decode("", ""))
                }
            }
        } else {
            JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }.let {
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""),
                    it
                )
            }
            fragment.fileType = 2
            if (fragment.isNotVip()) {
                if (CacheUtil.getBooleanWithDefault(
                        StringDecoder.decode("", ""), true
                    )
                ) {
                    CacheUtil.putBoolean(
                        StringDecoder.decode("", ""), false
                    )
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    val intent = Intent(
                        YoYoApplication.getApp(),
                        PrivacyAssetsActivity::class.java
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra(
                            StringDecoder.decode("", ""), fragment.fileType
                        )
                    }
                    fragment.startActivity(intent)
                    fragment.refreshTipViews()
                } else {
                    fragment.openPrivacyAssets()
                }
            } else {
                fragment.openPrivacyAssets()
            }
        }
    }

}
