/*
 * Drives a personal-center screen that shows login state, profile and VIP membership, and routes
 * taps to login, VIP purchase, web pages and settings destinations. Results arrive through four
 * fragment-scoped request view models and the shared appViewModel. Observers registered in
 * createObserver call refreshUserViews and refreshVipViews, which read login and VIP state back
 * from KvCache rather than from the delivered objects. initView wires the click handlers and fires
 * the first price-config and activity-rule requests, while onResume asks for account info again on
 * every return. Login goes through showLoginDialog and handleLoginType, then either an Alipay
 * signature-and-auth path or a WeChat path whose code comes back later through
 * appViewModel.wxLoginCode.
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
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.ActivityRuleBean
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.CommonUserInfo
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.data.model.bean.VipPriceConfigItemBean
import com.peltenia.ptphoto.databinding.FragmentTxPrivatePlayerMineBinding
import com.peltenia.ptphoto.network.FeatureFlags as session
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
 * description : 个人中心页面
 */
class TxPrivatePlayerMineFragment : BaseFragment1<MineViewModel, FragmentTxPrivatePlayerMineBinding>() {
    /**
     * Each request model is created with viewModels(), so it is scoped to this fragment and its
     * LiveData lives as long as the fragment does.
     */
    private val userInfoViewModel: RequestUserInfoModel by viewModels()
    private val payViewModel:RequestPayModel by viewModels()
    private val loginViewModel:RequestLoginViewModel by viewModels()
    private val wifiViewModel:RequestWifiViewModel by viewModels()

    /**
     * Keeps the login dialog that is currently shown so that a new dialog, an incoming WeChat code
     * or an Alipay result can dismiss it; it is null until showLoginDialog first runs.
     */
    private var loginDialog: WxLoginDialog? = null


    /**
     * Handles the result of User Common Info.
     */
    private fun onCommonInfoLoaded(info: CommonUserInfo?) {
        // A null result is ignored; a non-null one redraws the VIP views from cache first and then
        // requests the Alipay sign status.
        if (info != null) {
            refreshVipViews()
            payViewModel.requestAlipaySignStatus()
        }
    }

    /**
     * Handles the result of User Common Info changed.
     */
    private fun onCommonInfoChanged(info: CommonUserInfo?) {
        // Redraws user views before VIP views; both read KvCache, so the cache must already hold
        // the new state by the time this result arrives.
        if (info != null) {
            refreshUserViews()
            refreshVipViews()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // A delivered WeChat code always closes the dialog, but it is bound only while the decoded
        // boolean flag in KvCache is false; when that flag is true the code is dropped.
        appViewModel.wxLoginCode.observeInFragment(this) { code ->
            loginDialog?.dismiss()
            if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                loginViewModel.bindWx(code, false)
            }
        }
        wifiViewModel.activityRuleData.observe(this,::showActivityRule)
        userInfoViewModel.userInfo.observe(this,::onCommonInfoLoaded)

        // Data change
        userInfoViewModel.userInfo.observe(this,::onCommonInfoChanged)
        // vip数据改变
        payViewModel.vipPriceConfig.observe(this,::onVipPriceConfig)
        appViewModel.loginResult.observeInFragment(this,::onLoginInfo)

        // 判断 渠道，推荐app页面的显示隐藏
        if ((FeatureFlags.getChannelType() == 1 && AdConfigManager.getInstance().initMode < 1)||
            (FeatureFlags.getChannelType() == 4 && AdConfigManager.getInstance().initMode < 1)) {
            // Both views show only for channel type 1 or 4 with AdConfigManager initMode below 1.
            // For example, channel 4 with initMode 0 shows both views, while channel 4 with
            // initMode 1 or channel 2 hides both.
            mViewBind.personalRecommendView.visibility = View.VISIBLE
            mViewBind.adContainerView.visibility = View.VISIBLE
        } else {
            mViewBind.adContainerView.visibility = View.GONE
            mViewBind.personalRecommendView.visibility = View.GONE
        }

    }

