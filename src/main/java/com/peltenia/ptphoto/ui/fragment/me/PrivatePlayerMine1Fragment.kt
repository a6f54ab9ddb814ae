/*
 * Drives the account screen: it shows login state, avatar, nickname, user id and VIP status, and
 * routes taps to login, VIP purchase, web pages and settings destinations. initView wires the
 * click handlers and fires the VIP price and activity rule requests, onResume requests account
 * info each time the screen returns, and createObserver reacts to those results, to WeChat login
 * codes and to the app event bus. updateUserViews and updateVipViews read only from KvCache, not
 * from the observed payloads, so they show whatever the cache holds when called. Login starts in
 * showLoginDialog, which picks a WeChat or Alipay flow through observeLoginResult.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import androidx.fragment.app.viewModels
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.app
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentPrivatePlayerMine1Binding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.activity.OpenVipCardActivity
import com.peltenia.ptphoto.ui.activity.OpenVipCardTwoActivity
import com.peltenia.ptphoto.ui.activity.TryOpenVipActivity
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.dialog.UserLoginOutDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.FeatureFlags as AppConfigUtils
import com.peltenia.ptphoto.utils.AppStatsUtil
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
 * 我的页面
 */
class PrivatePlayerMine1Fragment : BaseFragment1<MineViewModel, FragmentPrivatePlayerMine1Binding>() {


    //声明一个 RequestUserInfoModel 的 ViewModel
    private val requestUserInfoViewModel: RequestUserInfoModel by viewModels()
    /**
     * Scoped to this fragment through viewModels(); it supplies the VIP price config and the
     * Alipay sign status query.
     */
    private val requesrPayModel: RequestPayModel by viewModels()
    private val loginViewModel: RequestLoginViewModel by viewModels()

    /**
     * Loads the activity rule list whose first entry fills tvActivityRule.
     */
    private val requestWifiViewModel: RequestWifiViewModel by viewModels()

    // 保存Dialog引用
    private var wxLoginDialog: WxLoginDialog ?= null
    /**
     * Registers this screen's observers; the LiveData ones use the fragment itself as owner, so
     * their callbacks stop once it is destroyed.
     */
    override fun createObserver() {
        super.createObserver()
        // A code posted on appViewModel.wxLoginCode first closes the login dialog held in
        // wxLoginDialog, then is bound unless the cached boolean under the decoded key is already
        // true.
        appViewModel.wxLoginCode.observeInFragment(this) { code ->
            wxLoginDialog?.dismiss()
            if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                loginViewModel.bindWx(code, false)
            }
        }
        //监听规则信息
        requestWifiViewModel.activityRuleData.observe(this) {
            if (it != null) {
                var dataList = it.activityRuleConfigVOList
                // A null or empty rule list leaves the earlier text in place; otherwise only the
                // first rule's content is shown, behind a decoded prefix.
                if (dataList == null || dataList.isEmpty()) {
                    return@observe
                }
                mViewBind.tvActivityRule.setText(StringDecoder.decode("", "") + dataList[0].ruleContent)
            }
        }
        //用户信息返回后更新会员数据并查询签约状态
        requestUserInfoViewModel.userInfo.observe(this){ state ->
            state?.let {
                //更新用户会员数据展示
                updateVipViews()
                // Each non-null user info value triggers a new Alipay sign status query, so every
                // account refresh that yields data leads to one such request.
                requesrPayModel.requestAlipaySignStatus()
            }
        }
        //监听用户信息数据
        requestUserInfoViewModel.userInfo.observe(this) {
            // Also observes userInfo; on each non-null value it refreshes the user views as well
            // as the VIP views.
            it?.let {
                //更新用户数据
                updateUserViews()
                //更新用户会员数据展示
                updateVipViews()
            }
        }
        //会员价格变更后更新状态结果
        requesrPayModel.vipPriceConfig.observe(this) {
            it?.let {
                // Only the first price config entry's isClientShowRenewContent is cached; an empty
                // list keeps the value cached earlier.
                if (it.payVipConfigVOList.isNotEmpty()){
                    KvCache.putInt(StringDecoder.decode("", ""), it.payVipConfigVOList[0].isClientShowRenewContent)
                }
            }
        }
        // Each event is handled after RxTimer.timer(500) fires; the cache is rewritten only when
        // the screen is resumed and visible and the user id differs, while the toast, tvLogin
        // reveal and refresh below run regardless of that check.
        app().eventBus().observeInFragment(this) { info ->
            RxTimer.timer(500).subscribe({
                if (isResumed && isVisible) {
                    val cachedUserId = KvCache.getStringOrEmpty(StringDecoder.decode("", ""))
                    // newUserId is null when userInfoVo or its id is null; Kotlin's nullable
                    // equals then returns false against a cached string, so the cache is written
                    // in that case.
                    val newUserId = info.userInfoVo?.id?.toString()
                    //登录用户与缓存不一致时更新缓存
                    if (!newUserId.equals(cachedUserId) && isVisible) {
                        //存储userInfo
                        KvCache.putObject(StringDecoder.decode("", ""), info.userInfoVo)
                        KvCache.putInt(StringDecoder.decode("", ""), info.userLevel)
                        KvCache.putString(StringDecoder.decode("", ""), info.userInfoVo?.token)
                        // When userInfoVo is null, ?.id gives null and toString() stores the text
                        // "null".
                        KvCache.putString(StringDecoder.decode("", ""), info.userInfoVo?.id.toString())
                    }
                }
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                mViewBind.tvLogin.visibility = View.VISIBLE

                // A fresh account request follows the cache writes, so the userInfo observers run
                // the view updates again once it returns; the direct calls below update from the
                // cache at once.
                requestUserInfoViewModel.getUserAccountInfo()
                updateUserViews()
                updateVipViews()
            }, {})
        }

