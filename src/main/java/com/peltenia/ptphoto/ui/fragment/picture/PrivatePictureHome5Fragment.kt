/*
 * Builds the private picture home screen. It wires entry items to the settings, local media and
 * privacy assets screens, runs an auto-scrolling recommendation banner pager and a banner ad slot,
 * and gates the photo and video entries behind a premium check that either opens
 * PrivacyAssetsActivity or routes to a VIP purchase screen. initView sets up the views and
 * requests account info and player config. createObserver handles that config result, which stores
 * entrance flags in KvCache and may chain reward ads, two privacy dialogs and a first-use guide.
 * The fields pageType, vipCheckPending, rewardPending and adShowPending carry state from a tap to
 * the ad or VIP callbacks that arrive later.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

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
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.StringCache
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PlayerBannerBean
import com.peltenia.ptphoto.data.model.bean.PlayerConfigBean
import com.peltenia.ptphoto.databinding.FragmentPrivatePictureHome5Binding
import com.peltenia.ptphoto.ui.activity.LocalPictureActivity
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

/**
 * Fragment bound to FragmentPrivatePictureHome5Binding, reached through mViewBind, with
 * MineViewModel as its state model. The request view models are scoped to this fragment through
 * the viewModels delegates.
 */
class PrivatePictureHome5Fragment :
    BaseFragment1<MineViewModel, FragmentPrivatePictureHome5Binding>() {
    companion object {
        /**
         * Runs once, when the class is first initialised and before any instance exists.
         */
        init {
            StringDecoder.decode("", "")
        }
    }

    /**
     * Set to true just before a VIP purchase screen is launched. When vipState later reports true,
     * onVipStateChanged clears it and shows the one-use dialog, so the dialog appears once per
     * launch.
     */
    private var vipCheckPending = false
    /**
     * When true, dismissing the reward ad for place 150 opens PrivacyAssetsActivity directly and
     * skips the rest of the dismiss handling.
     */
    private var rewardPending = false
    /**
     * Holds 1 after the asset entry is tapped and 2 after the video entry is tapped. It is passed
     * as an extra to PrivacyAssetsActivity and also picks the source string that is handed to the
     * VIP screens and the one-use dialog.
     */
    private var pageType = 1
    /**
     * Resolved lazily on first access and scoped to this fragment, so every access returns the
     * same instance.
     */
    private val userInfoViewModelDelegate by viewModels<RequestUserInfoModel>()
    private val homeViewModelDelegate by viewModels<RequestHomeViewModel>()
    private val shortVideoViewModelDelegate by viewModels<RequestShortVideoViewModel>()
    /**
     * Starts at 1 and is overwritten from the first player config entry. The first-time reward ad
     * and dialog path in onPlayerConfigChanged runs only while this is 1.
     */
    private var newPersonFlow = 1
    /**
     * Starts as true so that the reward ad for place 183 is shown once more after its first
     * dismissal. It is then set to false and the ad is not repeated.
     */
    private var adShowPending = true

    /**
     * Backs the banner pager. setupBannerPager may remove index 2 before the pager is created, and
     * the page click handler indexes this same list by position, so the list and the pages stay
     * aligned.
     */
    private val mRecommendList: MutableList<PlayerBannerBean> by lazy(PrivatePictureHome5RecommendList)

    /**
     * Called by the base fragment to bind views. It sets click handlers, picks the entry icons,
     * creates the banner pager and the banner ad, and then starts the account and player config
     * requests whose results are handled by the observers in createObserver.
     */
    @RequiresApi(26)
    override fun initView(savedInstanceState: Bundle?) {
        with(mViewBind) {
            // Sends an event with two properties to the analytics call, then opens password
            // settings.
            settingPasswordItem.clickNoRepeat {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
                this@PrivatePictureHome5Fragment.startNewActivity(SettingPasswordActivity::class.java)
            }
            // Same pattern as the password item, but opens the app icon settings.
            appIconItem.clickNoRepeat {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
                this@PrivatePictureHome5Fragment.startNewActivity(SettingAppIconActivity::class.java)
            }
            // Skipped when the fragment is not attached to an activity.
            activity?.let {
                Ou3bfOu39fO_2.o0OOΟ(it, false)
                Ou3bfOu39fO_2.OoοOO(it)
            }

            // The grey "_gy" drawable is used only when premium is allowed and the stored int flag
            // equals 1. The default of 1 means a never-stored flag counts as 1. For example, with
            // premium allowed and nothing stored, the grey icon is shown.
            photoPrivateAsset.setImageResource(if (FeatureFlags.isPremiumAllowed() && KvCache.instance.getIntWithDefault(
                    StringDecoder.decode("", ""), 1
                ) == 1
            ) R.drawable.icon_private_pictures_home_photograph_gy else R.drawable.icon_private_pictures_home_photograph)
            // Same rule as the asset icon above, applied to the video entry with its own flag.
            photoPrivateVideo.setImageResource(if (FeatureFlags.isPremiumAllowed() && KvCache.instance.getIntWithDefault(
                    StringDecoder.decode("", ""), 1
                ) == 1
            ) R.drawable.icon_private_pictures_home_video_gy else R.drawable.icon_private_pictures_home_video)
            photoPrivateAsset.setOnClickListener { this@PrivatePictureHome5Fragment.onPrivacyAssetsClick(it) }
            photoPrivateVideo.setOnClickListener { this@PrivatePictureHome5Fragment.onAlbumClick(it) }

            // Must run before any code reads bannerViewPager.data, because refreshFirstUseState
            // indexes the items that create() supplies here.
            setupBannerPager()
            lpItem.clickNoRepeat {
                this@PrivatePictureHome5Fragment.startNewActivity(LocalPictureActivity::class.java)
            }
            localVideo.clickNoRepeat {
                this@PrivatePictureHome5Fragment.startNewActivity(LocalVideoActivity::class.java)
            }
            // && binds tighter than ||, so the item is hidden when the channel is 2, or when the
            // channel is 26 and premium is not allowed. For example, channel 26 with premium
            // allowed keeps it visible. The value 8 is View.GONE.
            if (FeatureFlags.getChannelType() == 2 || FeatureFlags.getChannelType() == 26 && !FeatureFlags.isPremiumAllowed()) {
                appIconItem.setVisibility(8)
            }
            lp100.setOnClickListener { this@PrivatePictureHome5Fragment.onEncryptionClick(it) }
            // Also called again from setUserVisibleHint whenever the fragment becomes visible.
            showBannerAd()
        }

        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        // The account result and the player config result are handled outside this method; the
        // config result is observed in createObserver.
        userInfoViewModel.getUserAccountInfo()
        getHomeViewModel().getPlayerConfig()
        // The last cached string is shown only when it differs from the comparison value. userId
        // is reached with ?., so a layout without that view is skipped.
        if (!StringCache.fetchLastValue().equals(StringDecoder.decode("", ""))) {
            mViewBind.userId?.text = StringCache.fetchLastValue()
        }
    }


    /**
     * Re-reads the first-use flags on every resume, so a flag flipped by a screen opened from here
     * is reflected when the user returns.
     */
    override fun onResume() {
        super.onResume()
        refreshFirstUseState()
    }

    /**
     * 刷新首次使用状态相关的UI
     */
    fun refreshFirstUseState() {
        if (isNotVip()) {
            mViewBind.apply {
                vipFreeText.visibility = if (KvCache.instance.getBooleanWithDefault(
                        StringDecoder.decode("", ""), true
                    )
                ) View.VISIBLE else View.INVISIBLE
                iconPrivateTips.visibility = if (KvCache.instance.getBooleanWithDefault(
                        StringDecoder.decode("", ""), true
                    )
                ) View.VISIBLE else View.INVISIBLE
                iconPrivateVip.visibility = if (KvCache.instance.getBooleanWithDefault(
                        StringDecoder.decode("", ""), true
                    )
                ) View.VISIBLE else View.INVISIBLE

                // Same channel rule as in initView: channel 2, or channel 26 without premium,
                // always hides this label.
                if (FeatureFlags.getChannelType() == 2 || FeatureFlags.getChannelType() == 26 && !FeatureFlags.isPremiumAllowed()) {
                    lpVipText.setVisibility(8)
                } else {
                    lpVipText.visibility = if (KvCache.instance.getBooleanWithDefault(
                            StringDecoder.decode("", ""), true
                        )
                    ) View.VISIBLE else View.INVISIBLE
                }

                // data.get(0) throws on an empty pager, and the cast throws if the item is not a
                // PlayerBannerBean. The catch only prints the trace, so the later badge updates
                // still run. notifyItemChanged redraws only that page.
                try {
                    (mViewBind.bannerViewPager.data.get(0) as PlayerBannerBean).isFirstUse = KvCache.instance.getBooleanWithDefault(
                        StringDecoder.decode("", ""), true
                    )
                    mViewBind.bannerViewPager.adapter.notifyItemChanged(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // get(2) throws when the pager holds fewer than three items. That failure is
                // caught here and does not affect item 0, which has already been updated.
                try {
                    (mViewBind.bannerViewPager.data.get(2) as PlayerBannerBean).isFirstUse =
                        KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                    mViewBind.bannerViewPager.adapter.notifyItemChanged(2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Here "VIP" means FeatureFlags.isPremiumAllowed(), so every non-VIP branch in this class
     * depends only on that flag.
     */
    private fun isNotVip(): Boolean {
        return !FeatureFlags.isPremiumAllowed()
    }

    /**
     * Observers are tied to this fragment's lifecycle, so they stop when it is destroyed.
     * playerConfigData delivers the result of the getPlayerConfig call made in initView.
     */
    override fun createObserver() {
        super.createObserver()
        appViewModel.openVipOption.observeInFragment(this) {
            onVipOptionChanged(
                this, it
            )
        }
        appViewModel.vipState.observeInFragment(this) {
            onVipStateChanged(
                this, it
            )
        }

        getHomeViewModel().playerConfigData.observe(this) {
            onPlayerConfigChanged(this, it)
        }

        // The label is chosen once, when the observers are created. A later vipState change does
        // not update it.
        if (FeatureFlags.isPremiumAllowed()) {
            mViewBind.vipPrivateVip.text = StringDecoder.decode("", "")
        } else {
            mViewBind.vipPrivateVip.text = StringDecoder.decode("", "")
        }
    }

    /**
     * Shows a guide overlay anchored to the banner pager after the privacy dialogs. It first moves
     * the pager to page 0. Gravity 80 equals Gravity.BOTTOM. Tapping the guide sets pageType to 2,
     * runs the asset-or-VIP routing, calls οοOο0 on the pager and dismisses the guide.
     */
    private fun showFristGuide() {
        mViewBind.bannerViewPager.setCurrentItem(0)
        mViewBind.bannerViewPager.O0oοΟ()
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        // The highlight target is the pager itself, so the guide lines up with page 0 only because
        // of the setCurrentItem(0) above.
        val item = GuideBuilder.newInstance(mViewBind.bannerViewPager)
        item.layoutId = R.layout.layout_private_video_guide
        item.gravity = 80
        item.offsetMode = 1
        item.onLayoutInflated = {}
        item.onHighlightDrawn = {}
        item.onGuideClick { easyGuideItem ->
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
            pageType = 2
            if (FeatureFlags.isPremiumAllowed()) {
                openAssetsOrVip(this)
            } else {
                openAssetsOrVip(this)
            }
            mViewBind.bannerViewPager.οοOο0()
            easyGuideItem.dismiss()
        }
        item.onShow = {}
        item.onDismiss = {}

        val layer = EasyGuideLayer.with(requireActivity())
        layer.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
        layer.addItem(item)
        layer.show()
    }

    /**
     * Gives the request view model a plain property name over the lazy delegate.
     */
    private val userInfoViewModel: RequestUserInfoModel
        get() = userInfoViewModelDelegate

    /**
     * 首页视图模型
     */
    private fun getHomeViewModel(): RequestHomeViewModel {
        return homeViewModelDelegate
    }

    /**
     * Returns the same list instance that create() gives to the pager, so a removal made before
     * create() is also seen by the click handler.
     */
    private fun getPlayerBannerList(): MutableList<PlayerBannerBean> {
        return mRecommendList
    }

    /**
     * Requires the list to hold at least three items when the channel rule applies, since
     * removeAt(2) throws otherwise. Page clicks are routed by the bean id, not by position. For
     * example, after the removal, position 2 holds the former index-3 item, and that item's id
     * decides which screen opens.
     */
    private fun setupBannerPager() {
        if (FeatureFlags.getChannelType() == 2 || FeatureFlags.getChannelType() == 26 && !FeatureFlags.isPremiumAllowed()) {
            getPlayerBannerList().removeAt(2)
        }
        mViewBind.bannerViewPager.apply {
            // Passing the fragment lifecycle ties the pager's scrolling to it.
            setLifecycleRegistry(lifecycle)
            setAdapter(PlayerBannerAdapter(context))
            o0ΟOO(8)
            setOnPageClickListener({ _, position ->
                when (getPlayerBannerList()[position].id) {
                    1 -> this@PrivatePictureHome5Fragment.startNewActivity(SettingPasswordActivity::class.java)

                    2 -> this@PrivatePictureHome5Fragment.startNewActivity(LocalPictureActivity::class.java)

                    3 -> {
                        val properties = JSONObject()
                        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
                        this@PrivatePictureHome5Fragment.startNewActivity(SettingAppIconActivity::class.java)
                    }
                }
            }, true)
            // 3000 sets the gap between automatic page turns and 1000 sets the scroll animation
            // time.
            setInterval(3000)
            setScrollDuration(1000)
            // Builds the pages from the list; any change to the list must happen before this call.
            create(getPlayerBannerList())
        }
    }

    /**
     * Looks up the ad config for place 156 and does nothing when none exists. The container is
     * cleared first so that repeated calls from setUserVisibleHint do not stack ad views. adType 5
     * loads a banner straight into the container. Every other type goes through showAdConfig,
     * which uses a 24f margin instead of 20f.
     */
    private fun showBannerAd() {
        AdConfigManager.getInstance().findAdConfig(156)?.let { config ->
            mViewBind.viewPagrAd.removeAllViews()
            if (config.adType == 5) {
                AdHelper.loadBanner(
                    requireActivity(),
                    mViewBind.viewPagrAd,
                    config,
                    u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(20f),
                    true,
                    object : AdHelper.AdLoadCallback {
                        override fun onSuccess() {}
                        // A failed load, a dismissal or a show failure all hide the container with
                        // GONE. Nothing in this method makes it visible again.
                        override fun onFail(msg: String) {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), msg)
                            mViewBind.viewPagrAd?.visibility = View.GONE
                        }
                    },
                    object : AdHelper.AdBannerCallback {
                        override fun onAdClosed() {}
                        override fun onAdDismissed(ecpm: EcpmBean, clickStore: Boolean) {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), clickStore)
                            mViewBind.viewPagrAd?.visibility = View.GONE
                        }
                        override fun onAdFailed(msg: String) {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), msg)
                            mViewBind.viewPagrAd?.visibility = View.GONE
                        }
                        override fun onEcpmReceived(ecpm: EcpmBean) {}
                        override fun onAdClick2() {}
                    }
                )
            } else {
                showAdConfig(config)
            }
        }
    }

    /**
     * Reuses an ad already cached for config.adId. Otherwise it loads one and renders it on
     * success. A load failure is ignored and leaves the container empty.
     */
    private fun showAdConfig(config: AdConfigBean?) {
        if (config == null) return
        if (AdHelper.hasCachedAd(config.adId)) {
            loadAd(config.adId)
        } else {
            AdHelper.loadAd(
                context,
                config,
                object : AdHelper.AdLoadCallback {
                    override fun onSuccess() {
                        loadAd(config.adId)
                    }
                    override fun onFail(msg: String) {}
                },
                u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24f)
            )
        }
    }

    /**
     * Only native express ads are rendered. Any other ad type is only logged and nothing is added
     * to the container.
     */
    private fun loadAd(adId: Int) {
        val ad = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ad)
        if (ad.isNativeExpress) {
            showNativeAd(ad)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * A null view from the ad leaves the container unchanged.
     */
    private fun showNativeAd(ad: YyAd) {
        val view = ad.getView()
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + view)
        if (view != null) {
            // 广告视图已挂在别的容器上时先移除
            if (view.parent != null) (view.parent as ViewGroup).removeView(view)
            // Exposure is reported only after the view is attached to the container. The click
            // handler is then registered with the container passed for both arguments.
            mViewBind.viewPagrAd?.addView(view)
            ad.exposure(view)
            ad.onAdClicked(mViewBind.viewPagrAd, mViewBind.viewPagrAd)
        }
    }

    /**
     * Handles the video entry, so pageType becomes 2. A non-premium user whose first-use flag is
     * still true gets one direct open of PrivacyAssetsActivity; the flag is written to false
     * first, so any later tap goes through openAssetsOrVip. The badges are then refreshed. Premium
     * users always go through openAssetsOrVip.
     */
    private fun onAlbumClick(view: View) {
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        pageType = 2
        if (isNotVip()) {
            if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                startActivity(Intent(YoYoApplication.instance, PrivacyAssetsActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(StringDecoder.decode("", ""), pageType)
                })
                refreshFirstUseState()
            } else {
                openAssetsOrVip(this)
            }
        } else {
            openAssetsOrVip(this)
        }
    }

    /**
     * Chooses between opening PrivacyAssetsActivity and a VIP screen using three stored values.
     * oldUser == 6 always opens the assets screen. Otherwise, with the isYuhui flag set, the
     * assets screen opens unless oldUser is 1 and the first trial is used up. Without that flag,
     * the method arms vipCheckPending and picks TryOpenVipActivity, OpenVipCardTwoActivity or
     * OpenVipCardActivity.
     */
    private fun openPrivacyOrVip() {

        val isYuhui = KvCache.instance.getBooleanWithDefault(
                StringDecoder.decode("", ""), false)

        val oldUser = KvCache.instance.getIntWithDefault(
                StringDecoder.decode("", ""), 0)


        val isFirstTrial =  KvCache.instance.getBooleanWithDefault(
                StringDecoder.decode("", ""), true)


        // Example: oldUser 6 with isYuhui false still opens the assets screen, because this check
        // comes first.
        if (oldUser == 6) {
            val intent = Intent(
                YoYoApplication.instance,
                PrivacyAssetsActivity::class.java
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(StringDecoder.decode("", ""), pageType)
            }
            startActivity(intent)
        } else {

            if (isYuhui) {
                if (oldUser == 1 && !isFirstTrial) {
                    val variable = if (pageType == 1) {
                        StringDecoder.decode("", "")
                    } else {
                        StringDecoder.decode("", "")
                    }
                } else {
                    val intent = Intent(
                        YoYoApplication.instance,
                        PrivacyAssetsActivity::class.java
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra(StringDecoder.decode("", ""), pageType)
                    }
                    startActivity(intent)
                }
            } else {
                // Must be set before the purchase screen starts. A vipState of true that arrives
                // afterwards then triggers the one-use dialog.
                vipCheckPending = true
                // A stored value of 0, which is also the default, sends the user to the trial
                // screen before either card screen is considered.
                if (KvCache.instance.getIntWithDefault(
                        StringDecoder.decode("", ""), 0
                    ) == 0
                ) {
                    startNewActivity(TryOpenVipActivity::class.java)
                } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                    // The variant extra tells the card screen which entry led here: the first
                    // value for pageType 1 and the second for any other pageType.
                    val variant = if (pageType == 1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    startActivity(Intent(requireContext(),
                        OpenVipCardTwoActivity::class.java).apply {
                        putExtra(
                            StringDecoder.decode("", ""),
                            variant
                        )
                    })
                } else {
                    val variant = if (pageType == 1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    startActivity(
                        Intent(
                            requireContext(), OpenVipCardActivity::class.java
                        ).apply {
                            putExtra(
                                StringDecoder.decode("", ""), variant
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Same flow as onAlbumClick, but for the asset entry, so pageType becomes 1 and that value is
     * sent as the extra.
     */
    private fun onPrivacyAssetsClick(view: View) {
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        pageType = 1
        if (isNotVip()) {
            if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                startActivity(Intent(YoYoApplication.instance, PrivacyAssetsActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(StringDecoder.decode("", ""), pageType)
                })
                refreshFirstUseState()
            } else {
                openAssetsOrVip(this)
            }
        } else {
            openAssetsOrVip(this)
        }
    }

    /**
     * Opens window encryption settings, which have no premium check on this screen.
     */
    private fun onEncryptionClick(view: View) {
        val intent = Intent(
            YoYoApplication.instance, SettingWindowEncryptionActivity::class.java
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    /**
     * Runs openPrivacyOrVip on the given fragment. Every caller passes this same instance.
     */
    private fun openAssetsOrVip(fragment: PrivatePictureHome5Fragment) {
            fragment.openPrivacyOrVip()
    }

    /**
     * This accessor and the setters below ignore their fragment argument and read or write this
     * instance's fields.
     */
    private fun isRewardPending(fragment: PrivatePictureHome5Fragment): Boolean {
        return rewardPending
    }

    private fun setRewardPending(fragment: PrivatePictureHome5Fragment, value: Boolean) {
        rewardPending = value
    }

    private fun dispatchRewardAd(fragment: PrivatePictureHome5Fragment, adId: Int) {
        fragment.showRewardAd(adId)
    }

    private fun getPageType(fragment: PrivatePictureHome5Fragment): Int {
        return pageType
    }

    private fun triggerOneUseDialog(fragment: PrivatePictureHome5Fragment) {
        fragment.showOneUseOpportunityDialog()
    }

    private fun setVipCheckPending(fragment: PrivatePictureHome5Fragment, value: Boolean) {
        vipCheckPending = value
    }

    /**
     * Receives app-wide requests to open an entry. The value 1 follows the video path with
     * pageType 2. The value 2, any other value and null follow the asset path with pageType 1.
     * Each path applies the same first-use and premium rules as the matching click handler.
     */
    private fun onVipOptionChanged(fragment: PrivatePictureHome5Fragment, value: Int?) {
        when (value) {
            1 -> {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
                pageType = 2
                if (isNotVip()) {
                    if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                        KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        startActivity(Intent(YoYoApplication.instance, PrivacyAssetsActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra(StringDecoder.decode("", ""), pageType)
                        })
                        refreshFirstUseState()
                    } else {
                        openAssetsOrVip(fragment)
                    }
                } else {
                    openAssetsOrVip(fragment)
                }
            }

            2 -> {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
                pageType = 1
                if (isNotVip()) {
                    if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                        KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        startActivity(Intent(YoYoApplication.instance, PrivacyAssetsActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra(StringDecoder.decode("", ""), pageType)
                        })
                        refreshFirstUseState()
                    } else {
                        openAssetsOrVip(fragment)
                    }
                } else {
                    openAssetsOrVip(fragment)
                }
            }

            else -> {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
                pageType = 1
                if (isNotVip()) {
                    if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                        KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        startActivity(Intent(YoYoApplication.instance, PrivacyAssetsActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra(StringDecoder.decode("", ""), pageType)
                        })
                        refreshFirstUseState()
                    } else {
                        openAssetsOrVip(fragment)
                    }
                } else {
                    openAssetsOrVip(fragment)
                }
            }
        }
    }

    /**
     * Acts only on a true value while a VIP launch is pending, so the dialog appears once per
     * launch. A false value is ignored and leaves the flag armed.
     */
    private fun onVipStateChanged(fragment: PrivatePictureHome5Fragment, value: Boolean) {
        if (value) {
            if (vipCheckPending) {
                vipCheckPending = false
                triggerOneUseDialog(fragment)
            }
        }
    }

    /**
     * Only the first config entry is read. A null or empty config leaves the stored flags and
     * newPersonFlow unchanged, but the ad decision below still runs. With the first-time flag
     * still true, premium allowed and newPersonFlow 1, it shows reward ad 182, clears the flag and
     * shows the privacy dialogs. Otherwise, with premium allowed, it shows ad 183.
     */
    private fun onPlayerConfigChanged(fragment: PrivatePictureHome5Fragment, config: PlayerConfigBean?) {
        config?.takeIf { it.playerConfigVOList.isNotEmpty() }?.let {
            val cache = KvCache.instance
            cache.putInt(
                StringDecoder.decode("", ""),
                (it.playerConfigVOList[0]).isIntimatePhotoLibraryContentShow
            )
            cache.putInt(
                StringDecoder.decode("", ""),
                (it.playerConfigVOList[0]).isIntimatePhotoLibraryEntrance
            )
            cache.putInt(
                StringDecoder.decode("", ""),
                (it.playerConfigVOList[0]).isIntimateVideoLibraryEntrance
            )
            cache.putInt(
                StringDecoder.decode("", ""),
                (it.playerConfigVOList[0]).isIntimateWallpaperLibraryEntrance
            )
            cache.putInt(
                StringDecoder.decode("", ""),
                (it.playerConfigVOList[0]).isIntimateWallpaperLibraryContentShow
            )
            fragment.newPersonFlow = (it.playerConfigVOList[0]).isNewPersonFlow
        }
        // Example: on a later config delivery the first-time flag is already false, so only ad 183
        // is requested.
        val cache = KvCache.instance
        if (cache.getBooleanWithDefault(
                StringDecoder.decode("", ""), true
            )
            && FeatureFlags.isPremiumAllowed()
            && fragment.newPersonFlow == 1
        ) {
            fragment.showRewardAd(182)
            if (fragment.newPersonFlow == 1) {
                // The flag is cleared before the dialogs are shown, so any later config emission
                // takes the 183 branch instead of repeating the dialogs.
                cache.putBoolean(StringDecoder.decode("", ""), false)
                fragment.showPrivacyDialogs()
            }
        } else if (FeatureFlags.isPremiumAllowed()) {
            fragment.showRewardAd(183)
        }
    }

    /**
     * Shows two dialogs one after the other. Both buttons of the video banner dialog start the
     * first-use guide and request reward ad 185. Both buttons of the second dialog request reward
     * ad 62, so the choice the user makes does not change what follows.
     */
    private fun showPrivacyDialogs() {
        PrivacyPictureVideoBannerDialog(
            requireContext(),
            object : PrivacyPictureVideoBannerDialog.Callback2 {
                override fun onRefuse() {
                    runFirstGuide(this@PrivatePictureHome5Fragment)
                    dispatchRewardAd(this@PrivatePictureHome5Fragment, 185)
                }

                override fun onAgree() {
                    runFirstGuide(this@PrivatePictureHome5Fragment)
                    dispatchRewardAd(this@PrivatePictureHome5Fragment, 185)
                }
            }
        ).show()

        val properties = JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)

        PrivacyPictureWrongBannerDialog(
            requireActivity(),
            object : PrivacyPictureWrongBannerDialog.DialogCallback {
                override fun onConfirm() {
                    dispatchRewardAd(this@PrivatePictureHome5Fragment, 62)
                }

                override fun onClose() {
                    dispatchRewardAd(this@PrivatePictureHome5Fragment, 62)
                }
            }
        ).show()
    }

    /**
     * Delegates to the given fragment's showFristGuide; the only caller passes this instance.
     */
    private fun runFirstGuide(fragment: PrivatePictureHome5Fragment) {
        fragment.showFristGuide()
    }

    /**
     * The emitted timer value is ignored; the timer firing is what requests reward ad 158.
     */
    private fun onDelayTimeout(fragment: PrivatePictureHome5Fragment, value: Long?) {
        fragment.showRewardAd(158)
    }

    /**
     * Shows the one-use dialog with a source string picked by pageType. Closing it requests ad
     * 169, and unlocking by ad requests ad 150. Opening VIP re-arms vipCheckPending and routes to
     * a purchase screen using the same stored-int and flag checks as openPrivacyOrVip.
     * Independently of the dialog, a 200L timer then requests reward ad 158.
     */
    private fun showOneUseOpportunityDialog() {
        var source = ""
        if (pageType == 1) {
            source = StringDecoder.decode("", "")
        } else {
            source = StringDecoder.decode("", "")
        }
        OneUseOpportunityDialog(
            requireActivity(),
            source,
            object : OneUseOpportunityDialog.OneUseOpportunityCallback {
                override fun onClose() {
                    dispatchRewardAd(this@PrivatePictureHome5Fragment, 169)
                }

                override fun onOpenVip() {
                    // Re-arms the pending flag so the dialog shows again if the VIP state becomes
                    // true after this purchase screen.
                    setVipCheckPending(this@PrivatePictureHome5Fragment, true)
                    if (KvCache.instance.getIntWithDefault(
                            StringDecoder.decode("", ""), 0
                        ) == 0
                    ) {
                        this@PrivatePictureHome5Fragment.startNewActivity(TryOpenVipActivity::class.java)
                    } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                        startActivity(Intent(
                            requireContext(), OpenVipCardTwoActivity::class.java
                        ).apply {
                            putExtra(
                                StringDecoder.decode("", ""), source
                            )
                        })
                    } else if (FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed()) {
                        startActivity(
                            Intent(
                                requireContext(), OpenVipCardTwoActivity::class.java
                            ).apply {
                                putExtra(
                                    StringDecoder.decode("", ""), source
                                )
                            }
                        )
                    } else {
                        startActivity(
                            Intent(
                                requireContext(), OpenVipCardActivity::class.java
                            ).apply {
                                putExtra(
                                    StringDecoder.decode("", ""), source
                                )
                            }
                        )
                    }
                }

                override fun onAdUnlock() {
                    dispatchRewardAd(this@PrivatePictureHome5Fragment, 150)
                }
            }
        ).show()
        // Timer errors go to onError; without an error handler, an error from subscribe would not
        // be handled here.
        RxTimer.timer(200L).subscribe(
            { value -> onDelayTimeout(this@PrivatePictureHome5Fragment, value) },
            { error -> onError(error) }
        )
    }

    /**
     * Looks up the config for adPlace and sends an analytics event recording the ad type name and
     * whether a config was found. The ad is shown only when a config exists and its adId is
     * greater than 0. The callbacks branch on the adPlace argument, while the show call uses the
     * adPlace stored in the config.
     */
    private fun showRewardAd(adPlace: Int) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(adPlace)
        val event = JSONObject()
        event.put(StringDecoder.decode("", ""), AdHelper.getAdTypeName(adPlace))
        if (adConfig != null) {
            event.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            event.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), event)
        if (adConfig != null && adConfig.adId > 0) {
            AdHelper.showAdById(activity, adConfig.adPlace, object : AdHelper.AdBannerCallback {
                override fun onAdClosed() {
                    // Places 167, 163, 150, 151 and 152 get a reward toast when the ad closes.
                    // Every other place closes silently.
                    if (adPlace == 167
                        || adPlace == 163
                        || adPlace == 150
                        || adPlace == 151
                        || adPlace == 152
                    ) {
                        val text = StringDecoder.decode("", "")
                        val string = TextFormatter.instance.highlightBold(
                            text,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        // Throws if highlightBold returns null, so that method must return text
                        // for these arguments.
                        ToastLayoutHelper.showRewardToast(null, string!!, 5)
                    }
                }

                // The checks run in order, and the early returns stop the later ones. First, with
                // a pending reward, place 150 opens the assets screen. Next, place 183 is re-shown
                // once while adShowPending is true. Then place 150 opens the assets screen with
                // pageType if the user clicked, or shows the one-use dialog and a toast again if
                // not.
                override fun onAdDismissed(ecpm: EcpmBean, userClicked: Boolean) {
                    if (isRewardPending(this@PrivatePictureHome5Fragment) && adPlace == 150) {
                        setRewardPending(this@PrivatePictureHome5Fragment, false)
                        this@PrivatePictureHome5Fragment.startNewActivity(PrivacyAssetsActivity::class.java) {}
                        return
                    }

                    // Example: the first dismissal of 183 sets adShowPending to false and shows
                    // 183 again. The second dismissal finds it false and stops.
                    if (adPlace == 183 && isAdShowPending(this@PrivatePictureHome5Fragment)) {
                        setAdShowPending(this@PrivatePictureHome5Fragment, false)
                        dispatchRewardAd(this@PrivatePictureHome5Fragment, 183)
                    }

                    if (userClicked) {
                        if (adPlace == 150) {
                            startActivity(Intent(
                                YoYoApplication.instance,
                                PrivacyAssetsActivity::class.java
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                putExtra(
                                    StringDecoder.decode("", ""),
                            getPageType(this@PrivatePictureHome5Fragment)
                                )
                            })
                            return
                        }
                    } else if (adPlace == 150) {
                        triggerOneUseDialog(this@PrivatePictureHome5Fragment)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    }
                }

                override fun onAdFailed(msg: String) {}
                override fun onEcpmReceived(ecpm: EcpmBean) {}
                override fun onAdClick2() {}
            })
        }
    }

    /**
     * Reloads the banner ad each time the fragment becomes visible. showBannerAd clears the
     * container first, so the old ad view is replaced rather than duplicated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            showBannerAd()
        }
    }

    private fun onError(throwable: Throwable) {
    }

    private fun isAdShowPending(fragment: PrivatePictureHome5Fragment): Boolean {
        return adShowPending
    }

    private fun setAdShowPending(fragment: PrivatePictureHome5Fragment, value: Boolean) {
        adShowPending = value
    }
}
