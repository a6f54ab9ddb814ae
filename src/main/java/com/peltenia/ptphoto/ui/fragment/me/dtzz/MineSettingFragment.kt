/*
 * Drives a settings and profile screen: it shows the cached user profile and answer counts, sends
 * each row tap to a destination, and runs a two-way sign-in. Sign-in starts in showWxLoginDialog,
 * whose buttons call handleLoginType. The Alipay branch waits for a signature and hands it to
 * startAliPay. The WeChat branch sets waitingForLogin and waits for a code from the shared
 * wxCodeEvent, which onWxCodeReceived binds. Login results from loginInfoEvent and answer data
 * from homeModel.answerWithdraw are both written to KvCache, so refreshUserInfo, which reads only
 * the cache, shows the same numbers as the live updates.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.sharedEvents
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.AnswerWithdrawBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.RtaBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.databinding.FragmentMineSettingBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.fragment.setting.LogoutCallback
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.dialog.UserLoginOutDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.SettingViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclick
import org.json.JSONObject

/**
 * SettingViewModel is this fragment's own view model and FragmentMineSettingBinding backs
 * mViewBind. The four request models below come from viewModels(), so they are scoped to this
 * fragment and live only as long as it does.
 */
class MineSettingFragment :
    BaseFragment1<SettingViewModel, FragmentMineSettingBinding>() {

    private val userInfoModel: RequestUserInfoModel by viewModels()
    private val configModel: RequestConfigViewModel by viewModels()
    /**
     * onResume, refreshUserInfo and onRefreshFlag all ask this model for answer-withdraw data, and
     * every reply lands in answerWithdraw, which createObserver observes.
     */
    private val homeModel: RequestHomeViewModel by viewModels()
    private val loginModel: RequestLoginViewModel by viewModels()

    /**
     * Holds at most one sign-in dialog. showWxLoginDialog dismisses any earlier one before
     * replacing it, and both sign-in paths dismiss it once a result or code arrives.
     */
    private var wxLoginDialog: WxLoginDialog? = null
    /**
     * Shared scratch map for analytics parameters. Each event that uses it clears it first, so
     * entries from an earlier event do not carry into a new one.
     */
    private val loginParams: MutableMap<String, String> = HashMap()
    /**
     * Set only when WeChat sign-in starts in handleLoginType. onWxCodeReceived binds a code only
     * while this is true and resets it afterwards, so a code that arrives with no sign-in pending
     * is ignored.
     */
    private var waitingForLogin = false
    /**
     * Passed to bindWx as its second argument. handleLoginType sets it to false before WeChat
     * sign-in, and onWxCodeReceived clears it after binding.
     */
    private var retryLogin = false

    /**
     * Runs Alipay authorization with the URL from the signature bean. On a result it closes the
     * dialog, binds the returned auth code unless a cached flag is set, and then reports the rta
     * status. On error it only records analytics.
     */
    private fun startAliPay(alisign: AliSignBean) {
        AlipayAuthHelper.authenticate(
            requireActivity(), alisign.url,
            object : AlipayAuthHelper.AuthCallback {
                override fun onResult(state: Boolean, result: PayResult?) {
                    wxLoginDialog?.let {
                        wxLoginDialog?.dismiss()
                    }
                    val showGuideDot = KvCache
                        .getBoolean(StringDecoder.decode("", ""))
                    if (!showGuideDot) {
                        loginModel.bindAlipay(result?.authCode.toString(), 0)
                    }
                    refreshRtaStatus(StringDecoder.decode("", ""))
                }

                // The two branches differ only in which event name is chosen, depending on whether
                // the error code p0 contains a given marker. Both send the same single-entry
                // parameter map.
                override fun onError(p0: String, p1: String) {
                    loginParams.clear()
                    loginParams[StringDecoder.decode("", "")] = StringDecoder.decode(
                        "", "")
                    if (p0.contains(StringDecoder.decode("", ""))) {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), loginParams)
                    } else {
                        AppStatsUtil.trackEventWithParams(
                            StringDecoder.decode("", ""), loginParams
                        )
                    }
                }
            })
    }

    /**
     * Looks up the ad configuration for adId and shows that ad placement in the current activity.
     * The callbacks take no action, so the ad's outcome does not change this screen.
     */
    private fun showAdPlace(adId: Int) {
        val adConfigBean: AdConfigBean? = AdConfigManager.getInstance()
            .findAdConfig(adId)
        // A missing config, or one whose adId is 0 or less, means nothing is shown. initView calls
        // this method with 35.
        if (adConfigBean != null && adConfigBean.adId > 0) {
            AdHelper.showAdById(
                activity,
                adConfigBean.adPlace,
                object : AdHelper.AdBannerCallback {
                    override fun onAdFailed(errorMsg: String?) {
                    }

                    override fun onEcpmReceived(ecpmBean: EcpmBean) {
                    }

                    override fun onAdClick2() {
                    }

                    override fun onAdDismissed(ecpmBean: EcpmBean, isClick: Boolean) {
                    }

                    override fun onAdClosed() {
                    }
                }
            )
        }
    }

    /**
     * Writes the right and total answer counts to KvCache before showing them. refreshUserInfo
     * later reads the same keys, so it shows matching numbers. Cash is shown only here, not from
     * the cache.
     */
    private fun updateAnswerStats(bean: AnswerWithdrawBean) {
        val cache = KvCache
        cache.putInt(StringDecoder.decode("", ""), bean.userRightAnswer)
        cache.putInt(StringDecoder.decode("", ""), bean.userTotalAnswer)
        mViewBind.tvRightAnswer.text = bean.userRightAnswer.toString()
        mViewBind.tvTotalAnswer.text = bean.userTotalAnswer.toString()
        mViewBind.tvCash.text = TextFormatter
            .formatFloor(bean.userHaveCashNum)
    }

    /**
     * Sends a start event, then asks configModel for the rta status. On success the token and
     * status are sent as event parameters; on failure only a failure event is sent.
     */
    private fun refreshRtaStatus(token: String) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        configModel.getRtaInfo(object : RequestConfigViewModel.RtaStatusCallback {
            override fun onFailed(msg: String?) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }

            override fun onSuccess(body: RtaBean) {
                loginParams.clear()
                loginParams[StringDecoder.decode("", "")] = token
                loginParams[StringDecoder.decode("", "")] = body?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), loginParams)
                // The map is not cleared between the two events, so the second event also carries
                // every entry set for the first.
                loginParams[StringDecoder.decode("", "")] = body?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), loginParams)
            }
        })
    }

    /**
     * Replaces any open dialog with a new one, so this fragment shows one sign-in dialog at a
     * time. The WeChat button maps to type 2 and the Alipay button to type 1 in handleLoginType.
     */
    private fun showWxLoginDialog() {
        if (wxLoginDialog != null) {
            wxLoginDialog?.dismiss()
        }
        wxLoginDialog = WxLoginDialog(
            requireContext(),
            object : WxLoginDialog.LoginCallback {
                override fun onWxLogin() {
                    handleLoginType(2)
                }

                override fun onAlipayLogin() {
                    handleLoginType(1)
                }
            })
        wxLoginDialog?.show()
    }

    /**
     * Reacts to a login result. It shows the logout rows that initView may have hidden, caches the
     * answer counts from the login info, and redraws the profile from the cache.
     */
    private fun onLoginInfo(info: UserLoginInfo) {
        mViewBind.llLogout.visibility = View.VISIBLE
        mViewBind.llAccountLogout.visibility = View.VISIBLE
        val cache = KvCache
        cache.putInt(StringDecoder.decode("", ""), info.userRightAnswer)
        cache.putInt(StringDecoder.decode("", ""), info.userTotalAnswer)
        refreshUserInfo()
    }

    /**
     * Every refresh signal, whatever its value, refetches the answer-withdraw data with the same
     * argument, true.
     */
    private fun onRefreshFlag(shouldRefresh: Boolean?) {
        homeModel.fetchAnswerWithdrawConfig(true)
    }

    /**
     * A null or empty code is ignored. Otherwise the dialog closes, and the code is bound only if
     * a WeChat sign-in is pending and the cached flag is false.
     */
    private fun onWxCodeReceived(code: String?) {
        if (!TextUtils.isEmpty(code)) {
            wxLoginDialog?.dismiss()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            if (waitingForLogin && !KvCache
                    .getBoolean(StringDecoder.decode("", ""))
            ) {
                // The isEmpty check above means code is non-null here. Both flags are reset right
                // after binding, so a repeated code event does not bind again.
                loginModel.bindWx(code!!, retryLogin)
                retryLogin = false
                waitingForLogin = false
            }
        }
    }

    /**
     * The three shared events are observed with the fragment as owner. answerWithdraw uses
     * viewLifecycleOwner, so its updates stop when the view is destroyed and never touch a dead
     * mViewBind.
     */
    override fun createObserver() {
        super.createObserver()
        sharedEvents().let {
            it.wxCodeEvent().observeInFragment(this) { code -> onWxCodeReceived(code) }
            it.loginInfoEvent().observeInFragment(this) { info -> onLoginInfo(info) }
            it.refreshEvent().observeInFragment(this) { shouldRefresh -> onRefreshFlag(shouldRefresh) }
        }
        homeModel.answerWithdraw.observe(viewLifecycleOwner) { bean -> updateAnswerStats(bean) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // When media access is disabled, the logout rows start hidden, and onLoginInfo shows them
        // again after a login.
        if (!FeatureFlags.isMediaAccessEnabled()) {
            mViewBind.llLogout.visibility = View.GONE
            mViewBind.llAccountLogout.visibility = View.GONE
        }
        showAdPlace(35)
    }

    /**
     * Fills the profile from the cache first, then binds one click handler to every listed row.
     * Each branch navigates or opens a dialog, records an event and plays sound 4.
     */
    override fun lazyLoadData() {
        refreshUserInfo()
        setOnclick(
            mViewBind.llUserHead,
            mViewBind.llWebAgreement,
            mViewBind.llWebPrivacy,
            mViewBind.llAccountLogout,
            mViewBind.llPersonalRecommend,
            mViewBind.llAboutUs,
            mViewBind.llComplaint,
            mViewBind.llLogout,
            mViewBind.llWithdrawRecord,
            mViewBind.llComplaintMain,
            mViewBind.llLogin,
        ) { view ->
            when (view) {
                // Stores a cache entry, sends an analytics event, then sets loginRefreshEvent to
                // true so its observers can react to the login request.
                mViewBind.llLogin -> {
                    KvCache.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    val jsonObject = JSONObject()
                    jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
                        .OοOΟO(StringDecoder.decode("", ""), jsonObject)
                    sharedEvents().loginRefreshEvent()
                        .setValue(true)
                }

                mViewBind.llUserHead -> {
                    // The avatar opens the sign-in dialog only when media access is disabled;
                    // otherwise tapping it only plays the sound.
                    if (!FeatureFlags.isMediaAccessEnabled()) {
                        showWxLoginDialog()
                    }
                }

                mViewBind.llWebAgreement -> {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // The agreement and privacy rows go to the same web destination and differ
                    // only in the two bundle string arguments they pass.
                    nav().navigateAction(
                        com.tjym.cmsrbfq.R.id.action_to_webFragment,
                        Bundle().apply {
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                    )
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }

                mViewBind.llWebPrivacy -> {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    nav().navigateAction(
                        com.tjym.cmsrbfq.R.id.action_to_webFragment,
                        Bundle().apply {
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                    )
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }

                mViewBind.llAccountLogout -> {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // The account-logout, recommendation, about and complaint rows each navigate
                    // to their own fixed destination and record one event; only some of them also
                    // make the extra utility call.
                    nav().navigateAction(com.tjym.cmsrbfq.R.id.action_settingFragment_to_accountLogoutFragment)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }

                mViewBind.llPersonalRecommend -> {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    nav().navigateAction(com.tjym.cmsrbfq.R.id.action_settingFragment_to_personalRecommendFragment)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }

                mViewBind.llAboutUs -> {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    nav().navigateAction(com.tjym.cmsrbfq.R.id.action_settingFragment_to_aboutUsFragment)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    SoundManager.playSound(4)
                }

                mViewBind.llComplaint -> {
                    nav().navigateAction(com.tjym.cmsrbfq.R.id.action_settingFragment_to_complaintFragment)
                    AppStatsUtil.trackEvent(
                        StringDecoder.decode("", "")
                    )
                    SoundManager.playSound(4)
                }

                mViewBind.llComplaintMain -> {
                    AppStatsUtil.trackEvent(EventKeys.MAIN_COMPLAINT)
                    nav().navigateAction(com.tjym.cmsrbfq.R.id.action_mainfragment_to_complaintFragment)
                    SoundManager.playSound(4)
                }

                mViewBind.llWithdrawRecord -> {
                    nav().navigateAction(com.tjym.cmsrbfq.R.id.action_mainfragment_to_withdrawRecordFragment)
                    SoundManager.playSound(4)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }

                mViewBind.llLogout -> {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // Logout does not navigate. It opens a confirmation dialog whose callback is
                    // built around this fragment.
                    UserLoginOutDialog(requireContext(), LogoutCallback(this)).show()
                    SoundManager.playSound(4)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }
            }
            SoundManager.playSound(4)
        }
    }

    /**
     * Each return to the screen records a view event, sends an analytics event with an empty JSON
     * object, and refetches answer-withdraw data, so counts changed elsewhere appear here.
     */
    override fun onResume() {
        super.onResume()
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        val jsonObject = JSONObject()
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
            .OοOΟO(StringDecoder.decode("", ""), jsonObject)
        //答题提现信息
        homeModel.fetchAnswerWithdrawConfig(true)
    }

    /**
     * Public so other code can redraw the profile. It reads a cached UserInfoVo22, which may be
     * null, and falls back to defaults: the default head image, a placeholder nickname, and 0 for
     * each count.
     */
    fun refreshUserInfo() {
        val cache = KvCache
        val infoVo: UserInfoVo22? = cache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
        // activity?.run skips image loading when the fragment has no activity. The image is loaded
        // at 130 by 130, cropped to a circle, and uses the default head both while loading and on
        // error, including a null URL.
        activity?.run {
            Glide.with(this)
                .load(infoVo?.headImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(130, 130)
                .placeholder(com.tjym.cmsrbfq.R.drawable.wx_default_head_view)
                .error(com.tjym.cmsrbfq.R.drawable.wx_default_head_view)
                .transform(CircleCropTransform())
                .into(mViewBind.llUserHead)
        }
        if (!TextUtils.isEmpty(infoVo?.nickName)) {
            mViewBind.tvNickname.text = infoVo?.nickName
        } else {
            mViewBind.tvNickname.text = StringDecoder.decode("", "")
        }
        // The level is shown as the cached number followed by a fixed suffix character. For
        // example, a cached 3 shows as 3 plus that character, and a missing value shows as 0 plus
        // it.
        mViewBind.tvLevel.text =
            "${
                cache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            }${'\u7ea7'}"
        mViewBind.tvRightAnswer.text =
            cache.getIntWithDefault(StringDecoder.decode("", ""), 0).toString()
        mViewBind.tvTotalAnswer.text =
            cache.getIntWithDefault(StringDecoder.decode("", ""), 0).toString()
        // The ID line is a decoded prefix joined to a cached string, which is empty when nothing
        // is stored, so only the prefix shows.
        mViewBind.tvId.text = StringDecoder.decode("", "") + cache.getStringOrEmpty(StringDecoder.decode("", ""))
        // Also triggers an answer-withdraw fetch and sets coinEvent to true, so observers of that
        // event are notified along with the profile redraw.
        homeModel.fetchAnswerWithdrawConfig(true)
        sharedEvents().coinEvent().value = true
    }

    // 1 starts the Alipay sign-in, any other type the WeChat sign-in
    private fun handleLoginType(type: Int) {
        if (type == 1) {
            // The signature arrives asynchronously; startAliPay runs whenever aliSignature emits
            // to this observer.
            userInfoModel.aliSignature().observe(this) { alisign -> startAliPay(alisign) }
        } else {
            // These flags are set before handing off to WeChat, so the code that comes back
            // through wxCodeEvent is accepted by onWxCodeReceived.
            waitingForLogin = true
            retryLogin = false
            WechatLogin
                .loginWithWechat(requireActivity())
        }
    }
}
