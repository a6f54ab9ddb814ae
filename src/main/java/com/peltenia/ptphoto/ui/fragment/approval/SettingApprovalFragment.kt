/*
 * Settings screen that shows the cached user's avatar, nickname and answer counters, opens the
 * agreement, privacy, account-removal, recommendation, about and complaint pages, and runs Alipay
 * or WeChat binding from a login dialog. Counters are first drawn from KvCache in refreshUserInfo,
 * then replaced when homeViewModel.answerWithdraw delivers fresh numbers, which are also written
 * back to KvCache. Binding flows from the dialog to dispatchLogin, then to either the Alipay auth
 * callback or the shared WeChat sign observer, and finally to loginViewModel. The eventParams map
 * is shared by the analytics calls, and each caller clears it before filling it.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModelInstance
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.RtaBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentSettingApprovalBinding
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.dialog.UserLoginOutDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.SettingViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclick

/**
 * The screen's own SettingViewModel comes from BaseFragment1, while the four request view models
 * below are created through viewModels and so belong to this fragment instance.
 */
class SettingApprovalFragment : BaseFragment1<SettingViewModel, FragmentSettingApprovalBinding>() {

    private val userInfoViewModel by viewModels<RequestUserInfoModel>()
    private val configViewModel by viewModels<RequestConfigViewModel>()
    private val homeViewModel by viewModels<RequestHomeViewModel>()
    private val loginViewModel by viewModels<RequestLoginViewModel>()
    // 微信绑定请求参数
    private var loginFlag: Boolean = false
    /**
     * Reused by loadRtaStatus and the Alipay error callback; each clears it first, so entries from
     * a previous call are not carried into the next event.
     */
    private val eventParams: MutableMap<String, String> = HashMap()
    /**
     * Holds the currently shown login dialog so it can be closed when a new one opens, when Alipay
     * returns, or when a WeChat sign arrives; it is null until the first dialog is shown.
     */
    private var wxLoginDialog: WxLoginDialog? = null
    // 微信回调标记
    private var awaitingLogin: Boolean = false

