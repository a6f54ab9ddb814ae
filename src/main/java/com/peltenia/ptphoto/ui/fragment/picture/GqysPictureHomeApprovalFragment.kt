/*
 * Home screen fragment that turns taps on its entries into launches of settings, picture, video,
 * VIP and window-encryption activities, fills adContainer with a banner or native ad, and starts
 * three requests whose results are written into KvCache. Later choices read those cached values
 * back: whether openVipImage shows, which VIP purchase screen opens, and whether the user goes
 * straight to PrivacyAssetsActivity or first sees a dialog or a reward ad. pictureEntryEvent from
 * the shared eventViewModel enters through applyPendingApiSuccess. That path sets pictureType and
 * then branches through openPrivacyAssetsFirstTime, openPrivacyEntry or showVipDialog. Dialog
 * buttons call showRewardAd, whose dismissal callback decides the next screen. pendingVipCheck
 * carries a started purchase across to payResultEvent, where applyPayResultSuccess may reopen the
 * one-use dialog.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.elvetor.ad.main.YyAd
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.eventViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.FragmentGqysPrivatePictureApprovalBinding
import com.peltenia.ptphoto.ui.activity.InputPasswordActivity as InputPasswordApprovalActivity
import com.peltenia.ptphoto.ui.activity.LocalPictureActivity
import com.peltenia.ptphoto.ui.activity.LocalVideoActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardTwoActivity
import com.peltenia.ptphoto.ui.activity.PrivacyAssetsActivity
import com.peltenia.ptphoto.ui.activity.PrivacyPictureActivity
import com.peltenia.ptphoto.ui.activity.SettingAppIconActivity
import com.peltenia.ptphoto.ui.activity.SettingPasswordActivity
import com.peltenia.ptphoto.ui.activity.SettingWindowEncryptionActivity
import com.peltenia.ptphoto.ui.activity.TryOpenVipActivity
import com.peltenia.ptphoto.ui.widget.dialog.OneUseOpportunityDialog
import com.peltenia.ptphoto.ui.widget.dialog.OpenVipNoAutomaticDialog
import com.peltenia.ptphoto.ui.widget.dialog.UsePrivacyPictureDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestPayModel
import com.peltenia.ptphoto.viewmodel.request.RequestShortVideoViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject

/**
 * Binds FragmentGqysPrivatePictureApprovalBinding through BaseFragment1, which supplies mViewBind
 * and calls initView and createObserver; MineViewModel is the base-class view model type and is
 * not touched directly here.
 */
class GqysPictureHomeApprovalFragment : BaseFragment1<MineViewModel, FragmentGqysPrivatePictureApprovalBinding>() {

    /**
     * Scoped with viewModels(), so these instances belong to this fragment alone. initView fires
     * their requests at its end, and createObserver registers observers on their LiveData, so
     * results arrive through those observers.
     */
    private val userInfoModel: RequestUserInfoModel by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()
    private val payModel: RequestPayModel by viewModels()
    private val shortVideoViewModel: RequestShortVideoViewModel by viewModels()

    /**
     * One-shot guard for place 183: the first dismissal of that ad re-shows it once and then
     * clears this flag. No code in this class sets it back to true.
     */
    private var shouldRefresh: Boolean = true
    /**
     * Either 1 or 2, set just before each navigation. It is sent as the extra to
     * InputPasswordApprovalActivity and PrivacyAssetsActivity, and it selects which slug the
     * dialogs and VIP screens receive. It is public, so callers outside this class can change it
     * between calls.
     */
    var pictureType: Int = 1
    /**
     * Set to true whenever a VIP purchase screen is launched from a dialog or from
     * openPrivacyEntry; applyPayResultSuccess consumes it once on a successful payment event.
     */
    private var pendingVipCheck: Boolean = false

    /**
     * Copied from the first player config entry in createObserver; it is only stored in this
     * field.
     */
    private var newPersonFlow = 0

