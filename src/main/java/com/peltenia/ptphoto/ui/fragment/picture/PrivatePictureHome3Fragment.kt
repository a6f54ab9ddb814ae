/*
 * Drives the private album home page: it sets up the entry rows, the banner carousel and a top ad
 * slot, and sends every privacy entry through one membership and first-use check. The event bus,
 * the assets button and the banner pages each set pageType (1 or 2) before calling
 * navigateByVipState. That method reads cached flags and opens either PrivacyAssetsActivity or a
 * VIP page. Opening a VIP page sets pendingVipCheck, so the later vip-page-closed event shows the
 * one-use dialog. The player config response caches entrance flags and can start the new-user
 * chain of privacy dialogs, a guide and reward ads. Reward ads are shown by showRewardAd, whose
 * callback works on this page through the companion accessors.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.elvetor.ad.main.YyAd
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.getEventViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.StringCache
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PlayerBannerBean
import com.peltenia.ptphoto.databinding.FragmentPrivatePictureHome3Binding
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
 * Hosts the private picture home screen; most of its state lives in a few flags, while persistent
 * first-use and VIP state is read from KvCache on each decision.
 */
class PrivatePictureHome3Fragment : BaseFragment1<MineViewModel, FragmentPrivatePictureHome3Binding>() {
    /**
     * PrivatePictureHome3RewardAdCallback is built with this fragment, and these static accessors
     * let it read and change the private fields and start the private steps.
     */
    companion object {
        init { StringDecoder.decode("", "") }

        // the page's state and steps under the names its reward-ad callback calls
        fun getGuideShown(f: PrivatePictureHome3Fragment) = f.guideShown
        fun setGuideShown(f: PrivatePictureHome3Fragment, shown: Boolean) { f.guideShown = shown }
        fun getAdEnabled(f: PrivatePictureHome3Fragment) = f.adEnabled
        fun setAdEnabled(f: PrivatePictureHome3Fragment, enabled: Boolean) { f.adEnabled = enabled }
        /**
         * Lets the ad callback chain another reward ad with a new ad id through the same config
         * lookup and logging.
         */
        fun requestRewardAd(f: PrivatePictureHome3Fragment, adId: Int) = f.showRewardAd(adId)
        fun requestSetPasswordDialog(f: PrivatePictureHome3Fragment) = f.setPasswordTrip()
        /**
         * Returns pageType, so the callback sees the type picked by the most recent entry (1 or
         * 2).
         */
        fun getAssetsExtra(f: PrivatePictureHome3Fragment) = f.pageType
        fun requestOneUseDialog(f: PrivatePictureHome3Fragment) = f.showOneUseDialog()
    }
    private val userInfoViewModel: RequestUserInfoModel by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()
    private val shortVideoViewModel: RequestShortVideoViewModel by viewModels()
    /**
     * Chosen by whichever entry was tapped last; navigateByVipState puts it in the assets intent,
     * and showOneUseDialog and the VIP pages turn it into the type string they pass on.
     */
    var pageType: Int = 1
    /**
     * Starts at 1, so a missing or empty config response still allows the new-user flow; it is
     * overwritten from the first config item.
     */
    private var newPersonFlow = 1
    /**
     * Read and written only through the companion accessors by the reward-ad callback.
     */
    private var adEnabled = true
    /**
     * The banner click handler indexes this list by page position, so it must be the same list
     * handed to the pager at the end of initBVP.
     */
    private val mRecommendList: List<PlayerBannerBean> by lazy(RecommendListInitializer)
    /**
     * Touched only through the companion accessors.
     */
    private var guideShown = false
    /**
     * True between opening a VIP page from here and the next vip-page-closed event; it keeps close
     * events from elsewhere from opening the one-use dialog.
     */
    private var pendingVipCheck = false
    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires; any
     * return from the password page, saved or cancelled, leads to reward ad 215.
     */
    private val settingPasswordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        showRewardAd(215)
    }
    override fun createObserver() {
        super.createObserver()
        // The three branches differ only in pageType: event type 1 gives pageType 2, and any other
        // value gives 1. For a first-time user whose premium is not allowed, the flag is cleared
        // and assets open directly, skipping the VIP check. Example: type 1 on the first tap
        // writes false, opens PrivacyAssetsActivity with pageType 2 and redraws the dots; the next
        // type 1 goes through navigateByVipState.
        getEventViewModel().privacyEntryEvent().observeInFragment(this) { type ->
            when (type) {
                1 -> {
                    val extension = JSONObject()
                    extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), extension)
                    pageType = 2
                    if (isNotMember()) {
                        if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                            KvCache.putBoolean(StringDecoder.decode("", ""), false)
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
                            // 添加FLAG_ACTIVITY_NEW_TASK标志位
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra(StringDecoder.decode("", ""), pageType)
                            startActivity(intent)
                            // Redraws the new-dots and banner badges so they reflect the first-use
                            // flag just cleared.
                            refreshFirstUseState()
                        } else {
                            navigateByVipState()
                        }
                    } else {
                        navigateByVipState()
                    }
                }
                2 -> {
                    val extension = JSONObject()
                    extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), extension)
                    pageType = 1
                    if (isNotMember()) {
                        if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                            KvCache.putBoolean(StringDecoder.decode("", ""), false)
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
                            // 添加FLAG_ACTIVITY_NEW_TASK标志位
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra(StringDecoder.decode("", ""), pageType)
                            startActivity(intent)
                            refreshFirstUseState()
                        } else {
                            navigateByVipState()
                        }
                    } else {
                        navigateByVipState()
                    }
                }
                else -> {
                    val extension = JSONObject()
                    extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), extension)
                    pageType = 1
                    if (isNotMember()) {
                        if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                            KvCache.putBoolean(StringDecoder.decode("", ""), false)
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
                            // 添加FLAG_ACTIVITY_NEW_TASK标志位
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra(StringDecoder.decode("", ""), pageType)
                            startActivity(intent)
                            refreshFirstUseState()
                        } else {
                            navigateByVipState()
                        }
                    } else {
                        navigateByVipState()
                    }
                }
            }
        }
        // Acts only when this page opened the VIP screen; clearing the flag first means a repeated
        // close event cannot stack a second one-use dialog.
        getEventViewModel().vipPageClosedEvent().observeInFragment(this) { show ->
            if (show && pendingVipCheck) {
                pendingVipCheck = false
                showOneUseDialog()
            }
        }
        // Only the first config item is used. A null bean or empty list keeps the earlier cached
        // values and newPersonFlow, but the flag check below still runs on every emission.
        homeViewModel.playerConfigData.observe(this) { bean ->
            if (bean != null && bean.playerConfigVOList.isNotEmpty()) {
                KvCache.put(StringDecoder.decode("", ""), bean.playerConfigVOList[0].isIntimatePhotoLibraryContentShow)
                KvCache.put(StringDecoder.decode("", ""), bean.playerConfigVOList[0].isIntimatePhotoLibraryEntrance)
                KvCache.put(StringDecoder.decode("", ""), bean.playerConfigVOList[0].isIntimateVideoLibraryEntrance)
                KvCache.put(StringDecoder.decode("", ""), bean.playerConfigVOList[0].isIntimateWallpaperLibraryEntrance)
                KvCache.put(StringDecoder.decode("", ""), bean.playerConfigVOList[0].isIntimateWallpaperLibraryContentShow)
                newPersonFlow = bean.playerConfigVOList[0].isNewPersonFlow
            }
            // New-user path: the first-use flag (default true), premium allowed and newPersonFlow
            // 1 schedule ad 182 one second later and show the privacy dialogs. Clearing the flag
            // sends later emissions to the else branch, which shows ad 183 right away. Example:
            // first response leads to ad 182 and dialogs, a second response leads to ad 183.
            if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true) && FeatureFlags.isPremiumAllowed() && newPersonFlow == 1) {
                // The error lambda is empty, so a timer failure drops the ad without any other
                // effect.
                RxTimer.delay(1000L)
                    .subscribe(
                        { showRewardAd(182) },
                        { }
                    )
                // 新用户首次使用
                if (newPersonFlow == 1) {
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    showPrivacyBannerDialogs()
                }
            } else if (FeatureFlags.isPremiumAllowed()) {
                showRewardAd(183)
            }
        }
        // The hint text depends only on whether premium is allowed.
        if(FeatureFlags.isPremiumAllowed()){
            mViewBind.tvHint.setText(StringDecoder.decode("", ""))
        }else{
            mViewBind.tvHint.setText(StringDecoder.decode("", ""))
        }
    }

    /**
     * Wires every click target, hides the app-icon entry for some channels, loads the top ad, logs
     * the page view and starts the user-info and player-config requests whose results the
     * observers handle.
     */
    @RequiresApi(26)
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.llSettingPassword.clickNoRepeat {
            val extension = JSONObject()
            extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), extension)
            startNewActivity(SettingPasswordActivity::class.java)
        }
        mViewBind.llSettingAppIcon.clickNoRepeat {
            val extension = JSONObject()
            extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), extension)
            startNewActivity(SettingAppIconActivity::class.java)
        }
        // The host activity is null while the fragment is detached, so these calls only run with
        // an attached activity.
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            Ou3bfOu39fO_2.o0OOΟ(fragmentActivity, false)
            Ou3bfOu39fO_2.OoοOO(fragmentActivity)
        }
        // Same first-use then VIP flow as the event-bus entry, always with pageType 1.
        mViewBind.btnPrivacyAssets.setOnClickListener {
            val extension = JSONObject()
            extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), extension)
            pageType = 1
            if (isNotMember()) {
                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
                    // 添加FLAG_ACTIVITY_NEW_TASK标志位
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(StringDecoder.decode("", ""), pageType)
                    startActivity(intent)
                    refreshFirstUseState()
                } else {
                    navigateByVipState()
                }
            } else {
                navigateByVipState()

            }
        }
        // Sets up the carousel before the rest of the view; refreshFirstUseState later reads its
        // data by index.
        initBVP()
        mViewBind.llLocalPicture.clickNoRepeat {
            startNewActivity(LocalPictureActivity::class.java)
        }
        mViewBind.llLocalVideo.clickNoRepeat {
            startNewActivity(LocalVideoActivity::class.java)
        }
        // 部分渠道不显示应用图标设置入口
        if (FeatureFlags.getChannelType() == 2 || FeatureFlags.getChannelType() == 30||(FeatureFlags.getChannelType() == 4&&!FeatureFlags.isPremiumAllowed())||(FeatureFlags.getChannelType() == 3&&!FeatureFlags.isPremiumAllowed())) {
            mViewBind.llSettingAppIcon.visibility=View.GONE
        }
        // Opens the window encryption settings with no first-use or VIP check.
        mViewBind.llWindowEncryption.setOnClickListener {
            val intent = Intent(YoYoApplication.getAppContext(), SettingWindowEncryptionActivity::class.java)
            // 添加FLAG_ACTIVITY_NEW_TASK标志位
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        // Runs again from setUserVisibleHint each time the page becomes visible.
        loadTopAd()

        // 首页打点
        run {
            val extension = JSONObject()
            extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), extension)
        }
        // Results come back through the observers in createObserver; the config one can start the
        // new-user dialogs.
        userInfoViewModel.requestUserInfo()
        homeViewModel.getPlayerConfig()
        // Keeps the layout's title unless the cached title differs from the decoded default.
        if(StringCache.getTitle()!=StringDecoder.decode("","")){
            mViewBind.tvName?.text=StringCache.getTitle()
        }
    }

    /**
     * Attaches the pager to the lifecycle, sets the adapter and click handler, and hands over
     * mRecommendList last. Clicks branch on the item's id, not its position: id 1 sets pageType 2,
     * id 2 sets pageType 1, and both go through the first-use and VIP check. Id 3 opens the
     * password page, and any other id does nothing.
     */
    private fun initBVP() {
        val pager = mViewBind.bannerViewPager
        pager.ΟΟoΟO(lifecycle)
        pager.OOΟOo(PlayerBannerAdapter(pager.context))
        pager.o0ΟOO(8)
        pager.ΟOoΟο({ _, position ->
            val item = mRecommendList[position]
            when (item.id) {
                1 -> {
                    pageType = 2
                    if (isNotMember()) {
                        if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                            KvCache.putBoolean(StringDecoder.decode("", ""), false)
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            // Starts the page through the host activity's extension, unlike the
                            // application-context intents used elsewhere, and passes the same
                            // pageType extra.
                            startNewActivity(PrivacyAssetsActivity::class.java) {
                                putExtra(StringDecoder.decode("", ""), pageType)
                            }
                            refreshFirstUseState()
                        } else {
                            navigateByVipState()
                        }
                    } else {
                        navigateByVipState()
                    }
                }
                2 -> {
                    pageType = 1
                    if (isNotMember()) {
                        if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                            KvCache.putBoolean(StringDecoder.decode("", ""), false)
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            startNewActivity(PrivacyAssetsActivity::class.java) {
                                putExtra(StringDecoder.decode("", ""), pageType)
                            }
                            refreshFirstUseState()
                        } else {
                            navigateByVipState()
                        }
                    } else {
                        navigateByVipState()
                    }
                }
                3 -> { // 密码
                    startNewActivity(SettingPasswordActivity::class.java)
                }
            }
        }, true)
        pager.oΟOοΟ(3000)
        pager.oΟο0O(1000)
        pager.oΟοOΟ(mRecommendList)
    }

    // 新人设置密码弹窗
    private fun setPasswordTrip(){
        // A positive answer launches the password page through settingPasswordLauncher, so ad 215
        // follows on return; a negative answer shows ad 214 at once. Either way one reward ad
        // follows.
        val dialog = NewPeopleSettingPasswordDialog(requireActivity()) { res ->
            if(res){
                val intent = Intent(requireActivity(), SettingPasswordActivity::class.java)
                settingPasswordLauncher.launch(intent)
            }else{
                showRewardAd(214)
            }
        }
        dialog.show()
    }
    // 弹出视频/照片隐私提示
    private fun showPrivacyBannerDialogs(){
        // Both buttons of the first dialog do the same thing: start the banner guide and show ad
        // 185.
        val dialog = PrivacyPictureVideoBannerDialog(requireContext(),object : PrivacyPictureVideoBannerDialog.Callback2{
            override fun onRefuse() {
                showFristGuide()
                showRewardAd(185)
            }

            override fun onAgree() {
                showFristGuide()
                showRewardAd(185)
            }
        })
        // Both dialogs are shown back to back, so both are up together, and the analytics event is
        // logged once for the pair.
        dialog.show()
        val extension = JSONObject()
        extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), extension)
        val dialogTwo = PrivacyPictureWrongBannerDialog(requireActivity(), object : PrivacyPictureWrongBannerDialog.DialogCallback {
            override fun onConfirm() {
                // When the cached flag is already false, the new-user password prompt opens and ad
                // 62 is scheduled one second later; otherwise only ad 62 is shown. Both callbacks
                // share this logic.
                if(!KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),true)){
                    setPasswordTrip()
                    RxTimer.delay(1000L).subscribe({ showRewardAd(62) }, { })
                }else{
                    showRewardAd(62)
                }
            }

            override fun onClose() {
                if(!KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),true)){
                    setPasswordTrip()
                    RxTimer.delay(1000L).subscribe({ showRewardAd(62) }, { })
                }else{
                    showRewardAd(62)
                }
            }
        })
        dialogTwo.show()
    }

    // 轮播图首次引导
    private fun showFristGuide() {
        // Moves the carousel to its first page before the guide highlights it.
        mViewBind.bannerViewPager.setCurrentItem(0)
        mViewBind.bannerViewPager.O0oοΟ()
        val extension = JSONObject()
        extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), extension)
        // The guide is anchored on the banner pager, uses the private video guide layout at the
        // bottom and highlight shape 1; the offset, draw, attach and layout-click hooks are left
        // empty.
        val item = GuideItem.newInstance(mViewBind.bannerViewPager)
        item.setLayout(com.tjym.cmsrbfq.R.layout.layout_private_video_guide)
        item.setGravity(Gravity.BOTTOM)
        item.setHighLightShape(1)
        item.setOffsetProvider { }
        item.setOnDrawHighLight { }
        // Tapping the highlight logs a click, sets pageType 2 and runs navigateByVipState, so a
        // non-member reaches a VIP page and pendingVipCheck is set; it then calls the pager's
        // method and closes the guide.
        item.setOnHighLightClick { controller ->
            val clickExtension = JSONObject()
            clickExtension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            clickExtension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), clickExtension)
            pageType = 2
            FeatureFlags.isPremiumAllowed()
            navigateByVipState()
            mViewBind.bannerViewPager.οοOο0()
            controller.dismiss()
        }
        item.setOnViewAttached { }
        item.setOnLayoutClick { }
        val layer = EasyGuideLayer.with(requireActivity())
        layer.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")))
        layer.addItem(item)
        layer.show()
    }

    /**
     * Always logs the ad type name and whether a config was found; the ad is shown only when a
     * config exists with a positive adId. The callback receives the requested id, not the
     * config's. Example: showRewardAd(150) with no config for 150 logs a not-found event and shows
     * nothing.
     */
    private fun showRewardAd(adId: Int) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(adId)
        val extension = JSONObject()
        extension.put(StringDecoder.decode("", ""), AdHelper.getAdTypeName(adId))
        if (adConfig != null) {
            extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            extension.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), extension)
        if (adConfig != null && adConfig.adId > 0) {
            AdHelper.showAdById(activity, adConfig.adPlace, PrivatePictureHome3RewardAdCallback(adId, this))
        }
    }
    /**
     * Other screens may clear first-use flags, so the dots and badges are re-read each time the
     * page resumes.
     */
    override fun onResume() {
        super.onResume()
        refreshFirstUseState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null config does nothing. A cached ad is shown at once; otherwise it is loaded first and
     * shown on success. Load failures are ignored and leave the container as it was.
     */
    private fun loadAdByConfig(config: AdConfigBean?) {
        if (config != null) {
            if (AdHelper.hasCachedAd(config.adId)) {
                loadAd(config.adId)
            } else {
                AdHelper.loadAd(context, config, object : AdHelper.AdLoadCallback {
                    override fun onFail(info: String) {
                    }

                    override fun onSuccess() {
                        loadAd(config.adId)
                    }
                })
            }
        }
    }

    /**
     * Only native express ads are placed in the container; any other type is just logged.
     */
    private fun loadAd(adId: Int) {
        val yyAd: YyAd = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+ yyAd)
        if (yyAd.isNativeExpress() == true) {
            showNativeAd(yyAd)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * A View can have only one parent, and addView throws if it already has one, so the ad view is
     * detached first. Exposure and click reporting are then tied to the container.
     */
    private fun showNativeAd(yyAd:YyAd){
        var nativeExpressADView = yyAd.view
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+ nativeExpressADView)
        if (nativeExpressADView != null) {
            if (nativeExpressADView.parent != null) {
                (nativeExpressADView.parent as ViewGroup).removeView(nativeExpressADView)
            }
            mViewBind.adContainer?.addView(nativeExpressADView)
            // 广告曝光统计
            yyAd.exposure(nativeExpressADView)
            // 广告点击统计
            yyAd.onAdClicked(mViewBind.adContainer,mViewBind.adContainer)
        }
    }

    /**
     * pageType 1 picks one type string and any other value picks the other; the string goes to the
     * dialog and to the VIP page. Ad 158 is scheduled 200 ms after the dialog opens, whatever the
     * user then picks.
     */
    private fun showOneUseDialog() {
        var typeVip = ""
        if (pageType == 1) {
            typeVip = StringDecoder.decode("", "")
        } else {
            typeVip = StringDecoder.decode("", "")
        }
        val zbDialog = OneUseOpportunityDialog(requireActivity(), typeVip, object : OneUseOpportunityDialog.OneUseOpportunityCallback {
            // The three buttons lead to ad 150 (unlock), a VIP page (open) or ad 169 (close).
            override fun onAdUnlock() {
                showRewardAd(150)
            }
            override fun onOpenVip() {
                pendingVipCheck=true
                // A cached count of 0 sends the user to the trial page. Otherwise
                // OpenVipCardTwoActivity opens when both feature flags are true, and
                // OpenVipCardActivity in every other case. pendingVipCheck is set first, so
                // closing that page brings this dialog back.
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""),0)==0){
                    startNewActivity(TryOpenVipActivity::class.java)
                }else if(FeatureFlags.isFeatureDisabled12()&&FeatureFlags.isPremiumAllowed()){
                    val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), typeVip)
                    startActivity(intent)
                }else if(FeatureFlags.isFeatureDisabled12()&&FeatureFlags.isPremiumAllowed()){
                    val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), typeVip)
                    startActivity(intent)
                }
                else{
                    val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), typeVip)
                    startActivity(intent)
                }
            }
            override fun onClose() {
                showRewardAd(169)
            }
        })
        zbDialog.show()
        RxTimer.delay(200L)
            .subscribe(
                { showRewardAd(158) },
                { })
    }
    /**
     * Reads three cached values, and the order of the cases matters: viewVip 6 opens assets even
     * for non-members. Next, a non-member goes to a VIP page. Last, a member with viewVip 1 who is
     * past first use stays on this page, while any other member opens assets. Example: viewVip 0
     * and member opens PrivacyAssetsActivity with the current pageType.
     */
    private fun navigateByVipState() {
        val isFirstUse = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        val viewVip = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val isMember = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)
        when {
            viewVip==6 -> {
                val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
                // 添加FLAG_ACTIVITY_NEW_TASK标志位
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(StringDecoder.decode("", ""), pageType)
                startActivity(intent)
            }
            // pendingVipCheck lets the vip-page-closed event bring up the one-use dialog. The page
            // choice matches showOneUseDialog: trial page when the cached count is 0, otherwise
            // card two or card depending on the two feature flags.
            !isMember -> {  // 非会员走开通会员页面
                pendingVipCheck = true
                if(KvCache.getIntWithDefault(StringDecoder.decode("", ""),0)==0){
                    startNewActivity(TryOpenVipActivity::class.java)
                }else{
                    if(FeatureFlags.isFeatureDisabled12()&&FeatureFlags.isPremiumAllowed()){
                        val typeVip = if (pageType==1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                        val intent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), typeVip)
                        startActivity(intent)
                    }else{
                        val typeVip = if (pageType==1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                        val intent = Intent(requireContext(), OpenVipCardActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), typeVip)
                        startActivity(intent)
                    }
                }
            }
            else -> {
                if(viewVip==1&&!isFirstUse){
                    if(pageType==1){
                        StringDecoder.decode("", "")
                    }else{
                        StringDecoder.decode("", "")
                    }
                }else{
                    val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
                    // 添加FLAG_ACTIVITY_NEW_TASK标志位
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(StringDecoder.decode("", ""), pageType)
                    startActivity(intent)
                }
            }
        }
    }
    /**
     * Reloads the top ad whenever the page becomes visible to the user.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadTopAd()
        }
    }
    /**
     * Uses ad config 156; with no config nothing changes. The container is emptied first so a
     * reload does not stack ad views. Type 5 loads a banner, and a failure or dismissal hides the
     * container. Any other type goes through loadAdByConfig and the native path.
     */
    private fun loadTopAd(){
        val config = AdConfigManager.getInstance().findAdConfig(156)
        if (config != null) {
            mViewBind.adContainer.removeAllViews()
            if(config.adType==5){
                AdHelper.loadBanner(requireActivity(), mViewBind.adContainer, config, u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(20f),true, object : AdHelper.AdLoadCallback {
                    override fun onFail(info: String) {
                        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), info)
                        mViewBind.adContainer?.visibility = View.GONE
                    }
                    override fun onSuccess() {
                    }
                },object :AdHelper.AdBannerCallback{
                    override fun onAdDismissed(ad: EcpmBean, isShowAd: Boolean) {
                        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), isShowAd)
                        mViewBind.adContainer?.visibility = View.GONE
                    }

                    override fun onEcpmReceived(ad: EcpmBean) {
                    }

                    override fun onAdFailed(info: String) {
                        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), info)
                        mViewBind.adContainer?.visibility = View.GONE
                    }

                    override fun onAdClick2() {

                    }

                    override fun onAdClosed() {

                    }

                })
            }else{
                loadAdByConfig(config)
            }
        }
    }
    /**
     * Acts only when premium is not allowed, so otherwise the dots and badges keep their current
     * state. Each dot mirrors a cached first-use flag that defaults to true, so a fresh install
     * shows all of them. INVISIBLE keeps the layout space, while GONE is used for the app-icon dot
     * on channels that hide that entry.
     */
    fun refreshFirstUseState() {
        // 刷新首次使用的提示状态
        if (isNotMember()) {
            if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                mViewBind.vNewDot1.visibility=View.VISIBLE
            }else{
                mViewBind.vNewDot1.visibility=View.INVISIBLE
            }
            if(KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),true)){
                mViewBind.vNewDot2.visibility=View.VISIBLE
            }else{
                mViewBind.vNewDot2.visibility=View.INVISIBLE
            }
            if(KvCache.getBooleanWithDefault(StringDecoder.decode("", ""),true)){
                mViewBind.vNewDot3.visibility=View.VISIBLE
            }else{
                mViewBind.vNewDot3.visibility=View.INVISIBLE
            }
            if(FeatureFlags.getChannelType() == 2 || FeatureFlags.getChannelType() == 30||(FeatureFlags.getChannelType() == 4&&!FeatureFlags.isPremiumAllowed())||(FeatureFlags.getChannelType() == 3&&!FeatureFlags.isPremiumAllowed())) {
                mViewBind.vAppIconDot.visibility = View.GONE
            }else{
                if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                    mViewBind.vAppIconDot.visibility=View.VISIBLE
                }else{
                    mViewBind.vAppIconDot.visibility=View.INVISIBLE
                }
            }
            // Each banner slot has its own try, so a shorter list or a non-PlayerBannerBean item
            // skips only that slot. Example: with two pages, slots 0 and 1 are updated and slot
            // 2's IndexOutOfBoundsException is only printed.
            try {
                val firstItem =
                    mViewBind.bannerViewPager.getData()[0] as PlayerBannerBean
                firstItem.isFirstUse= KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                mViewBind.bannerViewPager.getAdapter().notifyItemChanged(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val secondItem =
                    mViewBind.bannerViewPager.getData()[1] as PlayerBannerBean
                secondItem.isFirstUse= KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                mViewBind.bannerViewPager.getAdapter().notifyItemChanged(1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val thirdItem =
                    mViewBind.bannerViewPager.getData()[2] as PlayerBannerBean
                thirdItem.isFirstUse= KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
                mViewBind.bannerViewPager.getAdapter().notifyItemChanged(2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Follows FeatureFlags.isPremiumAllowed, not the cached member flag that navigateByVipState
     * reads, so the two checks can disagree.
     */
    private fun isNotMember(): Boolean {
        return !FeatureFlags.isPremiumAllowed()
    }

}
