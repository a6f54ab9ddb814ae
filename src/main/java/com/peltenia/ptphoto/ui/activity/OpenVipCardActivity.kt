package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appEvents
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.AlipayVipSignBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.VipPriceConfigItemBean
import com.peltenia.ptphoto.databinding.ActivityOpenVipCardBinding
import com.peltenia.ptphoto.ui.adapter.OpenVipPriceAdapter
import com.peltenia.ptphoto.ui.widget.dialog.OpenVipNewPeopleDialog
import com.peltenia.ptphoto.ui.widget.dialog.OpenVipSuccessDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.TextStyleUtils
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestPayModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import xxx.utils.PayUtils

open class OpenVipCardActivity :
    BaseActivity1<BaseViewModel, ActivityOpenVipCardBinding>() {

    private val payViewModel: RequestPayModel by viewModels()
    private val userInfoViewModel: RequestUserInfoModel by viewModels()
    private val loginViewModel: RequestLoginViewModel by viewModels()

    private var cardId: Int = 0
    private var cardType: Int = 0

    private var cardTitle: String = ""
    private var newVipCardId: Int = 0
    private var price: String = ""
    private var payChannel: Int = 1
    private var fromPage: String = StringDecoder.decode("", "")

    private var priceAdapter: OpenVipPriceAdapter? = null
    private val vipConfigList = ArrayList<VipPriceConfigItemBean.PayVipConfigVOBean>()
    private var selectedPosition = 0
    private var selectedConfig: VipPriceConfigItemBean.PayVipConfigVOBean? = null
    private var sourceType: Int = 0
    private var showNewPeopleDialog: Boolean = false
    private var lastVipConfig: VipPriceConfigItemBean.PayVipConfigVOBean? = null
    private var autoRenew: Boolean = false
    private var pendingVipPurchase: Boolean = false
    private var loginPending: Boolean = false
    private var wxLoginDialog: WxLoginDialog? = null

    var aliSignPending = false
    private var newPeopleDialog: OpenVipNewPeopleDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this, false)
        Ou3bfOu39fO_2.OoοOO(this)
        val intent = intent
        fromPage = intent.getStringExtra(StringDecoder.decode("", ""))
            ?: StringDecoder.decode("", "")
        showNewPeopleDialog = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        setOnclickNoRepeat(mViewBind.backButton) {
            finish()
            appEvents().refreshFlag.value = true
        }

        setOnclickNoRepeat(mViewBind.payButton) {
            if (!FeatureFlags.isICO() && !mViewBind.agreeCheckBox.isChecked) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnclickNoRepeat
            }
            val ousobj = JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), price)
                put(StringDecoder.decode("", ""), fromPage)
            }
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), ousobj)

            if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                pendingVipPurchase = false
                if (FeatureFlags.getLoginType() == 4 && !FeatureFlags.isICO()) {
                    showWxLogin()
                } else {
                    startLogin(1)
                }
                return@setOnclickNoRepeat
            }
            if (autoRenew) {
                payViewModel.requestSdkCirclePaySign(cardId, 1, sourceType)
            } else {
                payViewModel.requestTradeAppPayResult(1, payChannel, cardId, 0, 0, sourceType)
            }
        }
        setOnclickNoRepeat(mViewBind.agreementLink) {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            startActivity(intent)
        }
        setOnclickNoRepeat(mViewBind.privacyLink) {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            startActivity(intent)
        }

        requestPayConfig()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                appEvents().refreshFlag.value = true
                finish()
            }
        })
        if (!FeatureFlags.isICO()) {
            mViewBind.agreeCheckBox.visibility = View.VISIBLE
        } else {
            mViewBind.agreeCheckBox.visibility = View.GONE
        }

        priceAdapter = OpenVipPriceAdapter(
            vipConfigList,
            object : OpenVipPriceAdapter.OnVipPriceSelectListener {
                override fun onSelect(
                    item: VipPriceConfigItemBean.PayVipConfigVOBean,
                    position: Int,
                    price: String,
                    bottomPrice: String
                ) {
                    selectedPosition = position
                    selectedConfig = item
                    autoRenew = item.isAlipayAutoRenew == 1
                    cardId = item.id
                    cardType = item.cardType
                    cardTitle = item.cardTitle
                    this@OpenVipCardActivity.price = price
                    mViewBind.cornerText.text = item.cornerText
                    val label = StringDecoder.decode("", "") + bottomPrice +
                            StringDecoder.decode("", "")
                    setPriceText(label, bottomPrice)
                }
            }
        )

        mViewBind.priceRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBind.priceRecycler.adapter = priceAdapter
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                appEvents().refreshFlag.value = true
                appEvents().pageEvent.value = 158
            }
        })
        val ousobj = JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), fromPage)
        }

        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), ousobj)
        RxTimer.timer(1000L)
            .subscribe(
                { loadAd(184) },
                { ignoreError(it) }
            )
    }

    override fun createObserver() {
        super.createObserver()
        payViewModel.newVipConfig.observe(this, Observer { vipConfigBean ->
            vipConfigBean?.let {
                if (!it.vipCardConfigVOList.isNullOrEmpty()) {
                    newVipCardId = it.vipCardConfigVOList[0].id
                }
            }
        })
        payViewModel.vipPriceConfig.observe(this, Observer { vipPriceConfig ->
            vipPriceConfig?.let { config ->
                if (config.payVipConfigVOList.size > 0) {
                    vipConfigList.clear()
                    vipConfigList.addAll(config.payVipConfigVOList)
                    selectedConfig = vipConfigList[0]
                    // the last entry is the new-user offer and is not listed
                    lastVipConfig = vipConfigList[config.payVipConfigVOList.size - 1]
                    vipConfigList.removeAt(vipConfigList.size - 1)
                    autoRenew = config.payVipConfigVOList[0].isAlipayAutoRenew == 1
                    selectedPosition = 0
                    cardId = vipConfigList[0].id
                    cardType = vipConfigList[0].cardType
                    cardTitle = vipConfigList[0].cardTitle
                    mViewBind.cornerText.text = vipConfigList[0].cornerText
                    val label = when (cardType) {
                        6 -> StringDecoder.decode("", "")
                        2 -> {
                            TextFormatter.instance.formatFloor(vipConfigList[0].preferentialPrice.div(
                                7
                            )
                                .toDouble()
                            ) + StringDecoder.decode("", "")
                        }

                        3 -> {
                            TextFormatter.instance.formatFloor(
                                vipConfigList[0].preferentialPrice.div(30)
                                    .toDouble()
                            ) + StringDecoder.decode("", "")
                        }

                        4 -> {
                            TextFormatter.instance.formatFloor(
                                vipConfigList[0].preferentialPrice.div(90)
                                    .toDouble()
                            ) + StringDecoder.decode("", "")
                        }

                        5 -> {
                            TextFormatter.instance.formatFloor(
                                vipConfigList[0].preferentialPrice.div(365)
                                    .toDouble()
                            ) + StringDecoder.decode("", "")
                        }

                        else -> {
                            TextFormatter.instance.formatFloor(vipConfigList[0].preferentialPrice.div(
                                30
                            )
                                .toDouble()
                            ) + StringDecoder.decode("", "")
                        }
                    }
                    val bottom = StringDecoder.decode("", "") + label + StringDecoder.decode("", "")
                    setPriceText(bottom, label)
                    for ((index, item) in vipConfigList.withIndex()) {
                        if (index == 0) item.isSelect = true else item.isSelect = false
                    }
                    price = selectedConfig?.preferentialPrice.toString()
                    priceAdapter?.notifyDataSetChanged()
                }
                if (showNewPeopleDialog) {
                    showNewPeopleDialog()
                }
            }
        })
        payViewModel.sdkCirclePaySign.observe(this, Observer {
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            if (it == null) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                aliSignPending = false
                return@Observer
            }
            val alipayVipSignBean: AlipayVipSignBean? = it
            if (null != alipayVipSignBean) {
                val orderInfo = alipayVipSignBean.sign
                if (null != orderInfo) {
                    PayUtils.instance.payWithAlipay(this,
                        orderInfo,
                        { map ->
                            val authResult = PayResult(map)
                            u3bfOu3bfu39f0.ΟoΟΟo(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + authResult
                            )
                            when {
                                StringDecoder.decode(
                                    "",
                                    ""
                                ) == authResult.resultStatus -> {
                                    showSuccessDialog()
                                    getUserInfoModel().getUserAccountInfo()
                                    payViewModel.requestVipPriceConfig()
                                }

                                else -> {
                                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                                }
                            }
                            aliSignPending = false
                        },
                        {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            aliSignPending = false
                        }
                    )
                }
            }
        })

        payViewModel.tradeAppPayResult.observe(this, Observer {
            if (it == null) {
                payViewModel.requestVipPriceConfig()
                aliSignPending = false
                return@Observer
            }
            val tradeAppPayBean: AlipayVipSignBean? = it
            tradeAppPayBean?.let {
                val orderInfo = tradeAppPayBean.sign
                orderInfo?.let {
                    PayUtils.instance.payWithAlipay(this, orderInfo, { map ->
                        val payResult = PayResult(map)
                        when (StringDecoder.decode("", "")) {
                            payResult.resultStatus -> {
                                showSuccessDialog()
                                getUserInfoModel().getUserAccountInfo()
                                payViewModel.requestVipPriceConfig()
                            }

                            else -> {
                                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            }
                        }
                        aliSignPending = false
                    }, {
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        aliSignPending = false
                    })
                }
            }
        })
        appEvents().loginEvent.observeInActivity(this, Observer { userLoginInfo ->
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            loginPending = true
            getUserInfoModel().getUserAccountInfo()
        })
        getUserInfoModel().userInfo.observe(this, Observer { userinfo ->
            if (loginPending) {
                if (userinfo.userInfoVo.memberType > 0) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    finish()
                    return@Observer
                }
                if (pendingVipPurchase) {
                    if (lastVipConfig!!.isAlipayAutoRenew == 1) {
                        payViewModel.requestSdkCirclePaySign(
                            lastVipConfig!!.id,
                            1,
                            sourceType
                        )
                    } else {
                        payViewModel.requestTradeAppPayResult(
                            1,
                            payChannel,
                            lastVipConfig!!.id,
                            0,
                            0,
                            sourceType
                        )
                    }
                } else {
                    if (autoRenew) {
                        payViewModel.requestSdkCirclePaySign(cardId, 1, sourceType)
                    } else {
                        payViewModel.requestTradeAppPayResult(
                            1,
                            payChannel,
                            cardId,
                            0,
                            0,
                            sourceType
                        )
                    }
                }
                loginPending = false
            }
        })
    }

    internal fun getUserInfoModel(): RequestUserInfoModel = userInfoViewModel

    internal fun showSuccessDialog() {
        AdConfigManager.getInstance().loadConfigFromServer(this, false)
        val ouDialog = OpenVipSuccessDialog(this)
        ouDialog.show()
        ouDialog.setOnDismissListener {
            appEvents().refreshFlag.value = false
            finish()
        }
    }

    private fun requestPayConfig() {
        payViewModel.requestVipPriceConfig()
    }

    private fun startLogin(loginType: Int) {
        if (loginType == 1) {
            getUserInfoModel().aliSignature().observe(this, Observer {
                startAlipayAuth(it)
            })
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        } else {
            val wxLogin = WechatLogin.instance
            wxLogin.loginWithWechat(this)
        }
    }

    private fun startAlipayAuth(aliSignBean: AliSignBean) {
        val activity = this
        AlipayAuthHelper.authenticate(
            activity,
            aliSignBean.url,
            object : AlipayAuthHelper.AuthCallback {
                override fun onResult(success: Boolean, result: PayResult?) {
                    if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                        loginViewModel.bindAlipay(result?.authCode.toString(), 0)
                    }
                }

                override fun onError(code: String, message: String) {
                }
            })
    }


    private fun setPriceText(fullText: String, priceText: String) {
        if (FeatureFlags.isFeatureDisabled12()) {
            mViewBind.priceText.text = TextStyleUtils.highlight(
                fullText,
                priceText,
                Color.parseColor(StringDecoder.decode("", "")),
                2.0f,
                null
            )
        } else if (FeatureFlags.isFeatureDisabled29()) {
            mViewBind.priceText.text = TextStyleUtils.highlight(
                fullText,
                priceText,
                Color.parseColor(StringDecoder.decode("", "")),
                2.0f,
                null
            )
        } else if (FeatureFlags.isFeatureDisabled08() || FeatureFlags.isFeatureDisabled39()) {
            mViewBind.priceText.text = TextStyleUtils.highlight(
                fullText,
                priceText,
                Color.parseColor(StringDecoder.decode("", "")),
                2.0f,
                null
            )
        } else if (FeatureFlags.isFeatureDisabled05()) {

            mViewBind.priceText.text =
                TextStyleUtils.highlight(
                    fullText,
                    priceText,
                    Color.parseColor(StringDecoder.decode("", "")),
                    1.5f,
                    null
                )
        } else if (FeatureFlags.isFeatureDisabled32()) {
            mViewBind.priceText.text = TextStyleUtils.highlight(
                fullText,
                priceText,
                Color.parseColor(StringDecoder.decode("", "")),
                1.5f,
                null
            )
        } else if (FeatureFlags.isFeatureDisabled25()) {
            mViewBind.priceText.text = TextStyleUtils.highlight(
                fullText,
                priceText,
                Color.parseColor(StringDecoder.decode("", "")),
                1.5f,
                null
            )
        } else {
            mViewBind.priceText.text = TextStyleUtils.highlight(
                fullText,
                priceText,
                resources.getColor(R.color.theme_color),
                1.5f,
                null
            )
        }
    }

    /**
     * 显示微信登录弹窗
     */
    private fun showWxLogin() {
        wxLoginDialog?.dismiss()

        wxLoginDialog =
            WxLoginDialog(this, object : WxLoginDialog.LoginCallback {

                override fun onWxLogin() {
                    wxLoginDialog?.dismiss()
                    startLogin(2)
                }

                override fun onAlipayLogin() {
                    wxLoginDialog?.dismiss()
                    startLogin(1)
                }
            })
        wxLoginDialog?.show()
    }


    private fun showNewPeopleDialog() {
        lastVipConfig?.let {
            newPeopleDialog = OpenVipNewPeopleDialog(
                this,
                fromPage,
                it,
                object : OpenVipNewPeopleDialog.Listener {
                    override fun onVipPurchase(config: VipPriceConfigItemBean.PayVipConfigVOBean) {
                        if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                            pendingVipPurchase = true
                            startLogin(1)
                            return
                        }
                        if (config.isAlipayAutoRenew == 1) {
                            payViewModel.requestSdkCirclePaySign(config.id, 1, 0)
                        } else {
                            payViewModel.requestTradeAppPayResult(
                                1,
                                payChannel,
                                config.id,
                                0,
                                0,
                                0
                            )
                        }
                    }

                    override fun onAgreementClick() {
                        val intent = Intent(this@OpenVipCardActivity, WebActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        intent.putExtra(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        startActivity(intent)
                    }

                    override fun onClose() {
                        finish()
                        appEvents().refreshFlag.value = true
                        appEvents().pageEvent.value = 158
                    }
                }).also { d -> d.show() }
            loadAd(157)
        }
    }

    private fun loadAd(adPageType: Int) {
        val adConfigBean: AdConfigBean? =
            AdConfigManager.getInstance().findAdConfig(adPageType)
        if (null != adConfigBean && adConfigBean.adId > 0) {
            AdHelper.showAdById(
                this@OpenVipCardActivity, adConfigBean.adPlace, object :
                    AdHelper.AdBannerCallback {
                    override fun onAdDismissed(ecpmBean: EcpmBean, flag: Boolean) {}
                    override fun onAdFailed(message: String) {}
                    override fun onAdClick2() {}
                    override fun onAdClosed() {}
                    override fun onEcpmReceived(ecpmBean: EcpmBean) {}
                })
        }
    }

    private fun ignoreError(it: Throwable) {}
}
