/*
 * Builds the personal-centre screen, switching it between logged-in and logged-out layouts and
 * between VIP and non-VIP layouts. It also routes each menu row to navigation targets or
 * activities. initView wires the click handlers and requests the VIP price config. createObserver
 * subscribes to user info, price config, activity rules and login events, and each of these
 * redraws the screen through refreshUserView and refreshVipState. Those two methods read their
 * state from KvCache, not from the observed values, so a cache write must come before they run.
 * Login starts in showWxLoginDialog, and the chosen provider's result comes back either through a
 * callback or through appViewModel.wxLoginCode.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.eventViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentPrivatePlayerMineBinding
import com.peltenia.ptphoto.ui.activity.ComplaintActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardTwoActivity
import com.peltenia.ptphoto.ui.activity.TryOpenVipActivity
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.dialog.UserLoginOutDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.network.FeatureFlags as UserManager
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestPayModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

/**
 * 个人中心
 */
class PrivatePlayerMineFragment : BaseFragment1<MineViewModel, FragmentPrivatePlayerMineBinding>() {

    /**
     * Each request model is scoped to this fragment, so its LiveData is observed here and does not
     * outlive the fragment's store.
     */
    private val userInfoModel: RequestUserInfoModel by viewModels()
    private val payModel: RequestPayModel by viewModels()
    private val loginModel: RequestLoginViewModel by viewModels()
    private val wifiModel: RequestWifiViewModel by viewModels()
    /**
     * Holds the one login dialog that is open now; it is dismissed once either login path returns.
     */
    private var loginDialog: WxLoginDialog? = null
    
