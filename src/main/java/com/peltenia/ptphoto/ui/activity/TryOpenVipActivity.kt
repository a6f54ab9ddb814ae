package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appEvents
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.VipPriceConfigItemBean
import com.peltenia.ptphoto.databinding.ActivityTryOpenVipBinding
import com.peltenia.ptphoto.ui.widget.dialog.OpenVipSuccessDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestPayModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

import org.json.JSONObject

import xxx.utils.PayUtils

class TryOpenVipActivity : BaseActivity1<BaseViewModel, ActivityTryOpenVipBinding>() {

    private var paying: Boolean = false

    private var price: String? = null
    private var vipConfigId: Int = 0
    private var selectedConfig: VipPriceConfigItemBean.PayVipConfigVOBean? = null
    private var autoRenew: Boolean = false
    private var renewType = 1
    private val payViewModel: RequestPayModel by viewModels()
    private val userInfoViewModel: RequestUserInfoModel by viewModels()
    private val loginViewModel: RequestLoginViewModel by viewModels()

    private var needRefresh = false

    private var sourceType = 1
    override fun createObserver() {
        super.createObserver()
        payViewModel.vipPriceConfig.observe(this) {
            if (it != null) {
                if(it.payVipConfigVOList.size>0) {
                    //判断原价和优惠价
                    if (it.payVipConfigVOList[0].preferentialPrice > 0) {
                        price = it.payVipConfigVOList[0].preferentialPrice.toString()
                        mViewBind.tvPrice.text = it.payVipConfigVOList[0].preferentialPrice.toString()
                    } else {
                        price = it.payVipConfigVOList[0].preferentialPrice.toString()
                        mViewBind.tvPrice.text = it.payVipConfigVOList[0].originalPrice.toString()
                    }
                    selectedConfig = it.payVipConfigVOList[0]
                    setupAgreementText()
                    //原价设置为删除线
                    val spannableString =
                        android.text.SpannableString(StringDecoder.decode("", "") + (it.payVipConfigVOList[0].originalPrice))
                    spannableString.setSpan(
                        android.text.style.StrikethroughSpan(),
                        0,
                        it.payVipConfigVOList[0].originalPrice.toString().length + 2,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mViewBind.tvOriginalPrice.text =spannableString
                    vipConfigId = it.payVipConfigVOList[0].id
                    autoRenew = it.payVipConfigVOList[0].isAlipayAutoRenew == 1
                }
            }
        }


        // 支付回调
        payViewModel.sdkCirclePaySign.observe(this) {
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            )
            if (it == null) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                paying = false
            } else {
                //调起支付
                it.sign?.let { it1 ->
                    PayUtils.instance.payWithAlipay(
                        this@TryOpenVipActivity,
                        it1,
                        { iii: HashMap<String, String> ->
                            val ii = PayResult(iii)
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", "") + ii)
                            if (StringDecoder.decode("", "") == ii.resultStatus) {
                                showOpenVipSuccess()
                                userInfoViewModel.getUserAccountInfo()
                                payViewModel.requestVipPriceConfig()
                            } else {
                                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            }
                            paying = false
                        },
                        {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            paying = false
                        })
                }
            }

        }
        payViewModel.tradeAppPayResult.observe(this) {
            if (it == null) {
                payViewModel.requestVipPriceConfig()
                paying = false
            } else {
                //调起支付
                it.sign?.let { it1 ->
                    PayUtils.instance.payWithAlipay(
                        this@TryOpenVipActivity,
                        it1,
                        { iii: HashMap<String, String> ->
                            val ii = PayResult(iii)
                            if (StringDecoder.decode("", "") == ii.resultStatus) {
                                showOpenVipSuccess()
                                userInfoViewModel.getUserAccountInfo()
                                payViewModel.requestVipPriceConfig()
                            } else {
                                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            }
                            paying = false
                        },
                        {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                            paying = false
                        })
                }
            }

        }