    private fun startAliSign(signBean: AliSignBean) {
        AlipayAuthHelper.authenticate(
            requireActivity(),
            signBean.url,
            object : AlipayAuthHelper.AuthCallback {
                override fun onResult(success: Boolean, result: PayResult?) {
                    // A null result makes authCode the text "null", because toString is called on
                    // the nullable value.
                    val authCode = result?.authCode.toString()
                    // The same steps run whatever success is: the dialog closes, binding depends
                    // only on the cached flag, and the RTA status load always follows.
                    wxLoginDialog?.dismiss()
                    // Binding is sent only while the cached boolean under this key is false; when
                    // it is true, the RTA lookup below still runs.
                    if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                        loginViewModel.bindAlipay(authCode, 0)
                    }
                    loadRtaStatus(StringDecoder.decode("", ""))
                }

                override fun onError(code: String, message: String) {
                    eventParams.clear()
                    eventParams[StringDecoder.decode("", "")] =
                        StringDecoder.decode("", "")

                    // The error code decides which of two analytics events is sent; both carry the
                    // same single-entry map built just above.
                    if (code.contains(StringDecoder.decode("", ""))) {
                        AppStatsUtil.trackEventWithParams(
                            StringDecoder.decode("", ""),
                            eventParams
                        )
                    } else {
                        AppStatsUtil.trackEventWithParams(
                            StringDecoder.decode("", ""),
                            eventParams
                        )
                    }
                }
            })
    }

    private fun loadAd(id: Int) {
        val bean = AdConfigManager.getInstance().findAdConfig(id)
        bean?.let {
            // A missing config skips the whole let block, and a config whose adId is 0 or
            // negative, for example 0, returns before any ad is requested.
            if (bean.adId <= 0) {
                return
            }
            // Every callback is empty, so the ad outcome has no effect on this screen.
            AdHelper.showAdById(activity, bean.adPlace, object : AdHelper.AdBannerCallback {
                override fun onAdFailed(message: String?) {}

                override fun onAdDismissed(bean: EcpmBean, initiativeClose: Boolean) {}
                override fun onAdClick2() {}
                override fun onAdClosed() {}
                override fun onEcpmReceived(bean: EcpmBean) {}
            })
        }
    }

    private fun loadRtaStatus(authWay: String) {
        // One event marks the start of the request; success then sends two more events and failure
        // sends one.
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        configViewModel.getRtaInfo(object : RequestConfigViewModel.RtaStatusCallback {
            override fun onSuccess(data: RtaBean) {
                eventParams.clear()
                // authWay is the login channel label passed by the caller, and it goes into both
                // success events.
                eventParams[StringDecoder.decode("", "")] =
                    "$authWay"
                eventParams[StringDecoder.decode("", "")] = data?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(
                    StringDecoder.decode("", ""),
                    eventParams
                )
                // The second event reuses the map from the first, so it still carries the authWay
                // entry, and this put either adds a key or replaces the one set just above.
                eventParams[StringDecoder.decode("", "")] = data?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(
                    StringDecoder.decode("", ""),
                    eventParams
                )
            }

            override fun onFailed(error: String?) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
        })
    }

    private fun showWxLoginDialog() {
        // Dismissing the previous dialog first keeps at most one login dialog on screen and keeps
        // the field pointing at the visible one.
        wxLoginDialog?.dismiss()
        wxLoginDialog = WxLoginDialog(requireContext(), object : WxLoginDialog.LoginCallback {
            override fun onAlipayLogin() {
                dispatchLogin(1)
            }

            override fun onWxLogin() {
                dispatchLogin(2)
            }
        })
        wxLoginDialog?.show()
    }

    /**
     * 分发登录
     * 触发微信或支付宝授权
     */
    private fun dispatchLogin(loginType: Int) {
        // Value 1 starts Alipay; every other value, including 2 from the dialog, takes the WeChat
        // branch.
        if (loginType == 1) {
            // Alipay needs a server signature first, and startAliSign runs once the observed value
            // arrives.
            userInfoViewModel.aliSignature().observe(
                this,
            ) { signBean ->
                startAliSign(signBean)
            }
        } else {
            // awaitingLogin lets the shared WeChat sign observer tell whether the sign came from a
            // login started here. It is cleared only after a bind request is sent, so while the
            // cached login flag is true it stays set.
            awaitingLogin = true
            // Every assignment in this class sets loginFlag to false, so bindWx receives false on
            // all paths shown here.
            loginFlag = false
            val activity = requireActivity()
            WechatLogin.loginWithWechat(activity)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // 微信结果回调监听
        appViewModelInstance.getWxSign().observeInFragment(this) {
                sign ->
            if (!TextUtils.isEmpty(sign)) {
                wxLoginDialog?.dismiss()
                LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sign)
                // Binding happens only when this fragment started the WeChat login and the cached
                // flag is false, and both markers are reset right after the request.
                if (awaitingLogin) {
                    val loginState = KvCache.getBoolean(StringDecoder.decode("", ""))
                    if (!loginState) {
                        loginViewModel.bindWx(sign, loginFlag)
                        loginFlag = false
                        awaitingLogin = false
                    }
                }
            }
        }

        appViewModelInstance.getLogin().observeInFragment(this)
        {
                user ->
            mViewBind.logoutView.visibility = View.VISIBLE
            mViewBind.accountLogoutView.visibility = View.VISIBLE
            mViewBind.extraItemView.visibility = View.VISIBLE
            val cache = KvCache
            cache.putInt(StringDecoder.decode("", ""), user.userRightAnswer)
            cache.putInt(StringDecoder.decode("", ""), user.userTotalAnswer)
            // 刷新用户信息
            refreshUserInfo()
        }

        appViewModelInstance.getRefreshStatus()
            .observeInFragment(this) {
                // Any refresh signal asks again for the answer and withdraw numbers, and the
                // result arrives in the answerWithdraw observer below.
                homeViewModel.fetchAnswerWithdrawConfig(true)
            }

        // Observed with viewLifecycleOwner, so values are not delivered to the binding after the
        // view is destroyed. Both counts are cached, and they overwrite what refreshUserInfo drew
        // from the cache; userTotalAnswer is what currentCash shows.
        homeViewModel.answerWithdraw.observe(viewLifecycleOwner) {
                bean ->
            val cache = KvCache
            cache.putInt(StringDecoder.decode("", ""), bean.userRightAnswer)
            cache.putInt(StringDecoder.decode("", ""), bean.userTotalAnswer)
            mViewBind.rightAnswerText.text = bean.userRightAnswer.toString()
            mViewBind.currentCash.text = bean.userTotalAnswer.toString()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This check uses network.FeatureFlags, a different class from the imported
        // utils.FeatureFlags used a few lines below.
        if (!com.peltenia.ptphoto.network.FeatureFlags.isMediaAccessEnabled()) {
            mViewBind.logoutView.visibility = View.GONE
            mViewBind.accountLogoutView.visibility = View.GONE
            mViewBind.extraItemView.visibility = View.GONE
        }

        // 35 is the ad config id that loadAd looks up in AdConfigManager.
        loadAd(35)
        // The switch row is shown only when neither flag reports disabled; either one alone hides
        // it.
        if (FeatureFlags.isFeatureDisabled18() || FeatureFlags.isFeatureDisabled13()) {
            mViewBind.switchItemView.visibility = View.GONE
        } else {
            mViewBind.switchItemView.visibility = View.VISIBLE
        }
    }

    override fun lazyLoadData() {
        // Cached user data is drawn before the click handlers are attached.
        refreshUserInfo()
        setOnclick(
            mViewBind.wxLoginView,
            mViewBind.agreementView,
            mViewBind.privacyView,
            mViewBind.accountLogoutView,
            mViewBind.personalRecommendView,
            mViewBind.aboutUsView,
            mViewBind.complaintView,
            mViewBind.logoutView,
        )
        {
            when (it) {
                mViewBind.wxLoginView -> {
                    // The avatar opens the login dialog only when media access is disabled, which
                    // is the same condition under which initView hid the account views.
                    if (!com.peltenia.ptphoto.network.FeatureFlags.isMediaAccessEnabled()) {
                        showWxLoginDialog()
                    }
                }

                mViewBind.agreementView -> {
                    LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // The agreement and privacy rows use the same web action, and each passes two
                    // string extras in the bundle.
                    nav().navigateAction(
                        R.id.action_to_webFragment, Bundle().apply {
                            putString(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                            putString(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        })
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }

                mViewBind.privacyView -> {
                    LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    nav().navigateAction(
                        R.id.action_to_webFragment, Bundle().apply {
                            putString(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                            putString(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        })
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }


                mViewBind.accountLogoutView -> {
                    LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    nav().navigateAction(R.id.action_settingFragment_to_accountLogoutFragment)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }

                mViewBind.personalRecommendView -> {
                    LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    nav().navigateAction(R.id.action_settingFragment_to_personalRecommendFragment)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }

                mViewBind.aboutUsView -> {
                    LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    nav().navigateAction(R.id.action_settingFragment_to_aboutUsFragment)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }

                mViewBind.complaintView -> {
                    nav().navigateAction(R.id.action_settingFragment_to_complaintFragment)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }

                mViewBind.logoutView -> {
                    LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    UserLoginOutDialog(requireContext(),
                        object : UserLoginOutDialog.OnBackListener {
                            override fun onContinue() {
                                // KvCache.cacheUser runs before the toast and navigateUp, so the
                                // cache is updated before the screen closes.
                                KvCache.cacheUser()
                                ToastUtils.showShort(R.string.logout_success)
                                nav().navigateUp()
                            }
                        }).show()
                    SoundManager.playSound(4)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }
            }
            // This runs after the when for every click, whichever view was tapped.
            SoundManager.playSound(4)
        }
    }

    override fun onResume() {
        super.onResume()
        // One analytics event is sent on each resume, including returns from the pages opened by
        // the rows above.
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }


    /**
     * Public, and called from lazyLoadData and the login observer; it redraws from the cache only
     * and then requests fresh counts.
     */
    fun refreshUserInfo() {
        val cache = KvCache
        val user: UserInfoVo22? =
            cache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)

        // Skipped while the fragment is detached, because requireActivity would throw then.
        if (activity != null) {
            // A null user loads a null model, so the default head drawable is shown. The image is
            // requested at 130 by 130 pixels, cropped to a circle, and the transformed resource is
            // cached on disk.
            Glide
                .with(requireActivity())
                .load(if (user != null) user.headImageUrl else null)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(130, 130)
                .placeholder(R.drawable.wx_default_head_view)
                .error(R.drawable.wx_default_head_view)
                .transform(CircleCropTransform())
                .into(mViewBind.wxLoginView)
        }

        // An empty or missing nickname falls back to a fixed decoded text.
        if (!TextUtils.isEmpty(user?.nickName)) {
            mViewBind.nicknameText.text = user?.nickName
        } else {
            mViewBind.nicknameText.text = StringDecoder.decode("", "")
        }
        val alert = arguments?.getString(StringDecoder.decode("", ""))
        mViewBind.pendingStatus.text = alert
        // Each counter reads 0 when its key is absent, so a cache without these keys shows "0" in
        // all three fields.
        val rewardTimes = cache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        mViewBind.rewardTimes.text = rewardTimes.toString()
        val correctAnswerCount = cache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        mViewBind.rightAnswerText.text = correctAnswerCount.toString()
        val currentCash = cache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        mViewBind.currentCash.text = currentCash.toString()
        val tipsText = cache.getStringOrEmpty(StringDecoder.decode("", ""))
        mViewBind.pendingStatus.text = tipsText

        // The answer counts drawn above are replaced once answerWithdraw delivers. The
        // bottom-state flag is then set to true for its other observers.
        homeViewModel.fetchAnswerWithdrawConfig(true)
        appViewModelInstance.getBottomStateChanged()
            .value = true
    }
}