    override fun initView(savedInstanceState: Bundle?) {

        activity?.also {
            Ou3bfOu39fO_2.o0OOΟ(it, false)
            Ou3bfOu39fO_2.OoοOO(it)
        }

        // When UserManager.isMediaAccessEnabled() returns false, the click opens the login dialog
        // instead of the VIP flow.
        setOnclickNoRepeat(mViewBind.vipEntryView) {
            if (!UserManager.isMediaAccessEnabled()) {
                showWxLoginDialog()
                return@setOnclickNoRepeat
            }
            // Reports an analytics event with a two-field JSON payload before any branch runs, so
            // even a blocked tap is counted.
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            })
            // A cached level of 6 ends the tap with a toast; the checks run in order, so 6 never
            // reaches the trial check.
            if (KvCache.getInt(StringDecoder.decode("", ""), 0) == 6) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnclickNoRepeat
            }
            // A cached value of 0 (the default when the key is absent) sends the user to the trial
            // activity.
            if(KvCache.getInt(StringDecoder.decode("", ""), 0) == 0){
                startNewActivity(TryOpenVipActivity::class.java)
                return@setOnclickNoRepeat
            }
            // For example, if isFeatureDisabled12 is false, isFeatureDisabled20 is true and
            // isPremiumAllowed1 is true, this opens OpenVipCardTwoActivity. The banner handler
            // below tests only the first pair, so the same flags open OpenVipCardActivity from
            // there.
            if(FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed1() ||
                FeatureFlags.isFeatureDisabled20() && FeatureFlags.isPremiumAllowed1()
            ){
                val openIntent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                openIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                startActivity(openIntent)
            }else{
                val openIntent = Intent(requireContext(), OpenVipCardActivity::class.java)
                openIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                startActivity(openIntent)
            }
        }
        //登陆
        setOnclickNoRepeat(mViewBind.loginView) {
            if (!UserManager.isMediaAccessEnabled()) {
                showWxLoginDialog()
                return@setOnclickNoRepeat
            }
        }
        //退出登陆
        setOnclickNoRepeat(mViewBind.logoutView) {
            // The dialog's confirm callback is empty, so confirming here runs no code in this
            // fragment.
            UserLoginOutDialog(requireContext(), object : UserLoginOutDialog.OnBackListener {
                override fun onContinue() {
                }
            }).show()
        }
        //注销账号
        setOnclickNoRepeat(mViewBind.logoffAccountView) {
            // Navigates first and then records the tracking event.
            nav().navigateAction(R.id.action_settingFragment_to_accountLogoutFragment)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        //在线客服
        setOnclickNoRepeat(mViewBind.customerServiceView) {
            // The URL argument is a fixed prefix joined to a cached string, and putInt passes 1 as
            // a flag to the web customer screen.
            nav().navigateAction(
                R.id.action_to_webCustomerFragment,
                Bundle().apply {
                    putString(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + KvCache.getString(StringDecoder.decode("", ""))
                    )
                    putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    putInt(StringDecoder.decode("", ""), 1)
                })
        }
        setOnclickNoRepeat(mViewBind.personalRecommendView) {
            nav().navigateAction(R.id.action_settingFragment_to_personalRecommendFragment)
        }
        //投诉
        setOnclickNoRepeat(mViewBind.complaintView) {
            nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)
        }
        // This row and secondWebEntryView both open the same web destination and differ only in
        // the two string arguments they pass.
        setOnclickNoRepeat(mViewBind.webEntryView) {
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(
                R.id.action_to_webFragment, bundle)
        }
        setOnclickNoRepeat(mViewBind.secondWebEntryView) {
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(
                R.id.action_to_webFragment, bundle)
        }
        setOnclickNoRepeat(mViewBind.aboutUsView) {
            //关于我们界面
            nav().navigateAction(R.id.action_settingFragment_to_aboutUsFragment)
        }
        //我要开通VIP
        setOnclickNoRepeat(mViewBind.vipBannerImage) {

            // Same flow as vipEntryView, except that it skips the login check and its last branch
            // tests only isFeatureDisabled12 with isPremiumAllowed1.
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            })
            if (KvCache.getInt(StringDecoder.decode("", ""), 0) == 6) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnclickNoRepeat
            }
            if(KvCache.getInt(StringDecoder.decode("", ""), 0) == 0){
                startNewActivity(TryOpenVipActivity::class.java)
                return@setOnclickNoRepeat
            }
            if(FeatureFlags.isFeatureDisabled12() && FeatureFlags.isPremiumAllowed1()){
                val openIntent = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                openIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                startActivity(openIntent)
            }else{
                val openIntent = Intent(requireContext(), OpenVipCardActivity::class.java)
                openIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                startActivity(openIntent)
            }

        }
        // The response arrives through payModel.vipPriceConfig, whose observer is set up in
        // createObserver.
        payModel.requestVipPriceConfig()
        // Hides every VIP view and customer service; refreshVipState returns early under the same
        // flag, so these views stay hidden.
        if(FeatureFlags.isFeatureDisabled07()){
            mViewBind.vipInfoView.visibility = View.GONE
            mViewBind.nonVipView.visibility = View.GONE
            mViewBind.vipStateText.visibility = View.GONE
            mViewBind.nonVipTipView.visibility = View.GONE
            mViewBind.vipBannerImage.visibility = View.GONE
            mViewBind.customerServiceView.visibility = View.GONE
        }
    }


    /**
     * Dismisses any earlier dialog before making a new one, so only one login dialog is ever
     * shown.
     */
    private fun showWxLoginDialog() {
        loginDialog?.dismiss()
        loginDialog = WxLoginDialog(requireContext(), object : WxLoginDialog.LoginCallback {
            override fun onWxLogin() {
                onLoginTypeSelected(2)
            }

            override fun onAlipayLogin() {
                onLoginTypeSelected(1)
            }
        })
        loginDialog?.show()
    }

    /**
     * Type 1 runs Alipay authorisation and type 2 starts WeChat login; any other value does
     * nothing.
     */
    private fun onLoginTypeSelected(loginType: Int) {
        when (loginType) {
            1 -> {
                // Observes the signature LiveData and starts Alipay authorisation with the signed
                // URL on each emission.
                userInfoModel.aliSignature().observe(this) { sign ->
                    AlipayAuthHelper.authenticate(requireActivity(), sign.url,
                        object : AlipayAuthHelper.AuthCallback {
                            override fun onResult(success: Boolean, result: PayResult?) {
                                loginDialog?.dismiss()
                                // Binding runs only while the cached boolean is false; the auth
                                // code is turned into a string before it is sent.
                                if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                                    loginModel.bindAlipay(result?.authCode.toString(), 0)
                                }
                            }

                            // Errors are ignored, so the dialog stays open after a failed
                            // authorisation.
                            override fun onError(errorCode: String?, errorMessage: String?) {}
                        })
                }
            }
            // The WeChat result does not come back here; it arrives as appViewModel.wxLoginCode,
            // which createObserver handles.
            2 -> WechatLogin.loginWithWechat(requireActivity())
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    override fun createObserver() {
        super.createObserver()
        // Carries the WeChat path forward: closes the dialog and binds the received code unless
        // the cached boolean is true.
        appViewModel.wxLoginCode.observeInFragment(this) { code ->
            loginDialog?.dismiss()
            if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                loginModel.bindWx(code, false)
            }
        }
        // Shows the first rule's content after a fixed prefix; a null or empty list leaves the
        // text unchanged.
        wifiModel.activityRuleData.observe(this) { data ->
            if (data != null) {
                val ruleList = data.activityRuleConfigVOList
                if (ruleList != null && ruleList.size != 0) {
                    mViewBind.activityRuleText.text = StringDecoder.decode("", "") + ruleList[0].ruleContent
                }
            }
        }
        // Two observers are registered on userInfo, so each emission runs both. This one refreshes
        // the VIP state and requests the Alipay sign status.
        userInfoModel.userInfo.observe(this) { userInfo ->
            userInfo?.let {
                refreshVipState()
                this.payModel.requestAlipaySignStatus()
            }
        }

        // The second observer redraws the account views and refreshes the VIP state again.
        userInfoModel.userInfo.observe(this) { userInfo ->
            userInfo?.let {
                refreshUserView()
                refreshVipState()
            }
        }
        // Only the first price item matters: isTrialMode 0 stores 1, and any other value stores 0.
        // An empty list writes nothing.
        payModel.vipPriceConfig.observe(this) {
            it?.let { priceConfig ->
                if (priceConfig.payVipConfigVOList.size > 0) {
                    if (priceConfig.payVipConfigVOList[0].isTrialMode == 0) {//不是 体验会员
                        KvCache.putInt(StringDecoder.decode("", ""), 1)
                    } else {
                        KvCache.putInt(StringDecoder.decode("", ""), 0)
                    }
                }
            }
        }
        //登录通知
        eventViewModel.loginEvent.observeInFragment(this) { resp ->
            RxTimer.timer(500L).subscribe({
                // The cache is updated only while the fragment is resumed and visible, 500 ms
                // after the event. The toast and refreshes below run whether or not that is true.
                if (isResumed && isVisible) {
                    //用户id相同，则不刷新数据
                    val loginUserId = resp.userInfoVo?.id?.toString()
                    // Skips the cache writes when the new id matches the cached one; for example,
                    // a response with id 42 and a cached "42" leaves the token and level
                    // untouched.
                    if (!loginUserId.equals(KvCache.getString(StringDecoder.decode("", "")))) {
                        if (isVisible) {
                            KvCache.putObject(StringDecoder.decode("", ""), resp.userInfoVo)
                            KvCache.putInt(StringDecoder.decode("", ""), resp.userLevel)
                            KvCache.putString(StringDecoder.decode("", ""), resp.userInfoVo?.token)
                            KvCache.putString(StringDecoder.decode("", ""), resp.userInfoVo?.id.toString())
                        }
                    }
                }
                // Runs on every login event, so the screen refetches account info and redraws from
                // whatever the cache now holds. Timer errors are ignored by the empty error
                // handler.
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                mViewBind.loginView.visibility = View.VISIBLE
                userInfoModel.getUserAccountInfo()
                refreshUserView()
                refreshVipState()
            }, { })
        }
        mViewBind.personalRecommendView.visibility = View.VISIBLE
        mViewBind.personalRecommendDivider.visibility = View.VISIBLE
        // The complaint activity row appears only when complaints are enabled, the app type is 4
        // and isPremiumAllowed1 is false; otherwise it and its divider are hidden.
        if (FeatureFlags.isComplaintEnabled() && FeatureFlags.getAppType() == 4 && !FeatureFlags.isPremiumAllowed1()) {
            mViewBind.complaintActivityDivider.visibility = View.VISIBLE
            mViewBind.complaintActivityView.visibility = View.VISIBLE
            setOnclickNoRepeat(mViewBind.complaintActivityView) {
                val complaintIntent = Intent(requireContext(), ComplaintActivity::class.java)
                complaintIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                startActivity(complaintIntent)
            }
        } else {
            mViewBind.complaintActivityDivider.visibility = View.GONE
            mViewBind.complaintActivityView.visibility = View.GONE
        }
        // Requests the rule text that the activityRuleData observer above shows.
        wifiModel.requestActivityRule(StringDecoder.decode("", ""))
    }

    override fun onPause() {
        super.onPause()
        // Records 2 in the shared currentPage value whenever this screen pauses.
        eventViewModel.currentPage.value = 2
    }

    override fun onResume() {
        super.onResume()
        // Reports a page-view event on each resume.
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        })

        // Refetches account info on each resume, which triggers both userInfo observers and their
        // redraws.
        userInfoModel.getUserAccountInfo()
    }

    /**
     * Chooses the VIP or non-VIP layout from a cached boolean, not from the observed user info.
     */
    fun refreshVipState() {
        // Keeps the views hidden by initView's isFeatureDisabled07 branch from being shown again.
        if(FeatureFlags.isFeatureDisabled07()){
            return
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""), false)){
            mViewBind.vipStateText.visibility = View.VISIBLE
            mViewBind.nonVipView.visibility = View.GONE
            // Level 6 shows fixed text; otherwise a cached string is shown with a suffix added.
            if(KvCache.getInt(StringDecoder.decode("", ""), 0) == 6){
                mViewBind.vipStateText.text = StringDecoder.decode("", "")
            }else{
                mViewBind.vipStateText.text = KvCache.getString(StringDecoder.decode("", "")) + StringDecoder.decode("", "")
            }
            mViewBind.vipInfoView.visibility = View.VISIBLE
            mViewBind.vipBannerImage.setImageResource(R.drawable.icon_private_player_mine_vip_use_information)
            mViewBind.nonVipTipView.visibility = View.GONE
        }else{
            mViewBind.vipInfoView.visibility = View.GONE
            mViewBind.nonVipView.visibility = View.VISIBLE
            mViewBind.vipStateText.visibility = View.GONE
            mViewBind.nonVipTipView.visibility = View.VISIBLE
            mViewBind.vipBannerImage.setImageResource(R.drawable.icon_private_player_mine_vip_top)
        }
    }

    /**
     * Shows the login row, or the logout row, the account-removal row and the divider, depending
     * on UserManager.isMediaAccessEnabled().
     */
    fun refreshUserView(){
        if (!UserManager.isMediaAccessEnabled()) {
            mViewBind.loginView.visibility = View.VISIBLE
            mViewBind.logoffAccountView.visibility = View.GONE
            mViewBind.logoutView.visibility = View.GONE
            mViewBind.accountDivider.visibility = View.GONE
        } else {
            mViewBind.loginView.visibility = View.GONE
            mViewBind.logoffAccountView.visibility = View.VISIBLE
            mViewBind.logoutView.visibility = View.VISIBLE
            mViewBind.accountDivider.visibility = View.VISIBLE
        }
        // Reads the cached user object, so the avatar and name show the last cached login rather
        // than the live response.
        val userInfo = KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)

        // Loads the head image at 150×150 with a circular crop; a failed load falls back to the
        // default head icon.
        activity?.also {
            Glide.with(it)
                .load(userInfo?.headImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(150, 150)
                .placeholder(R.drawable.icon_user_defalut_head)
                .error(R.drawable.icon_user_defalut_head)
                .transform(CircleCropTransform())
                .into(mViewBind.avatarImage)
        }
        // An empty or missing nickname shows a fixed default name.
        if (!TextUtils.isEmpty(userInfo?.nickName)) {
            mViewBind.nickNameText.text = userInfo?.nickName
        } else {
            mViewBind.nickNameText.text = StringDecoder.decode("", "")
        }
        // With an empty cached id, the ID text is not set and keeps whatever it showed before.
        val userId = KvCache.getString(StringDecoder.decode("", ""), "")
        if ((userId as String).isNotEmpty()) {
            mViewBind.userIdText.text = StringDecoder.decode("", "") + userId
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