        appEvents().userLoginEvent.observeInActivity(this, Observer {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            needRefresh = true
            userInfoViewModel.getUserAccountInfo()
        })
        // 登录后拿到用户信息：已是会员则关闭，否则继续支付
        userInfoViewModel.userInfo.observe(this, Observer {
            if (needRefresh) {
                if (it.userInfoVo.memberType > 0) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    finish()
                    return@Observer
                }
                if (autoRenew) {
                    payViewModel.requestSdkCirclePaySign(vipConfigId, 1, sourceType)
                } else {
                    payViewModel.requestTradeAppPayResult(
                        1,
                        renewType,
                        vipConfigId,
                        0,
                        0,
                        sourceType
                    )
                }
                needRefresh = false
            }

        })
    }


    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this, false)
        Ou3bfOu39fO_2.OoοOO(this)
        setOnclickNoRepeat(mViewBind.btnClose) {
            appEvents().vipExitFlag.value = true
            finish()
        }
        setOnclickNoRepeat(mViewBind.btnPay) {
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), mViewBind.tvPrice.text.toString())
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)

            if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                payWithType(1)
                return@setOnclickNoRepeat
            }
            //直接支付
            if (autoRenew) {
                payViewModel.requestSdkCirclePaySign(vipConfigId, 2, sourceType)
            } else {
                payViewModel.requestTradeAppPayResult(
                    1,
                    renewType,
                    vipConfigId,
                    0,
                    0,
                    sourceType
                )
            }

        }

        setOnclickNoRepeat(mViewBind.tvFirstAgreement) {

            //打开网页
            val intent1 = Intent(this@TryOpenVipActivity, WebActivity::class.java)
            intent1.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent1.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            startActivity(intent1)

        }

        setOnclickNoRepeat(mViewBind.tvSecondAgreement) {
            //打开网页
            val intent1 = Intent(this@TryOpenVipActivity, WebActivity::class.java)
            intent1.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent1.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            startActivity(intent1)

        }



        loadVipConfig()
        onBackPressedDispatcher.addCallback(
            this,
            object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    appEvents().vipExitFlag.value = true
                    finish()
                }
            }
        )

        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)

        mViewBind.hiddenView.visibility=View.GONE

    }

    private fun loadVipConfig() {
        //请求接口
        payViewModel.requestVipPriceConfig()

    }

    private fun showOpenVipSuccess() {
        AdConfigManager.getInstance().loadConfigFromServer(this, false)
        val dialog = OpenVipSuccessDialog(this)
        dialog.show()
        dialog.setOnDismissListener { dialog ->
            appEvents().vipExitFlag.value = false
            finish()
        }
    }

    private fun payWithType(i: Int) {
        if (i == 1) {
            userInfoViewModel.aliSignature().observe(this) {
                AlipayAuthHelper.authenticate(this, it.url, object : AlipayAuthHelper.AuthCallback {
                    override fun onError(errorCode: String, errorMsg: String) {}

                    override fun onResult(success: Boolean, payResult: PayResult?) {
                        if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                            loginViewModel.bindAlipay(payResult?.authCode.toString(), 0)
                        }

                    }
                })


            }
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        } else {
            WechatLogin.instance.loginWithWechat(this)
        }
    }

    private fun setupAgreementText() {
        var time = StringDecoder.decode("", "")
        selectedConfig?.apply {
            if (alipayAutoRenewTimeUnit == 1) {
                time = StringDecoder.decode("", "")
            } else if (alipayAutoRenewTimeUnit == 2) {
                time = StringDecoder.decode("", "")
            } else if (alipayAutoRenewTimeUnit == 3) {
                time = StringDecoder.decode("", "")
            }
        }
        val agreementMessage =
            StringDecoder.decode("", "") + selectedConfig?.cardTitle +
                    StringDecoder.decode("", "") + selectedConfig?.cardTitle +
                    StringDecoder.decode("", "") + selectedConfig?.alipayAutoRenewAmount +
                    StringDecoder.decode("", "") + selectedConfig?.alipayAutoRenewTime +
                    time + StringDecoder.decode("", "")

        mViewBind.tvAgreement.movementMethod =
            android.text.method.LinkMovementMethod.getInstance()

        mViewBind.tvAgreement.text = SpanUtils()
            .ΟΟoΟ0(agreementMessage)
            .ΟΟoΟ0(StringDecoder.decode("", ""))
            .OοOΟO(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent1 = Intent(this@TryOpenVipActivity, WebActivity::class.java)
                    intent1.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    intent1.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    startActivity(intent1)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor(StringDecoder.decode("", ""))
                }
            })
            .ΟΟoΟ0(StringDecoder.decode("", ""))
            .ΟΟoΟ0(StringDecoder.decode("", ""))
            .OοOΟO(object : ClickableSpan() {
                override fun onClick(widget: View) {

                    val intent1 = Intent(this@TryOpenVipActivity, WebActivity::class.java)
                    intent1.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    intent1.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    startActivity(intent1)

                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor(StringDecoder.decode("", ""))
                }
            })
            .oΟοOΟ()
    }

}