    /**
     * Handles the result of Vip Price Config.
     */
    private fun onVipPriceConfig(bean: VipPriceConfigItemBean?) {
        // Only the first entry of payVipConfigVOList is read and cached; a null bean or an empty
        // list leaves the cached value as it was.
        if (bean != null && bean.payVipConfigVOList.size > 0) {
            // 是否是续费内容展示
            val clientShowRenewContent = bean.payVipConfigVOList[0].isClientShowRenewContent
           // 保存到 KV 缓存
            KvCache.instance.putInt(StringDecoder.decode("", ""), clientShowRenewContent)

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        activity?.also {
            Ou3bfOu39fO_2.o0OOΟ(it,false)
            Ou3bfOu39fO_2.OoοOO(it)
        }
        // A logged-out user gets the login dialog. A logged-in user is routed by an integer read
        // from KvCache: 6 shows a toast, 0 (also the default when the key is unset) opens
        // TryOpenVipActivity, and any other value opens one of the two purchase activities.
        setOnclickNoRepeat(mViewBind.vipCardView) {
            if (!session.isMediaAccessEnabled()) {
                showLoginDialog()
            } else {
                // vip
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)

                // The same cached integer is read twice. For example, a stored 3 fails both checks
                // and reaches the purchase-activity branch, while a missing key reads as 0 and
                // opens the trial screen.
                if (KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) == 6) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                } else if (KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
                    startNewActivity(TryOpenVipActivity::class.java)
                } else {
                    // OpenVipCardTwoActivity opens only when isFeatureDisabled12 and
                    // isPremiumAllowed are both true; every other combination opens
                    // OpenVipCardActivity with the same extra.
                    if (FeatureFlags.isFeatureDisabled12()) {
                        if (FeatureFlags.isPremiumAllowed()) {
                            val intent = Intent(this@TxPrivatePlayerMineFragment.requireContext(), OpenVipCardTwoActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            startActivity(intent)
                        } else {
                            val intent = Intent(this@TxPrivatePlayerMineFragment.requireContext(), OpenVipCardActivity::class.java)
                            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            startActivity(intent)
                        }
                    }else{
                        val intent = Intent(this@TxPrivatePlayerMineFragment.requireContext(), OpenVipCardActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        startActivity(intent)
                    }
                }
            }
        }

        // The tap does something only while logged out; refreshUserViews also hides this button
        // once session reports access.
        setOnclickNoRepeat(mViewBind.loginButton){
            if (!session.isMediaAccessEnabled()) {
                showLoginDialog()
            }
        }

        setOnclickNoRepeat(mViewBind.logoutView){
            UserLoginOutDialog(requireContext()){
            }.show()
        }

        setOnclickNoRepeat(mViewBind.accountLogoutView){
            // Navigates to the account-logout destination first, then records the event through
            // AppStatsUtil.
            nav().navigateAction(R.id.action_settingFragment_to_accountLogoutFragment)
            // 注销
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))

        }

        setOnclickNoRepeat(mViewBind.customerServiceView){
            val bundle = Bundle()
            // The first value is a decoded prefix concatenated with a string read from KvCache, so
            // the web page receives whatever the cache holds appended to that prefix.
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", "") + KvCache.instance.getStringOrEmpty(StringDecoder.decode("", "")) )
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // Along with the two strings, the integer 1 is passed in the bundle to the
            // customer-service web destination.
            bundle.putInt(StringDecoder.decode("", ""), 1)
            nav().navigateAction(R.id.action_to_webCustomerFragment,bundle)

        }

        setOnclickNoRepeat(mViewBind.personalRecommendView){
            nav().navigateAction(R.id.action_settingFragment_to_personalRecommendFragment)
        }

        setOnclickNoRepeat(mViewBind.complaintView){
            nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)
        }

        setOnclickNoRepeat(mViewBind.privacyPolicyView){
            val mBundle = Bundle()
            // Privacy policy and user agreement both navigate to action_to_webFragment with two
            // string arguments; only the decoded values tell the two pages apart.
            mBundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            mBundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(R.id.action_to_webFragment,mBundle)
        }

        setOnclickNoRepeat(mViewBind.userAgreementView){
            val mBundle = Bundle()
            mBundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            mBundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(R.id.action_to_webFragment,mBundle)

        }

        setOnclickNoRepeat(mViewBind.aboutUsView){
            nav().navigateAction(R.id.action_settingFragment_to_aboutUsFragment)
        }

        // Uses the same level routing as the VIP card handler but has no login check, so tapping
        // it skips the login dialog; refreshVipViews keeps this button visible in both login
        // states.
        setOnclickNoRepeat(mViewBind.vipOpenButton){

            // vip
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)

            if (KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) == 6) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            } else if (KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
                startNewActivity(TryOpenVipActivity::class.java)
            } else {
                if (FeatureFlags.isFeatureDisabled12()) {
                    if (FeatureFlags.isPremiumAllowed()) {
                        val intent = Intent(this@TxPrivatePlayerMineFragment.requireContext(), OpenVipCardTwoActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        startActivity(intent)
                    } else {
                        val intent = Intent(this@TxPrivatePlayerMineFragment.requireContext(), OpenVipCardActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        startActivity(intent)
                    }
                }else{
                    val intent = Intent(this@TxPrivatePlayerMineFragment.requireContext(), OpenVipCardActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    startActivity(intent)
                }

            }
        }



        // 登录文字下划线
        if (FeatureFlags.isFeatureDisabled05()) {
            // Underlines the whole current text, from index 0 to its length; with
            // SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either end is not underlined.
            val result = SpannableString(mViewBind.loginButton.text)
            result.setSpan(UnderlineSpan(), 0, mViewBind.loginButton.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mViewBind.loginButton.text = result
        }

        // 请求vip价格配置
        payViewModel.requestVipPriceConfig()
        // 请求活动规则
        wifiViewModel.requestActivityRule(StringDecoder.decode("", ""))
       // 判断 渠道，推荐app页面的显示隐藏
        if (!FeatureFlags.isPremiumAllowed() && (FeatureFlags.getChannelType() == 1 || FeatureFlags.getChannelType() == 4)) {
            // This rule differs from the one in createObserver: it also requires isPremiumAllowed
            // to be false, and it hides the ad container when isFeatureDisabled39 is true.
            // Whichever of the two methods runs later decides the final visibility.
            mViewBind.personalRecommendView.visibility = View.VISIBLE
            mViewBind.adContainerView.visibility = if (FeatureFlags.isFeatureDisabled39()) View.GONE else View.VISIBLE
        } else {
            mViewBind.personalRecommendView.visibility = View.GONE
            mViewBind.adContainerView.visibility = View.GONE
        }

    }

    /**
     * Every time the screen resumes, it sends the decoded event object and re-requests account
     * info, whose result reaches both userInfo observers.
     */
    override fun onResume() {
        super.onResume()
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)

        userInfoViewModel.getUserAccountInfo()



    }

    /**
     * Dismisses any earlier dialog before replacing the reference, so only one tracked dialog
     * exists at a time. The callback maps the Alipay choice to 1 and the WeChat choice to 2.
     */
    private fun showLoginDialog() {
        loginDialog?.dismiss()
        loginDialog = WxLoginDialog(this@TxPrivatePlayerMineFragment.requireContext(),object : WxLoginDialog.LoginCallback {
            override fun onAlipayLogin() {
                handleLoginType(1)
            }

            override fun onWxLogin() {
               handleLoginType(2)
            }
        })
        loginDialog?.show()
    }

    //    支付宝授权登录
    private fun handleLoginType(type: Int) {
        // Any type other than 1 takes the WeChat path, whose result comes back asynchronously
        // through wxLoginCode in createObserver.
        if (type == 1) {
            // Each Alipay choice attaches a new observer to the LiveData returned by aliSignature.
            // The fragment is the owner, so the observer is removed when the fragment is
            // destroyed.
            userInfoViewModel.aliSignature().observe(this,::startAliSign)
        } else {
            WechatLogin.loginWithWechat(requireActivity())
        }
    }
    private fun startAliSign(t: AliSignBean) {

        // Hands the signed url to AlipayAuthHelper. On a result, the dialog closes and the auth
        // code is bound only while the same decoded KvCache flag used for WeChat is false.
        AlipayAuthHelper.authenticate(requireActivity(),t.url,object : AlipayAuthHelper.AuthCallback {
            override fun onResult(isSuccess: Boolean, info: PayResult?) {
                loginDialog?.dismiss()
                if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                    loginViewModel.bindAlipay(info?.authCode.toString(),0)
                }
            }

            override fun onError(error: String?, status: String?) {

            }
        })

    }



    /**
     * 活动规则
     * @param bean ActivityRuleBean
     */
    private fun showActivityRule(bean: ActivityRuleBean?) {
        // Shows only the first rule's ruleContent, after a decoded prefix; a null bean or an empty
        // rule list leaves the text unchanged.
        val activityRuleConfigVOList = bean?.activityRuleConfigVOList
        if (activityRuleConfigVOList.isNullOrEmpty()) return
        val text = activityRuleConfigVOList[0].ruleContent
        mViewBind.activityRuleText.text = StringDecoder.decode("", "") + text
    }

    //     vip界面
    fun refreshVipViews() {
        // Here login state comes from a cached boolean that defaults to false, so an empty cache
        // draws the logged-out layout, while refreshUserViews asks session instead.
        val isMediaAccessEnabled = KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)
        mViewBind.loggedInView.visibility = if (isMediaAccessEnabled) View.VISIBLE else View.GONE
        mViewBind.loggedOutView.visibility = if (!isMediaAccessEnabled) View.VISIBLE else View.GONE
        // The VIP button, the VIP card and customer service are shown in both login states; only
        // the logged-in, logged-out and VIP info blocks switch.
        mViewBind.vipOpenButton.visibility = View.VISIBLE
        mViewBind.vipCardView.visibility = View.VISIBLE
        mViewBind.customerServiceView.visibility = View.VISIBLE

        if (isMediaAccessEnabled) {
            // Level 6 shows a fixed decoded status; any other level shows the cached date string
            // followed by a decoded suffix.
            if (KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) == 6) {
                mViewBind.vipStatusText.text = StringDecoder.decode("", "")
            } else {
                val vipDate = KvCache.instance.getStringOrEmpty(StringDecoder.decode("", ""))
                mViewBind.vipStatusText.text = vipDate + StringDecoder.decode("", "")
            }
            mViewBind.vipInfoView.visibility = View.VISIBLE
        } else {
            mViewBind.vipInfoView.visibility = View.GONE
        }
    }
    //登录结果
    private fun onLoginInfo(loginInfo: UserLoginInfo) {
        // Handling is delayed by 500 ms through RxTimer. The cache write needs the fragment to be
        // resumed and visible, but the toast, account request and redraws after it run on every
        // emission.
        RxTimer.timer(500L).subscribe(
            { next ->
                if (isResumed && isVisible) {
                    //保存用户信息到本地
                    val userIdText = loginInfo.userInfoVo?.id?.toString()
                    // Compares the incoming id as text with the cached one. For example, cached
                    // "42" with incoming id 42 skips the write, while incoming 43 overwrites the
                    // user object, level, token and id.
                    if (!userIdText.equals(KvCache.instance.getStringOrEmpty(StringDecoder.decode("", ""))) && isVisible) {
                        KvCache.instance.putObject(StringDecoder.decode("", ""), loginInfo.userInfoVo)
                        KvCache.instance.putInt(StringDecoder.decode("", ""), loginInfo.userLevel)
                        KvCache.instance.putString(StringDecoder.decode("", ""), loginInfo.userInfoVo?.token)
                        KvCache.instance.putString(StringDecoder.decode("", ""), loginInfo.userInfoVo?.id.toString())

                    }
                }

                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                mViewBind.loginButton.visibility = View.VISIBLE
                // The views redraw right away from the current cache; the account request's result
                // later triggers another redraw through the userInfo observers.
                userInfoViewModel.getUserAccountInfo()
                refreshUserViews()
                refreshVipViews()

            }, { onObserveError(it) }
        )


    }
    //    登录状态界面刷新
    fun refreshUserViews() {
        // Login state comes from session, which is the network-package FeatureFlags imported under
        // that alias, not the utils FeatureFlags used elsewhere.
        val isMediaAccessEnabled = session.isMediaAccessEnabled()
        if (!isMediaAccessEnabled) {
            mViewBind.loginButton.visibility = View.VISIBLE
            mViewBind.accountLogoutView.visibility = View.GONE
            mViewBind.logoutView.visibility = View.GONE
            mViewBind.inviteView.visibility = View.GONE
        } else {
            mViewBind.loginButton.visibility = View.GONE
            mViewBind.accountLogoutView.visibility = View.VISIBLE
            mViewBind.logoutView.visibility = View.VISIBLE
            // When logged in, the invite entry stays hidden if isFeatureDisabled39 is true,
            // matching the ad container rule in initView.
            mViewBind.inviteView.visibility = if (FeatureFlags.isFeatureDisabled39()) View.GONE else View.VISIBLE

        }


        // Profile data comes from a cached UserInfoVo22. With no cached object the avatar model is
        // null, and Glide falls back to the error drawable, here the default head.
        val userInfo = KvCache.instance.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
//        头像
        activity?.also {
            // Decodes at 150x150, crops to a circle and caches both source and transformed images
            // on disk.
            Glide.with(it)
                .load(userInfo?.headImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(150, 150)
                .placeholder(R.drawable.icon_user_defalut_head)
                .error(R.drawable.icon_user_defalut_head)
                .transform(CircleCropTransform())
                .into(mViewBind.avatarImage)

        }
        //昵称
        if (!TextUtils.isEmpty(userInfo?.nickName)) {
            // An empty or missing nickname shows a decoded default name instead.
            mViewBind.nickNameText.text = userInfo?.nickName
        } else {
            mViewBind.nickNameText.text = StringDecoder.decode("", "")
        }

//        版本号
        val verName = KvCache.instance.getString(StringDecoder.decode("", ""), "")
        // The version row is updated only when a non-empty version is cached; otherwise it keeps
        // the text it already had.
        if (!verName.isNullOrEmpty()){
            mViewBind.versionText.text = StringDecoder.decode("", "") + verName
        }

    }
    private fun onObserveError(it: Throwable) {
    }

}
