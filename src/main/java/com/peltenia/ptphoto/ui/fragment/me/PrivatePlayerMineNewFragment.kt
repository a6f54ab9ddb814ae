/*
 * Builds the signed-in user's "mine" screen: profile header, membership status, login, logout and
 * account buttons, and links to web pages, complaints, recommendations and about. Values cached in
 * KvCache drive what is shown, and several view models feed them back to it. A login result from
 * WeChat or Alipay flows through an app-wide LiveData, is saved into KvCache after a short delay,
 * and then refreshUserProfile and updateMemberState redraw the views from the cache. onResume
 * refetches account info every time, so the userInfo observers redraw the screen and request
 * prices again on each return to it.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentPrivatePlayerMineNewBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.network.FeatureFlags as SessionState
import com.peltenia.ptphoto.ui.activity.OpenVipCardActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardTwoActivity
import com.peltenia.ptphoto.ui.activity.TryOpenVipActivity
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.dialog.UserLoginOutDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestPayModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

/**
 * The base class supplies mViewBind and calls initView and createObserver.
 */
class PrivatePlayerMineNewFragment : BaseFragment1<MineViewModel, FragmentPrivatePlayerMineNewBinding>() {


    /**
     * All four request view models are scoped to this fragment, so their LiveData lives as long as
     * the fragment does.
     */
    private val userInfoViewModel by viewModels<RequestUserInfoModel>()
    private val payViewModel by viewModels<RequestPayModel>()
    private val loginViewModel by viewModels<RequestLoginViewModel>()
    private val wifiViewModel by viewModels<RequestWifiViewModel>()

    /**
     * Holds the one login dialog that is currently open. loginDialog() replaces it, and an
     * incoming WeChat code or an Alipay result dismisses it.
     */
    private var loginDialog: WxLoginDialog? = null


    override fun createObserver() {
        super.createObserver()
        // A WeChat code arriving from anywhere in the app closes the dialog. It binds the account
        // only while a cached boolean is false or missing.
        appViewModel.wxLoginCode.observeInFragment(this) { code ->
            loginDialog?.dismiss()
            if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                loginViewModel.bindWx(code, false)
            }
        }
        wifiViewModel.activityRuleData.observe(this) {
            // The list must be non-null and non-empty. Only the first rule's content is shown,
            // after a fixed decoded prefix.
            if (it != null && it.activityRuleConfigVOList != null && it.activityRuleConfigVOList.size != 0) {
                mViewBind.ruleText.setText("${StringDecoder.decode("", "")}${
                    it.activityRuleConfigVOList[0]
                        .ruleContent
                }")
            }
        }

        // Each non-null account emission reaches both this observer and the next one. Together
        // they redraw the profile, run updateMemberState twice and request the VIP price config
        // again.
        userInfoViewModel.userInfo.observe(this) {
            if (it!=null){
                updateMemberState()
                payViewModel.requestVipPriceConfig()
            }

        }

        userInfoViewModel.userInfo.observe(this) {
            if (it!=null){
                refreshUserProfile()
                updateMemberState()
            }

        }

        payViewModel.vipPriceConfig.observe(this) {
            // Only the first price entry's renew-content flag is cached. An empty list leaves the
            // earlier cached value in place.
            if (it != null && it.payVipConfigVOList.size > 0) {
                KvCache.putInt(
                    StringDecoder.decode("", ""), it.payVipConfigVOList[0].isClientShowRenewContent

                )
            }

        }

        appViewModel.loginInfoLiveData.observeInFragment(this) { loginInfo ->
            // apply the new login shortly after it arrives
            RxTimer.timer(500)
                .subscribe({
                    // The cache is rewritten only when the screen is resumed and visible and the
                    // new user id differs from the cached one. For example, cached id 42 with an
                    // incoming id of 42 skips the writes.
                    if (isResumed && isVisible) {
                        if (!loginInfo.userInfoVo?.id?.toString().equals(
                                KvCache.getStringOrEmpty(StringDecoder.decode("", ""))
                            ) && isVisible
                        ) {
                            // The user object, level, token and id are stored as a group so that
                            // later reads in this fragment see the same user.
                            KvCache.putObject(StringDecoder.decode("", ""), loginInfo.userInfoVo)
                            KvCache.putInt(
                                StringDecoder.decode("", ""),
                                loginInfo.userLevel
                            )
                            KvCache.putString(
                                StringDecoder.decode("", ""),
                                loginInfo.userInfoVo?.token
                            )
                            KvCache.putString(
                                StringDecoder.decode("", ""),
                                loginInfo.userInfoVo?.id.toString()
                            )
                        }
                    }
                    // These steps run even when the cache writes above were skipped.
                    // getUserAccountInfo feeds the userInfo observers, which redraw the views a
                    // second time.
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    mViewBind.loginButton.visibility = View.VISIBLE
                    userInfoViewModel.getUserAccountInfo()
                    refreshUserProfile()
                    updateMemberState()
                }, {

                })
        }

