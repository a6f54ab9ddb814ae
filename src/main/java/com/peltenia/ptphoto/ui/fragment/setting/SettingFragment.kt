/*
 * Runs the settings screen. It shows the user's avatar, nickname, phone and answer counts, taken
 * from navigation arguments or from KvCache, and turns taps on each row into navigation, a stats
 * event and a sound. Login goes through a dialog with two choices. The WeChat choice arms
 * loginRequested and starts WechatLogin; the code that comes back arrives later through
 * appViewModel().wxLoginCode, which is observed in createObserver. The Alipay choice fetches a
 * signature, runs AlipayAuthHelper, binds the auth code and then asks for RTA info for tracking.
 * Answer counts reach the screen by being cached by observers and then read back by
 * refreshUserInfo.
 */
package com.peltenia.ptphoto.ui.fragment.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.network.FeatureFlags as AccountState
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.RtaBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentSettingBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.dialog.UserLoginOutDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.SettingViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclick

class SettingFragment : BaseFragment1<SettingViewModel, FragmentSettingBinding>() {

    /**
     * Holds the one login dialog this screen has open. showWxLoginDialog dismisses any earlier one
     * before replacing the reference, and each login result dismisses it again.
     */
    private var wxLoginDialog: WxLoginDialog? = null
    /**
     * These view models come from viewModels(), so they are scoped to this fragment, unlike the
     * instance shared through appViewModel().
     */
    private val userInfoModel by viewModels<RequestUserInfoModel>()
    private val configViewModel by viewModels<RequestConfigViewModel>()
    private val homeViewModel  by viewModels<RequestHomeViewModel>()
    private val loginViewModel by viewModels<RequestLoginViewModel>()
/**
 * Read once in initView, defaulting to true when the key is absent. It gates whether tapping the
 * login row opens the dialog.
 */
private var agreedPrivacy = false
    /**
     * One map is reused by every tracking call. Each callback clears it before filling it, but the
     * second RTA success event is sent with the first event's entries still present, plus the one
     * put just before it.
     */
    private val trackParams = HashMap<String, String>()