    /**
     * Sets up every click listener first, then loads the banner, sends a screen-level analytics
     * event, and last fires the three requests. Because of that order, the UI is interactive
     * before any cached configuration has been refreshed.
     */
    @RequiresApi(26)
    override fun initView(savedInstanceState: Bundle?) {
        with(mViewBind) {

            //密码管理
            passwordSettingLayout.clickNoRepeat {
                // Each tracked click builds a two-property JSONObject and sends it as an analytics
                // event before navigating, so the event is recorded even if the launch fails.
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.OοOΟO(
                    StringDecoder.decode("", ""), properties
                )
                startNewActivity(SettingPasswordActivity::class.java)
            }

            //伪装图标
            appIconLayout.clickNoRepeat {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.OοOΟO(
                    StringDecoder.decode("", ""), properties
                )
                startNewActivity(SettingAppIconActivity::class.java)
            }
        }

        // Runs only while the fragment has a host activity; when activity is null both
        // Ou3bfOu39fO_2 calls are skipped without error.
        activity?.let {
            Ou3bfOu39fO_2.o0OOΟ(it, false)
            Ou3bfOu39fO_2.OoοOO(it)
        }
        with(mViewBind) {
            pictureOneEntry.setOnClickListener {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.OοOΟO(
                    StringDecoder.decode("", ""), properties
                )
                // Assigned before the launch so the extra put into the intent carries this entry's
                // type, 1 here and 2 for pictureTwoEntry.
                pictureType = 1
                if (!KvCache.getString(StringDecoder.decode("", ""), "")!!.contains("")) {
                    startNewActivity(InputPasswordApprovalActivity::class.java) {
                        //传递类型参数
                        putExtra(StringDecoder.decode("", ""), pictureType)
                    }
                } else {
                    startNewActivity(InputPasswordApprovalActivity::class.java) {
                        //传递类型参数
                        putExtra(StringDecoder.decode("", ""), pictureType)
                    }
                }
            }
            pictureTwoEntry.setOnClickListener {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.OοOΟO(
                    StringDecoder.decode("", ""), properties
                )
                pictureType = 2
                if (!KvCache.getString(StringDecoder.decode("", ""), "")!!.contains("")) {
                    startNewActivity(InputPasswordApprovalActivity::class.java) {
                        //传递类型参数
                        putExtra(StringDecoder.decode("", ""), pictureType)
                    }
                } else {
                    startNewActivity(InputPasswordApprovalActivity::class.java) {
                        //传递类型参数
                        putExtra(StringDecoder.decode("", ""), pictureType)
                    }
                }
            }
            // The premium flag chooses the purchase screen: isPremiumAllowed true opens
            // OpenVipCardTwoActivity, otherwise OpenVipCardActivity; no extras are passed from
            // this button.
            openVipImage.clickNoRepeat {
                if (FeatureFlags.isPremiumAllowed()) {
                    startNewActivity(OpenVipCardTwoActivity::class.java)
                } else {
                    startNewActivity(OpenVipCardActivity::class.java)
                }

            }
            localPictureImage.clickNoRepeat {
                startNewActivity(LocalPictureActivity::class.java)
            }
            localVideoImage.clickNoRepeat {
                startNewActivity(LocalVideoActivity::class.java)
            }
        }

        // Channel types 2 and 30 hide the icon-disguise row; every other channel leaves it at its
        // layout visibility.
        if (FeatureFlags.getChannelType() == 2 || FeatureFlags.getChannelType() == 30) {
            mViewBind.appIconLayout.visibility = View.GONE
            mViewBind.appIconLayout.visibility = View.GONE
        }
        mViewBind.windowEncryptionEntry.setOnClickListener {

            // The intent is built from the application instance rather than the host activity and
            // gets FLAG_ACTIVITY_NEW_TASK; the launch itself still goes through the fragment's
            // startActivity.
            val intent = Intent(
                YoYoApplication.instance(), SettingWindowEncryptionActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        loadBannerAd()

        // Screen-level analytics event with a single property, sent each time initView runs, which
        // means once per view creation.
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.OοOΟO(
            StringDecoder.decode("", ""), properties
        )
        // None of these calls returns a value here; their results reach createObserver's
        // observers, which update KvCache and newPersonFlow.
        payModel.requestVipPriceConfig()
        userInfoModel.getUserAccountInfo()
        homeViewModel.getPlayerConfig()
    }

    /**
     * Looks up the config for place 156 and returns early when there is none, leaving adContainer
     * untouched. Otherwise it empties the container and branches: adType 5 goes through
     * AdHelper.loadBanner, and any other type goes through showAdByConfig. Both initView and
     * setUserVisibleHint(true) call this.
     */
    private fun loadBannerAd() {
        // 加载广告
        val bannerAdConfig = AdConfigManager.getInstance().findAdConfig(156)
        if (bannerAdConfig == null) {
            return
        }
        // Cleared before each load so that repeated calls, for example on every visibility change,
        // replace the ad rather than stacking a second view in the container.
        mViewBind.adContainer.removeAllViews()
        if (bannerAdConfig.adType == 5) {
            // The width handed over is u3bfo0u39f0.O0Oοο() minus o0OOu39f.ΟΟoΟ0(20f); the native
            // path in showAdByConfig subtracts 24f instead.
            AdHelper.loadBanner(
                requireActivity(),
                mViewBind.adContainer,
                bannerAdConfig,
                u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(20f),
                true,
                object : AdHelper.AdLoadCallback {
                    override fun onSuccess() {

                    }

                    // A load failure logs the message and hides the whole container, so no empty
                    // ad slot stays on screen.
                    override fun onFail(message: String) {
                        u3bfOu3bfu39f0.ΟoΟΟo(
                            StringDecoder.decode("", ""), message
                        )
                        mViewBind.adContainer?.setVisibility(View.GONE)
                    }
                },
                object : AdHelper.AdBannerCallback {
                    // Dismissal hides the container whether isClose is true or false; isClose is
                    // only logged.
                    override fun onAdDismissed(bean: EcpmBean, isClose: Boolean) {
                        u3bfOu3bfu39f0.ΟoΟΟo(
                            StringDecoder.decode("", ""), isClose
                        )
                        mViewBind.adContainer?.setVisibility(View.GONE)
                    }

                    override fun onAdClosed() {

                    }

                    override fun onAdFailed(msg: String) {
                        u3bfOu3bfu39f0.ΟoΟΟo(
                            StringDecoder.decode("", ""), msg
                        )
                        mViewBind.adContainer?.setVisibility(View.GONE)
                    }


                    override fun onEcpmReceived(bean: EcpmBean) {
                    }

                    override fun onAdClick2() {
                    }
                }
            )
        } else {
            showAdByConfig(bannerAdConfig)
        }
    }

    /**
     * Reuses a cached ad for config.adId when AdHelper has one and renders it at once. Otherwise
     * it loads first and renders only in onSuccess. A failed load does nothing, so the container
     * stays empty. A null config returns straight away.
     */
    private fun showAdByConfig(config: AdConfigBean?) {
        if (config == null) {
            return
        }
        if (AdHelper.hasCachedAd(config.adId)) {
            loadAd(config.adId)
        } else {
            AdHelper.loadAd(context, config, object : AdHelper.AdLoadCallback {
                override fun onSuccess() {
                    loadAd(config.adId)
                }

                override fun onFail(message: String) {

                }
            }, u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24f))
        }
    }

    /**
     * Runs when show/hide transactions toggle the fragment. On becoming shown it re-reads a cached
     * count that defaults to 0. Any value above 0 hides openVipImage: 3 gives GONE, while 0 or a
     * missing key gives VISIBLE.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val openVipCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            mViewBind.openVipImage.setVisibility(if (openVipCount > 0) View.GONE else View.VISIBLE)
        }
    }

    /**
     * The openVipImage check runs only while the fragment is visible, whereas refreshVipViews runs
     * on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (isVisible) {

            val openVipCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            mViewBind.openVipImage.setVisibility(if (openVipCount > 0) View.GONE else View.VISIBLE)
        }
        refreshVipViews()
    }

    /**
     * Acts only when isFeatureDisabled20 is true and the user is not premium; otherwise all four
     * tips keep their current visibility. Each tip reads its own cached boolean that defaults to
     * true, so a key never written shows the tip. The fourth tip's inverted test gives the same
     * mapping: false gives GONE, true gives VISIBLE.
     */
    fun refreshVipViews() {
        if (FeatureFlags.isFeatureDisabled20() && isNotVip()) {

            //根据缓存配置显示或隐藏VIP提示
            mViewBind.vipTipFirst.setVisibility(
                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) View.VISIBLE else View.GONE
            )
            mViewBind.vipTipSecond.setVisibility(
                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) View.VISIBLE else View.GONE
            )
            mViewBind.vipTipThird.setVisibility(
                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) View.VISIBLE else View.GONE
            )
            mViewBind.vipTipFourth.setVisibility(
                if (!KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) View.GONE else View.VISIBLE
            )
        }
    }

    /**
     * The deprecated visibility hint still reaches this method from hosts that use it. Each time
     * it reports visible, the banner is reloaded.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) { //当前Fragment可见
            loadBannerAd()
        }
    }

    /**
     * Non-VIP here means only that FeatureFlags.isPremiumAllowed is false; no account data is
     * checked.
     */
    internal fun isNotVip(): Boolean {
        return !FeatureFlags.isPremiumAllowed()
    }

    override fun createObserver() {
        super.createObserver()
        // Only the first price entry counts: isTrialMode 0 stores 1, and any other value stores 0.
        // A null config or an empty list leaves the cached int unchanged.
        payModel.vipPriceConfig.observe(this) {
            if (it != null) {
                if (it.payVipConfigVOList.size > 0) {
                    if (it.payVipConfigVOList[0].isTrialMode == 0) {
                        KvCache.putInt(StringDecoder.decode("", ""), 1)
                    } else {
                        KvCache.putInt(StringDecoder.decode("", ""), 0)
                    }
                }

            }

        }
        // The user info value itself is ignored; its arrival only triggers a re-evaluation of
        // openVipImage from the cached count, using the same rule as onResume.
        userInfoModel.userInfo.observe(this, Observer {
            mViewBind.openVipImage.setVisibility(
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) > 0) View.GONE else View.VISIBLE
            )
        })

        // Payment results from the shared event view model go to applyPayResultSuccess, which acts
        // only if this fragment started a purchase.
        eventViewModel.payResultEvent.observeInFragment(this, Observer { success ->
            applyPayResultSuccess(success)
        })

        // The index carried by the event selects the branch in applyPendingApiSuccess; null falls
        // into its else branch.
        eventViewModel.pictureEntryEvent.observeInFragment(this, Observer { index ->
            applyPendingApiSuccess(index)
        })
        // Copies five flags from the first player config entry into KvCache and keeps
        // isNewPersonFlow in newPersonFlow. A null value or an empty list writes nothing, so
        // earlier cached flags remain.
        homeViewModel.playerConfigData.observe(this, Observer {

            if (it != null && it.playerConfigVOList.isNotEmpty()) {

                KvCache.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList[0].isIntimatePhotoLibraryContentShow
                )
                KvCache.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList[0].isIntimatePhotoLibraryEntrance
                )
                KvCache.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList[0].isIntimateVideoLibraryEntrance
                )
                KvCache.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList[0].isIntimateWallpaperLibraryEntrance
                )
                KvCache.putInt(
                    StringDecoder.decode("", ""),
                    it.playerConfigVOList[0].isIntimateWallpaperLibraryContentShow
                )
                //是否是新人流程
                newPersonFlow = it.playerConfigVOList[0].isNewPersonFlow
            }
        })
    }

    /**
     * All three conditions must hold: a successful result, a purchase started here, and a cached
     * int equal to 0. The flag is cleared before the dialog opens, so a repeated success event
     * cannot show it twice. A failed result leaves the flag set for the next event.
     */
    private fun applyPayResultSuccess(success: Boolean) {
        if (success && pendingVipCheck
            && KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0
        ) {
            pendingVipCheck = false
            showOneUseDialog()
        }
    }

    /**
     * The event index and pictureType are swapped: index 1 sets pictureType 2 and index 2 sets
     * pictureType 1, and each then logs an event and goes to openPrivacyAssetsFirstTime. Any other
     * index, including null, checks a cached int: above 0 opens PrivacyPictureActivity with a true
     * boolean extra, and 0 shows the VIP dialog.
     */
    private fun applyPendingApiSuccess(type: Int?) {
        when (type) {
            1 -> {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.OοOΟO(
                    StringDecoder.decode("", ""), properties
                )
                pictureType = 2
                openPrivacyAssetsFirstTime()
            }

            2 -> {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.OοOΟO(
                    StringDecoder.decode("", ""), properties
                )
                pictureType = 1
                openPrivacyAssetsFirstTime()
            }

            else -> {
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) > 0) {
                    startActivity(
                        Intent(requireContext(), PrivacyPictureActivity::class.java)
                            .putExtra(StringDecoder.decode("", ""), true)
                    )
                } else {
                    showVipDialog(StringDecoder.decode("", ""))
                }
            }
        }
    }

    // 非VIP首次进入时直接打开隐私资产页面，否则走正常入口逻辑
    private fun openPrivacyAssetsFirstTime() {
        // For non-premium users, a cached boolean that defaults to true acts as a once-only gate.
        // The first call writes false, shows a toast, opens PrivacyAssetsActivity with pictureType
        // and refreshes the tips; every later call falls through to openPrivacyEntry, as premium
        // users always do.
        if (isNotVip()) {
            if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                val intent = Intent(YoYoApplication.instance(), PrivacyAssetsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(StringDecoder.decode("", ""), pictureType)
                startActivity(intent)
                refreshVipViews()
            } else {
                openPrivacyEntry()
            }
        } else {
            openPrivacyEntry()
        }
    }

    /**
     * Error handler for the RxTimer delay in showOneUseDialog; any error is dropped without
     * logging.
     */
    private fun onError(it: Throwable) {

    }

    /**
     * Checked and cleared when a place-150 ad is dismissed. While true, that dismissal opens
     * PrivacyAssetsActivity with no pictureType extra and skips the rest of the routing.
     */
    private var adRewarded: Boolean = false

    /**
     * The slug depends on pictureType, one value for 1 and another for anything else. Ad unlock
     * requests reward ad 150, whose successful dismissal opens the assets page. Open VIP sets
     * pendingVipCheck and picks TryOpenVipActivity when a cached int is 0, otherwise a purchase
     * screen. Close requests ad 169. Separately from any button, ad 158 is requested 200 ms after
     * the dialog shows.
     */
    private fun showOneUseDialog() {
        val oneUseDialogSlug = if (pictureType == 1) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }

        OneUseOpportunityDialog(
            requireActivity(),
            oneUseDialogSlug,
            object : OneUseOpportunityDialog.OneUseOpportunityCallback {
                override fun onAdUnlock() {
                    showRewardAd(150)
                }

                override fun onOpenVip() {
                    pendingVipCheck = true
                    if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
                        startNewActivity(TryOpenVipActivity::class.java)
                    } else {
                        // 跳转开通会员
                        if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                            startActivity(
                                Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                                    .putExtra(StringDecoder.decode("", ""), oneUseDialogSlug)
                            )
                        } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                            startActivity(
                                Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                                    .putExtra(StringDecoder.decode("", ""), oneUseDialogSlug)
                            )
                        } else {
                            startActivity(
                                Intent(
                                    requireContext(), OpenVipCardActivity::class.java
                                ).putExtra(StringDecoder.decode("", ""), oneUseDialogSlug)
                            )
                        }
                    }
                }

                override fun onClose() {
                    showRewardAd(169)
                }
            }).show()
        // The delayed request does not wait for the user; it fires even while the dialog is still
        // open, and its failure goes to onError.
        RxTimer.delay(200L).subscribe({
            showRewardAd(158)
        }) {
            onError(it)
        }
    }

    /**
     * Sends an analytics event for every call, with one property for the ad type name and another
     * that depends on whether a config exists. The ad is shown only when the config is non-null
     * and adId is above 0. The call passes adConfig.adPlace, not the place argument. Example:
     * unlock in showOneUseDialog requests 150. A completed view opens PrivacyAssetsActivity with
     * pictureType. A skipped view reopens the dialog, which also schedules ad 158 again, and shows
     * a toast.
     */
    private fun showRewardAd(place: Int) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(place)
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), AdHelper.getAdTypeName(place))
        if (adConfig != null) {
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.OοOΟO(
            StringDecoder.decode("", ""), properties
        )

        if (adConfig != null && adConfig.adId > 0) {
            AdHelper.showAdById(activity, adConfig.adPlace, object : AdHelper.AdBannerCallback {
                override fun onAdDismissed(bean: EcpmBean, success: Boolean) {
                    if (adRewarded && place == 150) {
                        adRewarded = false
                        startNewActivity(PrivacyAssetsActivity::class.java) {
                        }
                        return
                    }
                    // This re-show runs before the success checks and does not return, so the
                    // first dismissal of 183 both requests 183 again and continues with the
                    // success handling below.
                    if (place == 183 && shouldRefresh) {
                        shouldRefresh = false
                        showRewardAd(183)
                    }
                    if (success) {
                        if (place == 150) {
                            val intent = Intent(
                                YoYoApplication.instance(), PrivacyAssetsActivity::class.java
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            //传递类型参数
                            intent.putExtra(StringDecoder.decode("", ""), pictureType)

                            startActivity(intent)
                        }
                        // Compares the config's adPlace rather than place; within this class, 170
                        // is requested by the unlock buttons in showVipDialog.
                        if (adConfig.adPlace == 170) {
                            startActivity(
                                Intent(
                                    requireContext(), PrivacyPictureActivity::class.java
                                ).putExtra(StringDecoder.decode("", ""), true)
                            )
                        }

                    } else if (place == 150) {
                        showOneUseDialog()
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    }
                }

                override fun onAdFailed(msg: String) {

                }

                override fun onEcpmReceived(bean: EcpmBean) {
                }

                override fun onAdClosed() {
                    // After places 167, 163, 150, 151 or 152 close, a reward toast with part of
                    // its text highlighted is shown with 5 as the last argument. The !! throws if
                    // highlightBold returns null.
                    if (place == 167 || place == 163 || place == 150 || place == 151 || place == 152) {
                        val tip = StringDecoder.decode("", "")
                        val content = TextFormatter.highlightBold(
                            tip, StringDecoder.decode("", ""), StringDecoder.decode("", "")
                        )
                        ToastLayoutHelper.showRewardToast(null, content!!, 5)

                    }
                }

                override fun onAdClick2() {
                }
            })
        }
    }

    /**
     * The argument is the ad id passed from showAdByConfig, despite the parameter name. It fetches
     * the YyAd wrapper for that id and logs it. Only native express ads are put into the
     * container; any other kind is just logged, so the slot stays empty.
     */
    private fun loadAd(ecpm: Int) {
        val adWrapper = AdHelper.getYyAd(ecpm)
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + adWrapper
        )
        if (adWrapper.isNativeExpress) {
            addNativeAdView(adWrapper)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
    }

    /**
     * A null view from the wrapper means nothing is added. The view is detached from any previous
     * parent first, because Android throws IllegalStateException when a View with a parent is
     * added to another ViewGroup. After it is added, exposure and click handling are registered
     * against adContainer.
     */
    private fun addNativeAdView(adWrapper: YyAd) {
        val nativeAdView: View? = adWrapper.view
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + nativeAdView
        )
        nativeAdView?.let {
            if (it.parent != null) {
                val parent = it.parent as ViewGroup
                parent.removeView(it)
            }
            mViewBind.adContainer?.addView(it)
            adWrapper.exposure(it)
            adWrapper.onAdClicked(mViewBind.adContainer, mViewBind.adContainer)
        }
    }

    /**
     * Premium users get OneUseOpportunityDialog with the given slug. Its unlock writes false to a
     * cached boolean before requesting ad 170, open VIP follows the same purchase branching as
     * showOneUseDialog, and close requests 169. Other users get UsePrivacyPictureDialog, where
     * unlock does the same write and requests 170 and close requests 162; this dialog has no
     * purchase option, so pendingVipCheck is never set there.
     */
    private fun showVipDialog(type: String) {
        if (FeatureFlags.isPremiumAllowed()) {
            val oneUseDialogSlug = type
            OneUseOpportunityDialog(requireActivity(), oneUseDialogSlug, object : OneUseOpportunityDialog.OneUseOpportunityCallback {
                override fun onAdUnlock() {
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    showRewardAd(170)
                }

                override fun onOpenVip() {
                    pendingVipCheck = true
                    if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
                        startNewActivity(TryOpenVipActivity::class.java)
                    } else {
                        // 跳转开通会员
                        if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                            startActivity(
                                Intent(requireContext(), OpenVipCardTwoActivity::class.java).putExtra(
                                    StringDecoder.decode("", ""), oneUseDialogSlug
                                )
                            )
                        } else {
                            startActivity(
                                Intent(requireContext(), OpenVipCardActivity::class.java).putExtra(
                                    StringDecoder.decode("", ""), oneUseDialogSlug
                                )
                            )
                        }
                    }
                }

                override fun onClose() {
                    showRewardAd(169)
                }
            }).show()
        } else {
            val usePrivacyPictureDialog = UsePrivacyPictureDialog(
                requireActivity(), StringDecoder.decode("", ""), object : UsePrivacyPictureDialog.PrivacyCallBack {
                    override fun onUnlock() {
                        KvCache.putBoolean(StringDecoder.decode("", ""), false)
                        showRewardAd(170)
                    }

                    override fun onClose() {
                        showRewardAd(162)
                    }
                })
            usePrivacyPictureDialog.show()
        }
    }

    /**
     * 根据缓存状态打开隐私资产页面，或引导开通会员
     */
    internal fun openPrivacyEntry() {
        // Three cached values drive the branch: a boolean that defaults to false, a count that
        // defaults to 0, and a boolean that defaults to true.
        val isPrivate = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)
        val openVipCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val needShowAd = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        // Checked first, so a count of exactly 6 opens the assets page even when the boolean above
        // is false; any other count goes on to the checks below.
        if (openVipCount == 6) {
            val intent =
                Intent(
                    YoYoApplication.instance(),
                    PrivacyAssetsActivity::class.java
                )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            //传递类型参数
            intent.putExtra(StringDecoder.decode("", ""), pictureType)

            startActivity(intent)
            return
        }

        // When the boolean is false, the user is sent to buy VIP and pendingVipCheck is set, so a
        // successful payment can later show the one-use dialog. TryOpenVipActivity opens when a
        // cached int is 0; otherwise one of the two purchase screens opens with a slug chosen by
        // pictureType.
        if (!isPrivate) {
            pendingVipCheck = true
            if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
                startNewActivity(TryOpenVipActivity::class.java)
            } else {
                // 跳转开通会员
                if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                    val oneUseDialogSlug = if (pictureType == 1) {
                        StringDecoder.decode("", "")
                    } else {
                        StringDecoder.decode("", "")
                    }
                    startActivity(
                        Intent(requireContext(), OpenVipCardTwoActivity::class.java).putExtra(
                            StringDecoder.decode("", ""), oneUseDialogSlug
                        )
                    )
                } else {
                    val oneUseDialogSlug = if (pictureType == 1) {
                        StringDecoder.decode("", "")
                    } else {
                        StringDecoder.decode("", "")
                    }
                    startActivity(
                        Intent(requireContext(), OpenVipCardActivity::class.java).putExtra(
                            StringDecoder.decode("", ""), oneUseDialogSlug
                        )
                    )
                }
            }
            return
        }

        // Example: boolean true, count 1 and the second boolean false shows this dialog. With
        // count 1 and the second boolean true, or any count other than 1 and 6, the user goes
        // straight to PrivacyAssetsActivity in the else branch.
        if (openVipCount == 1 && !needShowAd) {
            val oneUseDialogSlug = if (pictureType == 1) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            OpenVipNoAutomaticDialog(
                requireActivity(), oneUseDialogSlug, object : OpenVipNoAutomaticDialog.OpenVipCallback {
                    override fun onAdUnlock() {
                        showRewardAd(150)
                    }

                    // Unlike onOpenVip in the other dialogs, this path leaves pendingVipCheck
                    // unchanged, so a later payment event is judged by whatever value the flag
                    // already had.
                    override fun onOpenAutomatic() {
                        if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
                            startNewActivity(TryOpenVipActivity::class.java)
                        } else {
                            // 跳转开通会员
                            if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                                startActivity(
                                    Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                                        .putExtra(StringDecoder.decode("", ""), oneUseDialogSlug)
                                )
                            } else {
                                startActivity(
                                    Intent(
                                        requireContext(), OpenVipCardActivity::class.java
                                    ).putExtra(StringDecoder.decode("", ""), oneUseDialogSlug)
                                )
                            }
                        }
                    }

                    // Tapping the agreement link in this dialog triggers no action from the
                    // fragment.
                    override fun onAgreementClick() {

                    }
                }).show()
        } else {
            val intent =
                Intent(
                    YoYoApplication.instance(),
                    PrivacyAssetsActivity::class.java
                )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            //传递类型参数
            intent.putExtra(StringDecoder.decode("", ""), pictureType)

            startActivity(intent)
        }
    }

}