        // The recommend row shows for channel type 1 or 4 with an init mode below 1. For example,
        // channel 4 with mode 0 shows it, and channel 4 with mode 1 hides it.
        if (FeatureFlags.getChannelType() == 1 && AdConfigManager.getInstance().getInitMode() < 1) {
            mViewBind.recommendView.visibility = View.VISIBLE
        } else {
            if (FeatureFlags.getChannelType() == 4 && AdConfigManager.getInstance().getInitMode() < 1) {
                mViewBind.recommendView.visibility = View.VISIBLE
            } else {
                mViewBind.recommendView.visibility = View.GONE
            }
        }


    }

    override fun initView(savedInstanceState: Bundle?) {

        // Runs only while an activity is attached.
        activity?.apply {
            Ou3bfOu39fO_2.o0OOΟ(this, false)
            Ou3bfOu39fO_2.OoοOO(this)
        }

        setOnclickNoRepeat(mViewBind.vipButton) {
            // When this flag is off, the button opens the login dialog and no purchase screen.
            if (!SessionState.isMediaAccessEnabled()) {
                loginDialog()
            } else {
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
                // A cached level of 6 only shows a toast. Level 0, the default when the key is
                // absent, opens the trial screen. Any other level opens a card screen:
                // OpenVipCardTwoActivity when both card-two and alternate mode are enabled,
                // otherwise OpenVipCardActivity.
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) ==
                    6
                ) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                } else {
                    if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0
                    ) {
                        startNewActivity(TryOpenVipActivity::class.java)
                    } else {
                        if (FeatureFlags.isVipCardTwoEnabled()) {
                            if (FeatureFlags.isAlternateMode())
                            {
                                val intent = Intent(requireContext(),OpenVipCardTwoActivity::class.java)
                                intent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                                startActivity(intent)
                            }else{
                                val intent = Intent(requireContext(),OpenVipCardActivity::class.java)
                                intent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                                startActivity(intent)

                            }

                        } else {
                            val intent = Intent(requireContext(),OpenVipCardActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                            startActivity(intent)
                        }
                    }


                }
            }
        }
        setOnclickNoRepeat(mViewBind.loginButton) {
            if (!SessionState.isMediaAccessEnabled()) {
                loginDialog()
            }
        }
        setOnclickNoRepeat(mViewBind.exitButton) {
            // The logout confirmation dialog's callback reopens the login dialog.
            UserLoginOutDialog(requireContext()){
                loginDialog()
            }.show()

        }
        setOnclickNoRepeat(mViewBind.logoutButton) {
            nav().navigateAction(R.id.action_settingFragment_to_accountLogoutFragment)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        setOnclickNoRepeat(mViewBind.giftView) {
            val bundle = Bundle()
            // The first value joins a decoded prefix with a cached string, so an empty cache entry
            // leaves just the prefix.
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", "") + KvCache.getStringOrEmpty(StringDecoder.decode("", "")))
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            bundle.putInt(StringDecoder.decode("", ""), 1)
            nav().navigateAction(R.id.action_to_webCustomerFragment, bundle)
        }

        setOnclickNoRepeat(mViewBind.complaintView) {
            nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)
        }

        setOnclickNoRepeat(mViewBind.recommendView) {
            nav().navigateAction(R.id.action_settingFragment_to_personalRecommendFragment)
        }
        setOnclickNoRepeat(mViewBind.privacyView) {
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(R.id.action_to_webFragment, bundle)
        }
        setOnclickNoRepeat(mViewBind.agreementView) {
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(R.id.action_to_webFragment, bundle)
        }
        setOnclickNoRepeat(mViewBind.aboutView) {
            nav().navigateAction(R.id.action_settingFragment_to_aboutUsFragment)
        }

        setOnclickNoRepeat(mViewBind.vipCardView) {

            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)

            // Same level check as vipButton, but there is no login check and no trial branch. A
            // level of 0 goes straight to a card screen.
            if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) ==
                6) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            } else {

                if (FeatureFlags.isVipCardTwoEnabled()) {
                    if (FeatureFlags.isAlternateMode())
                    {
                        val intent = Intent(requireContext(),OpenVipCardTwoActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                        startActivity(intent)
                    }else{
                        val intent = Intent(requireContext(),OpenVipCardActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                        startActivity(intent)

                    }

                } else {
                    val intent = Intent(requireContext(),OpenVipCardActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                    startActivity(intent)
                }
            }

        }
        if (FeatureFlags.isLoginUnderlineEnabled()) {
            val spannable = SpannableString(mViewBind.loginButton.text)
            // The span runs from 0 to the full text length, so the whole label is underlined.
            spannable.setSpan(UnderlineSpan(), 0, mViewBind.loginButton.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mViewBind.loginButton.text = spannable
        }
        payViewModel.requestVipPriceConfig()
        wifiViewModel.requestActivityRule(StringDecoder.decode("", ""))

        // This condition depends on alternate mode instead of init mode. Channel 1 or 4 shows the
        // row only when alternate mode is off.
        if (!FeatureFlags.isAlternateMode() && (FeatureFlags.getChannelType() == 1 || FeatureFlags.getChannelType() == 4)) {
            mViewBind.recommendView.visibility = View.VISIBLE
        } else {
            mViewBind.recommendView.visibility = View.GONE
        }


    }


    override fun onResume() {
        super.onResume()
        // Every resume logs an analytics event and refetches account info. Returning from a
        // purchase screen therefore redraws membership through the userInfo observers.
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        userInfoViewModel.getUserAccountInfo()


    }

    fun updateMemberState() {
        // A missing login flag counts as logged out, which shows the guest layout and hides the
        // member layout.
        val isLogin = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)
        mViewBind.memberLayout.visibility =
            if (isLogin) View.VISIBLE else {
                View.GONE
            }
        mViewBind.guestLayout.visibility =
            if (!isLogin) View.VISIBLE else View.GONE

        // If any one of these flags is true, the VIP card and gift entry are removed. The VIP
        // button is set INVISIBLE, so it keeps its layout space.
        if (FeatureFlags.isWifiScanEnabled() ||
            FeatureFlags.isFeatureDisabled15()|| FeatureFlags.isFeatureDisabled24()||
            FeatureFlags.isFeatureDisabled16() || FeatureFlags.isFeatureDisabled01()
            || FeatureFlags.isFeatureDisabled35())
        {
            mViewBind.vipCardView.visibility = View.GONE
            mViewBind.vipButton.visibility = View.INVISIBLE
            mViewBind.giftView.visibility = View.GONE
        }

        if (isLogin) {
            // Level 6 gets a fixed decoded label. Any other level shows a cached string followed
            // by a decoded suffix.
            if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 6) {
                mViewBind.memberStatusText.text = StringDecoder.decode("", "")
            } else {
                mViewBind.memberStatusText.text =
                    KvCache.getStringOrEmpty(StringDecoder.decode("", "")) + StringDecoder.decode("", "")
            }

            mViewBind.memberStatusLayout.visibility = View.VISIBLE
        } else {
            mViewBind.memberStatusLayout.visibility = View.GONE
        }

    }


    private fun loginDialog() {

        // The previous dialog is dismissed before it is replaced, so at most one dialog stays
        // referenced and open.
        loginDialog?.dismiss()
        loginDialog = WxLoginDialog(requireContext(),
            object : WxLoginDialog.LoginCallback {
                override fun onWxLogin() {

                    // Type 2 takes the WeChat branch of startAlipaySign. Type 1 takes the Alipay
                    // branch.
                    startAlipaySign(2)

                }

                override fun onAlipayLogin() {
                    startAlipaySign(1)
                }
            })

        loginDialog?.show()
    }

    private fun startAlipaySign(type: Int) {
        if (type == 1) {

            // The signature URL from the returned LiveData is passed to the Alipay auth flow. The
            // fragment is the observer's lifecycle owner.
            userInfoViewModel.aliSignature().observe(this) {
                AlipayAuthHelper.authenticate(this.requireActivity(), it.url, object : AlipayAuthHelper.AuthCallback {
                    override fun onError(msg: String?, stackInfo: String?) {

                    }

                    override fun onResult(success: Boolean, result: PayResult?) {
                        loginDialog?.dismiss()
                        if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                            // Because of the safe call followed by toString, a null result or auth
                            // code is sent as the text "null".
                            loginViewModel.bindAlipay(result?.authCode.toString(), 0)
                        }
                    }
                })

            }
        } else {
            // The WeChat result comes back through appViewModel.wxLoginCode, which is observed in
            // createObserver.
            WechatLogin.loginWithWechat(requireActivity())
        }
    }

    fun refreshUserProfile() {
        // Exactly one of the two states is shown: the login button alone, or both the logout and
        // exit buttons.
        if (SessionState.isMediaAccessEnabled()) {
            mViewBind.loginButton.visibility = View.GONE
            mViewBind.logoutButton.visibility = View.VISIBLE
            mViewBind.exitButton.visibility = View.VISIBLE
        } else {
            mViewBind.loginButton.visibility = View.VISIBLE
            mViewBind.logoutButton.visibility = View.GONE
            mViewBind.exitButton.visibility = View.GONE
        }

        val user =
            KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
        activity?.let {

            // The image is sized to 150x150 and cropped to a circle. A missing user or URL shows
            // the default head drawable.
            Glide.with(it).load(user?.headImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).override(150, 150).placeholder(R.drawable.icon_user_defalut_head).error(R.drawable.icon_user_defalut_head)
                .transform(
                    CircleCropTransform()
                ).into(mViewBind.avatarImage)
        }


        if (!TextUtils.isEmpty(user?.nickName)) {
            mViewBind.nickNameText.text = user?.nickName
        } else {
            mViewBind.nickNameText.text = StringDecoder.decode("", "")
        }

        // The phone line is written only when a number is cached. Otherwise the view keeps
        // whatever text it already had.
        val phoneNumber = KvCache.getString(StringDecoder.decode("", ""), "")
        if (!phoneNumber.isNullOrEmpty()) {
            mViewBind.phoneText.text = StringDecoder.decode("", "") + phoneNumber
        }

    }

}