        //仅指定渠道显示推荐入口
        if (AppConfigUtils.getChannelType() == 1 && AdConfigManager.getInstance().initMode < 1 ||
            AppConfigUtils.getChannelType() == 4 && AdConfigManager.getInstance().initMode < 1) {
            // Shown only for channel type 1 or 4 while AdConfigManager initMode is below 1; &&
            // binds tighter than ||, so each channel check pairs with its own initMode check.
            // initView sets the same two views by a different rule, so the result depends on which
            // of the two runs last.
            mViewBind.layoutPersonalRecommend.visibility = View.VISIBLE
            mViewBind.personalRecommendGroup.visibility = View.VISIBLE
        } else {
            mViewBind.personalRecommendGroup.visibility = View.GONE
            mViewBind.layoutPersonalRecommend.visibility = View.GONE
        }

    }



    /**
     * Sets up the screen: calls the two Ou3bfOu39fO_2 helpers on the host activity, attaches click
     * handlers through setOnclickNoRepeat, optionally underlines the login text and starts the
     * price and rule requests whose results createObserver handles.
     */
    override fun initView(savedInstanceState: Bundle?) {
        activity?.let {
            Ou3bfOu39fO_2.o0OOΟ(it, false)
            Ou3bfOu39fO_2.OoοOO(it)
        }

        //未登录时弹出登录，已登录时进入开通会员
        setOnclickNoRepeat(mViewBind.layoutVipCard) {
            // A false isMediaAccessEnabled is treated as logged out here and in updateUserViews,
            // so the VIP card then opens the login dialog instead of a purchase screen.
            if (!FeatureFlags.isMediaAccessEnabled()) {
                showLoginDialog()
            } else {
                //点击事件上报
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)

                // Routing by cached int: 6 shows a toast only; 0, also the default when nothing is
                // stored, opens TryOpenVipActivity; any other value opens one of the two purchase
                // activities.
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 6) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                } else {
                    if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
                        startNewActivity(TryOpenVipActivity::class.java)
                    }else {
                        //跳转支付页面
                        if (AppConfigUtils.isVipCardTwoEnabled() && AppConfigUtils.isNewStrategy()) {
                            // OpenVipCardTwoActivity is chosen only when both the card-two flag
                            // and the new strategy flag are on; otherwise OpenVipCardActivity
                            // opens.
                            var scheme = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                            scheme.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                            startActivity(scheme)
                        }else{
                            var scheme = Intent(requireContext(), OpenVipCardActivity::class.java)
                            scheme.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                            startActivity(scheme)
                        }
                    }
                }
            }
        }

        //点击登录
        setOnclickNoRepeat(mViewBind.tvLogin) {
            // When logged in, this tap does nothing.
            if (!FeatureFlags.isMediaAccessEnabled()) {
                //未登录时弹出登录框
                showLoginDialog()
            }
        }

        // 退出账号
        setOnclickNoRepeat(mViewBind.tvLoginOut) {
            // An empty callback is passed, so this fragment itself does nothing when the dialog
            // finishes.
            UserLoginOutDialog(requireContext()) {
            }.show()
        }
        //注销账号
        setOnclickNoRepeat(mViewBind.layoutAccountLogout) {
            nav().navigateAction(R.id.action_settingFragment_to_accountLogoutFragment)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        //在线客服
        setOnclickNoRepeat(mViewBind.layoutCustomerService) {
            val bundle = Bundle()
            val baseUrl = StringDecoder.decode("", "")
            val token = KvCache.getStringOrEmpty(StringDecoder.decode("", ""))
            // The cached string is appended directly to the decoded base URL; with nothing cached,
            // getStringOrEmpty yields an empty string and the URL is the base alone.
            val fullUrl = baseUrl + token

            bundle.putString(StringDecoder.decode("", ""), fullUrl)
            bundle.putString(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
            bundle.putInt(StringDecoder.decode("", ""), 1)

            nav().navigateAction(R.id.action_to_webCustomerFragment, bundle)
        }

        //个性化推荐
        setOnclickNoRepeat(mViewBind.layoutPersonalRecommend) {
            nav().navigateAction(R.id.action_settingFragment_to_personalRecommendFragment)
        }

        //投诉
        setOnclickNoRepeat(mViewBind.layoutComplaint) {
            nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)
        }

        //点击使用帮助
        setOnclickNoRepeat(mViewBind.layoutUseHelp) {
            val bundle = Bundle()
            // Help and the user agreement go to the same web destination and differ only in the
            // bundle values.
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(R.id.action_to_webFragment,bundle)
        }

        //点击用户服务协议
        setOnclickNoRepeat(mViewBind.layoutUserAgreement) {
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            bundle.putString(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
            nav().navigateAction(R.id.action_to_webFragment,bundle)
        }

        // 关于我们
        setOnclickNoRepeat(mViewBind.layoutAboutUs) {
            nav().navigateAction(R.id.action_settingFragment_to_aboutUsFragment)
        }

        //点击开通会员
        setOnclickNoRepeat(mViewBind.tvOpenVip) {
            //点击事件上报
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)

            // Same routing as the VIP card tap, but without the login check, so it runs for
            // logged-out users too.
            if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 6) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            } else {
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0) {
                    startNewActivity(TryOpenVipActivity::class.java)
                }else {
                    if (AppConfigUtils.isVipCardTwoEnabled() && AppConfigUtils.isNewStrategy()) {
                        var scheme = Intent(requireContext(), OpenVipCardTwoActivity::class.java)
                        scheme.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                        startActivity(scheme)
                    }else{
                        var scheme = Intent(requireContext(), OpenVipCardActivity::class.java)
                        scheme.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                        startActivity(scheme)
                    }
                }
            }

        }

        //登录按钮文字加下划线
        if (AppConfigUtils.shouldUnderlineLogin()) {
            val loginText = mViewBind.tvLogin.text
            val underlinedText = SpannableString(loginText)
            // The span covers the whole current text, from 0 to its length;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either end unstyled.
            underlinedText.setSpan(UnderlineSpan(), 0, mViewBind.tvLogin.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mViewBind.tvLogin.text = underlinedText
        }

        // Both requests are sent from initView; their results reach the vipPriceConfig and
        // activityRuleData observers.
        requesrPayModel.requestVipPriceConfig()
        requestWifiViewModel.requestActivityRule(StringDecoder.decode("", ""))
        //仅指定渠道显示推荐入口
        if (!AppConfigUtils.isNewStrategy() && (AppConfigUtils.getChannelType() == 1 || AppConfigUtils.getChannelType() == 4)) {
            mViewBind.layoutPersonalRecommend.visibility = View.VISIBLE
            // Shown for channel 1 or 4 only outside the new strategy, and even then the inner
            // group is hidden when shouldHideExtraEntries is true.
            mViewBind.personalRecommendGroup.visibility = if (AppConfigUtils.shouldHideExtraEntries()) View.GONE else View.VISIBLE
        } else {
            mViewBind.layoutPersonalRecommend.visibility = View.GONE
            mViewBind.personalRecommendGroup.visibility = View.GONE
        }


    }

    /**
     * Runs on every return to the screen: reports a page view, then requests account info so the
     * userInfo observers refresh the views.
     */
    override fun onResume() {
        super.onResume()
        //页面展示上报
        val statisticsModeContentJson = JSONObject()
        statisticsModeContentJson.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), statisticsModeContentJson)

        requestUserInfoViewModel.getUserAccountInfo()
    }


    /**
     * 更新用户展示信息
     */
    fun updateUserViews() {
        // Picks login or account entries by isMediaAccessEnabled, then fills avatar, nickname and
        // id from KvCache.
        if (!FeatureFlags.isMediaAccessEnabled()) {
            //未登录：显示登入按钮，隐藏账号相关入口
            mViewBind.tvLogin.visibility = View.VISIBLE
            mViewBind.layoutAccountLogout.visibility = View.GONE
            mViewBind.tvLoginOut.visibility = View.GONE
            mViewBind.accountLogoutGroup.visibility = View.GONE

        } else {
            //已登录：隐藏登入按钮，显示账号相关入口
            mViewBind.tvLogin.visibility = View.GONE

            mViewBind.layoutAccountLogout.visibility = View.VISIBLE

            //显示账号退出按钮
            mViewBind.tvLoginOut.visibility = View.VISIBLE
            mViewBind.accountLogoutGroup.visibility = if (AppConfigUtils.shouldHideExtraEntries()) View.GONE else View.VISIBLE
        }
        // 加载保存的头像用户信息
        val userInfoVo = KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)

        //头像加载
        if (activity != null) {
            // The activity check keeps requireActivity from throwing while detached; a null URL or
            // failed load shows the default head drawable, loaded at 150 by 150 and cropped round.
            Glide.with(requireActivity())
                .load(userInfoVo?.headImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(150,150)
                .placeholder(R.drawable.icon_user_defalut_head)
                .error(R.drawable.icon_user_defalut_head)
                .transform(CircleCropTransform())
                .into(mViewBind.ivAvatar)
        }


        // 加载名字
        if (!TextUtils.isEmpty(userInfoVo?.nickName)) {
            mViewBind.tvNickName.text = userInfoVo?.nickName
        } else {
            mViewBind.tvNickName.text = StringDecoder.decode("", "")
        }
        // An empty id leaves tvUserId with the text it already had.
        val userId = KvCache.getString(StringDecoder.decode("", ""), "") as String
        if (!userId.isEmpty()) {
            mViewBind.tvUserId.text = StringDecoder.decode("", "") + userId
        }
    }

    /**
     * Shows the VIP or non-VIP group from a cached boolean that defaults to false; the purchase
     * card, the open button and the customer service entry are made visible in every case.
     */
    fun updateVipViews() {
        //更新会员数据
        val isVip = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)
        mViewBind.vipGroup.visibility = if (isVip) View.VISIBLE else View.GONE
        mViewBind.noVipGroup.visibility = if (!isVip) View.VISIBLE else View.GONE

        //密钥兑换入口
        if (AppConfigUtils.isRedeemEnabled()) {
            // Redeem entries change only when the flag is on; when it is off they keep the
            // visibility set earlier.
            mViewBind.redeemNoVipEntry.visibility = if (!isVip) View.VISIBLE else View.GONE
            mViewBind.redeemVipEntry.visibility = if (isVip) View.VISIBLE else View.GONE
        }

        mViewBind.tvOpenVip.visibility = View.VISIBLE

        mViewBind.layoutVipCard.visibility = View.VISIBLE

        mViewBind.layoutCustomerService.visibility = View.VISIBLE

        if (isVip) {
            // For VIP users a cached int of 6, the same value that blocks purchase in the click
            // handlers, gives a fixed decoded text; any other value shows a cached string plus a
            // decoded suffix.
            if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 6) {
                mViewBind.tvVipExpire.text = StringDecoder.decode("", "")
            } else {
                mViewBind.tvVipExpire.text = KvCache.getStringOrEmpty(StringDecoder.decode("", "")) + StringDecoder.decode("", "")
            }
            mViewBind.layoutVipExpire.visibility = View.VISIBLE
        } else {
            mViewBind.layoutVipExpire.visibility = View.GONE
        }
    }

    /**
     * 按登录方式处理登录结果
     */
    private fun observeLoginResult(loginType: Int) {
        // loginType 1 selects Alipay and any other value WeChat, matching the 1 and 2 passed by
        // showLoginDialog; the Alipay branch authenticates with the url from the LiveData that
        // aliSignature() returns.
        if (loginType == 1) {
            //支付宝登入逻辑处理
            requestUserInfoViewModel.aliSignature().observe(this) {
                AlipayAuthHelper.authenticate(requireActivity(), it.url, object : AlipayAuthHelper.AuthCallback {
                    override fun onResult(success: Boolean, result: PayResult?) {
                        wxLoginDialog?.dismiss()
                        if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                            // The result is bound whether success is true or false; with a null
                            // result, result?.authCode.toString() passes the text "null".
                            loginViewModel.bindAlipay(result?.authCode.toString(), 0)
                        }
                    }
                    override fun onError(code: String, message: String) {
                    }
                })
            }
        } else {
            // createObserver handles codes posted on appViewModel.wxLoginCode.
            WechatLogin.loginWithWechat(requireActivity())
        }
    }

    /**
     * 显示登录弹窗
     */
    private fun showLoginDialog() {
        // Any dialog still held is dismissed before the reference is replaced, so at most one
        // dialog started here stays open; both login paths close it through this field.
        wxLoginDialog?.dismiss()
        wxLoginDialog = WxLoginDialog(requireContext(), object : WxLoginDialog.LoginCallback {
            override fun onWxLogin() {
                // 观察登录结果
                observeLoginResult(2)
            }

            override fun onAlipayLogin() {
                // 观察登录结果
                observeLoginResult(1)
            }
        })

        wxLoginDialog?.show()
    }
}