    /**
     * A choice of 1 starts the Alipay flow and any other value starts the WeChat flow.
     * showWxLoginDialog only ever passes 1 or 2.
     */
    private fun handleLoginChoice(choice: Int) {
        if (choice == 1) {
            // Uses the fragment itself as lifecycle owner. Each Alipay tap attaches a further
            // observer to the LiveData that aliSignature returns.
            userInfoModel.aliSignature().observe(this){
                AlipayAuthHelper.authenticate(
                    requireActivity(), it.url,
                    object : AlipayAuthHelper.AuthCallback {
                        override fun onResult(success: Boolean, result: PayResult?) {
                            // The dialog is closed on every result, because the success flag is
                            // never checked here.
                            if (wxLoginDialog != null) wxLoginDialog?.dismiss()
                            // Binding is skipped when the cached boolean under this key is true.
                            if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                                loginViewModel.bindAlipay(
                                    result?.authCode.toString(),
                                    0
                                )
                            }
                            // The RTA lookup runs whether or not binding happened above.
                            loadRtaConfig(StringDecoder.decode("", ""))
                        }

                        // Both branches send the same parameter map. Only the event name differs,
                        // chosen by whether errorCode contains the decoded substring.
                        override fun onError(errorCode: String, errorMessage: String) {
                            trackParams.clear()
                            trackParams[StringDecoder.decode("", "")] =
                                StringDecoder.decode("", "")
                            if (errorCode.contains(StringDecoder.decode("", ""))) {
                                AppStatsUtil.trackEventWithParams(
                                    StringDecoder.decode(
                                        "",
                                        ""
                                    ), trackParams
                                )
                            } else {
                                AppStatsUtil.trackEventWithParams(
                                    StringDecoder.decode(
                                        "",
                                        "",
                                    ), trackParams
                                )
                            }
                        }
                    },
                )
            }
        } else {
            // The flags must be set before the WeChat login starts. The wxLoginCode observer binds
            // only when loginRequested is true, and it passes forceLogin on to bindWx.
            loginRequested = true
            forceLogin = false
            val wechatLogin = WechatLogin.instance
            wechatLogin.loginWithWechat(requireActivity())
        }
    }

    /**
     * Looks up the ad config by id and logs its adId. The ad is shown only when adId is positive,
     * and every callback it registers is empty, so ad events have no effect on this screen.
     */
    private fun loadAdConfig(adConfigId: Int) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(adConfigId)
        if (adConfig != null) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adConfig.adId)
            if (adConfig.adId > 0) {
                AdHelper.showAdById(activity, adConfig.adPlace, object : AdHelper.AdBannerCallback {
                    override fun onAdFailed(s: String) {

                    }

                    override fun onEcpmReceived(ecpmBean: EcpmBean) {

                    }

                    override fun onAdClosed() {

                    }

                    override fun onAdClick2() {

                    }

                    override fun onAdShown() {

                    }

                    override fun onAdDismissed(ecpmBean: EcpmBean, b: Boolean) {

                    }
                })
            }
        }
    }

    /**
     * Sends a start event, then asks configViewModel for RTA status. On success it sends two
     * events carrying userID and rtaStatus; on failure it sends a single event with no parameters.
     */
    private fun loadRtaConfig(userID: String) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        configViewModel.getRtaInfo(object : RequestConfigViewModel.RtaStatusCallback {
            override fun onSuccess(rtaBean: RtaBean) {
                trackParams.clear()
                trackParams[StringDecoder.decode("", "")] = userID
                trackParams[StringDecoder.decode("", "")] = rtaBean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), trackParams)
                trackParams[StringDecoder.decode("", "")] = rtaBean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), trackParams)
            }

            override fun onFailed(errorMessage: String?) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
        })
    }

    /**
     * Dismissing the previous dialog first keeps only one dialog visible. The callback turns each
     * button into its handleLoginChoice code.
     */
    private fun showWxLoginDialog() {
        if (wxLoginDialog != null) {
            wxLoginDialog?.dismiss()
        }
        val context = requireContext()
        val callback = object : WxLoginDialog.LoginCallback {
            override fun onWxLogin() {
                handleLoginChoice(2)
            }

            override fun onAlipayLogin() {
                handleLoginChoice(1)
            }
        }
        wxLoginDialog = WxLoginDialog(context,callback)
        wxLoginDialog?.show()
    }

    /**
     * Set only by the WeChat branch of handleLoginChoice, and cleared once bindWx has been called.
     * It keeps wxLoginCode values that this screen did not ask for from being bound.
     */
    private var loginRequested: Boolean = false

    /**
     * Passed as the second argument of bindWx. Both places in this file that set it use false.
     */
    private var forceLogin = false

    override fun createObserver() {
        super.createObserver()
        // Empty codes are ignored. A non-empty code dismisses the dialog and is logged before the
        // request check.
        appViewModel().wxLoginCode.observeInFragment(this) {
            if (!TextUtils.isEmpty(it)) {
                if (wxLoginDialog != null && wxLoginDialog != null) wxLoginDialog!!.dismiss()
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
                // If the cached boolean is true, bindWx is skipped and both flags stay as they
                // were, so a later code will still pass the loginRequested check.
                if (loginRequested) {
                    if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                        loginViewModel.bindWx(it, forceLogin)
                        forceLogin = false
                        loginRequested = false
                    }
                }
            }
        }
        // A login result makes the account rows visible again (initView may have hidden them),
        // caches the right and total answer counts, and redraws. refreshUserInfo still prefers the
        // arguments when a phone argument is present.
        appViewModel().userLoginInfo.observeInFragment(this) {
            mViewBind.logoutView.visibility = View.VISIBLE
            mViewBind.accountLogoutView.visibility = View.VISIBLE
            mViewBind.accountItemGroup.visibility = View.VISIBLE
            mViewBind.accountItemLine.visibility = View.VISIBLE
            mViewBind.logoutItemLine.visibility = View.VISIBLE
            KvCache.instance.putInt(StringDecoder.decode("", ""), it. userRightAnswer)
            KvCache.instance.putInt(StringDecoder.decode("", ""), it.userTotalAnswer)
            refreshUserInfo()
        }
        // A refresh signal re-fetches the withdraw config. Its result arrives in the
        // answerWithdraw observer below.
        appViewModel().refreshAnswerWithdraw.observeInFragment(this) {
            homeViewModel.fetchAnswerWithdrawConfig(true)
        }
        // Tied to viewLifecycleOwner, so it stops receiving when the view is destroyed. It writes
        // the counts into the cache and shows them directly; countText is left unchanged.
        homeViewModel.answerWithdraw.observe(viewLifecycleOwner) {
            //发现提现
            KvCache.instance.putInt(StringDecoder.decode("", ""), it.userRightAnswer)
            KvCache.instance.putInt(StringDecoder.decode("", ""), it.userTotalAnswer)
            mViewBind.rightAnswerText.setText(it.userRightAnswer.toString())
            mViewBind.totalAnswerText.setText(it.userTotalAnswer.toString())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to true, so a fresh install is treated as having agreed.
        agreedPrivacy = KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        // When isMediaAccessEnabled returns false, every account row is hidden until userLoginInfo
        // emits.
        if (!AccountState.isMediaAccessEnabled()) {
            mViewBind.logoutView.visibility = View.GONE
            mViewBind.accountLogoutView.visibility = View.GONE
            mViewBind.accountItemGroup.visibility = View.GONE
            mViewBind.accountItemLine.visibility = View.GONE
            mViewBind.logoutItemLine.visibility = View.GONE
        }
        // Ad config id 35 is looked up each time the view is created.
        loadAdConfig(35)
        // The optional entry is hidden if either flag reports disabled, and shown only when both
        // report enabled.
        if (com.peltenia.ptphoto.utils.FeatureFlags.isFeatureDisabled18() || com.peltenia.ptphoto.utils.FeatureFlags.isFeatureDisabled13()) {
            mViewBind.optionalEntryView.visibility = View.GONE
        } else {
            mViewBind.optionalEntryView.visibility = View.VISIBLE
        }
    }

    /**
     * Draws from the cache or arguments first, then registers one click handler that is shared by
     * all nine rows.
     */
    override fun lazyLoadData() {
        refreshUserInfo()
        setOnclick(
            *arrayOf(
                mViewBind.loginView, mViewBind.backView, mViewBind.userAgreementView,
                mViewBind.privacyPolicyView, mViewBind.accountLogoutView,
                mViewBind.personalRecommendView, mViewBind.aboutUsView,
                mViewBind.complaintView, mViewBind.logoutView
            )
        ) {
            // Each branch does its own navigation and tracking. Sound 4 plays after the when for
            // every tap, including login and back.
            when (it) {
                // 点击进行登录
                mViewBind.loginView -> {
                    // The dialog opens only when isMediaAccessEnabled is false and agreedPrivacy
                    // is true. Otherwise the tap only plays the trailing sound.
                    if (!AccountState.isMediaAccessEnabled()) {
                        if (agreedPrivacy)  showWxLoginDialog()
                    }
                }
                mViewBind.backView -> {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    nav().navigateUp()
                }
                mViewBind.userAgreementView -> {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // The agreement and privacy rows use the same web destination. They differ
                    // only in the decoded strings put into the bundle.
                    nav().navigateAction(
                        R.id.action_to_webFragment,
                        Bundle().apply {
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                    )
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }
                mViewBind.privacyPolicyView -> {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    nav().navigateAction(
                        R.id.action_to_webFragment,
                        Bundle().apply {
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                    )
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }
                mViewBind.accountLogoutView -> {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    nav().navigateAction(R.id.action_settingFragment_to_accountLogoutFragment)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }
                mViewBind.personalRecommendView -> {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    nav().navigateAction(R.id.action_settingFragment_to_personalRecommendFragment)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)

                }
                // 关于我们
                mViewBind.aboutUsView -> {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    nav().navigateAction(R.id.action_settingFragment_to_aboutUsFragment)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }

                // 投诉建议
                mViewBind.complaintView -> {
                    // Unlike the other navigation branches, this one logs nothing before
                    // navigating.
                    nav().navigateAction(R.id.action_settingFragment_to_complaintFragment)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }
                // 退出登录
                mViewBind.logoutView -> {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    //自定义弹窗
                    UserLoginOutDialog(requireContext(), LogoutCallback(this)).show()
                    SoundManager.playSound(4)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }
            }
            SoundManager.playSound(4)
        }
    }


    override fun onResume() {
        super.onResume()
        // Sends a stats event on every resume, including returns from the destinations opened
        // above.
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }

    /**
     * Chooses the source of the counts by whether a phone argument is present. The avatar and
     * nickname always come from the cached profile.
     */
    fun refreshUserInfo() {
        // The profile may be null. Glide then gets a null URL and shows the default head drawable,
        // and the nickname text is set to null.
        val vo = KvCache.instance.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
        // Skipped when the fragment is not attached to an activity. The image is loaded at 130 by
        // 130 with a circle crop and full disk caching.
        activity?.let { activity ->
            Glide.with(activity)
                .load(vo?.headImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(130, 130) // 添加固定的尺寸设置
                .placeholder(R.drawable.wx_default_head_view)
                .error(R.drawable.wx_default_head_view)
                .transform(CircleCropTransform())
                .into(mViewBind.headImage)
        }
        mViewBind.nickNameText.text = vo?.nickName

        val phoneNumber = arguments?.getString(StringDecoder.decode("", ""))
        mViewBind.phoneText.text = phoneNumber
        // For a non-empty phone argument, all three counts come from the arguments, each
        // defaulting to 0. For example, a missing count key shows "0".
        if (phoneNumber != null && phoneNumber != "") {
            mViewBind.countText.text = arguments?.getInt(StringDecoder.decode("", ""), 0).toString()
            mViewBind.rightAnswerText.text = arguments?.getInt(StringDecoder.decode("", ""), 0).toString()
            mViewBind.totalAnswerText.text = arguments?.getInt(StringDecoder.decode("", ""), 0).toString()
        } else {
            // Without a phone argument, the counts and phone come from KvCache, with 0 and an
            // empty string as defaults.
            mViewBind.countText.text = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0).toString()
            mViewBind.rightAnswerText.text = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0).toString()
            mViewBind.totalAnswerText.text = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0).toString()
            mViewBind.phoneText.text = KvCache.instance.getStringOrEmpty(StringDecoder.decode("", ""))
            // Signals app-wide that user info was refreshed. The fetch that follows later updates
            // the right and total counts through the answerWithdraw observer.
            appViewModel().userInfoRefreshed.value = true
            homeViewModel.fetchAnswerWithdrawConfig(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
