package com.peltenia.ptphoto.ui.fragment.me.dtzz

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.databinding.FragmentCgybMineBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.DialogWithdrawlRule
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawlConditionTripDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import com.peltenia.ptphoto.app.util.AppStateHelper
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

class CgybMineFragment : BaseFragment1<MineViewModel, FragmentCgybMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private val loginParams : Map<String, String> = HashMap()

    private lateinit var cardList : ArrayList<ExtractCards>

    private var selectedMoney : Double = 0.0

    private var cachedCashLevel : Int = 0

    private lateinit var withdrawAdapter : MineWithdrawAdapter

    private lateinit var extractConfigs : ArrayList<ExtractConfig>

    private var cashType : Int = 0

    private var ingotsWithdraw : IngotsWithdrawBean? = null

    private var lotteryDialog : IngotsLotteryDialog? = null

    private var ingotsAdapter :  MineIngotsWithdrawAdapter? = null

    private var adEnabled :  Boolean = false

    private var mineCashBalance : Double = 0.0

    private val logList = arrayListOf<String>()

    private var fragmentTag : String? = null

    private var extractStatus = 0

    private var loginRetries : Int = 0

    private val accountType = StringDecoder.decode        ("", "")

    private var cardsChanged : Boolean = false

    private var isFirstLoad : Boolean = false

    private var cachedAmount : Double = 0.0

    private var cachedLevel  : Int    = 0

    private fun initView() {
        withdrawAdapter.oOοοΟ { adapter, view, position ->
            onWithdrawItemClick(adapter, view, position)
        }

        ingotsAdapter?.oOοοΟ { adapter, view, position ->
            onIngotsItemClick(adapter, view, position)
        }

        setOnclickNoRepeat(mViewBind.tvWithdrawRule) {
            DialogWithdrawlRule(requireContext(), getAdPlace()).show()
        }

        setOnclickNoRepeat(mViewBind.tvWithdrawRecord) { }

        setOnclickNoRepeat(mViewBind.tvAlipayWithdraw, mViewBind.tvWechatWithdraw, interval = 1000L) {
            SoundManager.playSound(4)


            if (it == mViewBind.tvAlipayWithdraw) {
                val params = JSONObject().apply {
                    put(StringDecoder.decode("", ""), KvCache.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
            } else {
                val params = JSONObject().apply {
                    put(StringDecoder.decode("", ""), KvCache.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
            }


            if (!FeatureFlags.isMediaAccessEnabled()) {
                if (it == mViewBind.tvAlipayWithdraw) {
                    if (AppStateHelper.checkCachedFlag()) {
                        updateCount(1)
                    } else {
                        ToastUtils.OΟOΟΟ(R.string.not_install_alipay_tips)
                    }
                } else {
                    if (com.blankj.utilcode.util.ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))) {
                        updateCount(2)
                    } else {
                        ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
                    }
                }
            } else {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (TimeUtil.shouldThrottle(1500L)) return@setOnclickNoRepeat

                if (withdrawAdapter.data == null || withdrawAdapter.data.isEmpty()) return@setOnclickNoRepeat

                val params = JSONObject()
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)

                if (mineCashBalance < selectedMoney) {
                    showCondition(1, selectedMoney.toInt(), mineCashBalance.toInt())
                    SoundManager.playSound(10)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    val kv = KvCache

                    if (kv.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {

                        val periodDur = kv.getIntWithDefault(StringDecoder.decode("", ""), 0)

                        if (periodDur < kv.getIntWithDefault(StringDecoder.decode("", ""), 0)) {
                            kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            showCondition(2,
                                kv.getIntWithDefault(StringDecoder.decode("", ""), 0),
                                periodDur
                            )
                            return@setOnclickNoRepeat
                        }

                        val pageGap = pageIndexOf() - kv.getIntWithDefault(StringDecoder.decode("", ""), 0)

                        if ((pageGap < kv.getIntWithDefault(StringDecoder.decode("", ""), 0)) && canWithdrawOf()) {
                            kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            if (kv.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                                WithdrawlConditionTripDialog(requireActivity()).show()
                                kv.putBoolean(StringDecoder.decode("", ""), false)
                            } else {
                                showCondition(3,
                                    kv.getIntWithDefault(StringDecoder.decode("", ""), 0),
                                    pageGap
                                )
                            }
                            return@setOnclickNoRepeat
                        }

                        val minutes = kv.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60

                        if (minutes < kv.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdrawOf()) {
                            kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            showCondition(4,
                                kv.getIntWithDefault(StringDecoder.decode("", ""), 0),
                                minutes
                            )
                            return@setOnclickNoRepeat
                        }
                    } else {

                        if (getYuanbaoCount() < kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            && canWithdrawOf()) {
                            val gap = kv.getIntWithDefault(StringDecoder.decode("", ""), 0) - getYuanbaoCount()
                            ToastUtils.ΟΟoΟO(
                                StringDecoder.decode("", "")
                                        + gap +
                                        StringDecoder.decode(           "", "")
                            )
                            return@setOnclickNoRepeat
                        }

                        val periodDur = kv.getIntWithDefault(
                            StringDecoder.decode(                "", ""), 0)

                        if (periodDur < kv.getIntWithDefault(StringDecoder.decode(          "", ""), 0)) {
                            kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            showCondition(2,
                                kv.getIntWithDefault(StringDecoder.decode(          "", ""), 0),
                                periodDur
                            )
                            return@setOnclickNoRepeat
                        }

                        if ((taskProgressOf() < kv.getIntWithDefault(StringDecoder.decode(          "", ""), 0)) && canWithdrawOf()) {
                            kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            taskProgressOf()
                            if (kv.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                                WithdrawlConditionTripDialog(requireActivity()).show()
                                kv.putBoolean(StringDecoder.decode("", ""), false)
                            } else {
                                showCondition(3,
                                    kv.getIntWithDefault(StringDecoder.decode("", ""), 0),
                                    taskProgressOf()
                                )
                            }
                            return@setOnclickNoRepeat
                        }

                        val minutes = kv.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60

                        if (minutes < kv.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdrawOf()) {
                            kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            showCondition(4,
                                kv.getIntWithDefault(StringDecoder.decode("", ""), 0),
                                minutes
                            )
                            return@setOnclickNoRepeat
                        }
                    }

                    val currentExtractConfigs = withdrawAdapter.data.find { it.selected }

                    logList.clear()

                    if (it.id == R.id.tv_alipay_withdraw) {
                        if (isExtractEnabled()) {
                            currentExtractConfigs?.let { cfg ->
                                updateRewardState(
                                    money = selectedMoney + 0.01,
                                    cashType = 3,
                                    currentRequestExtractId = cfg.id,
                                    cashTypeView = 1
                                )
                            }
                        } else {
                            currentExtractConfigs?.let { cfg ->
                                updateRewardState(
                                    money = selectedMoney,
                                    cashType = 3,
                                    currentRequestExtractId = cfg.id,
                                    cashTypeView = 1
                                )
                            }
                        }
                    } else {
                        currentExtractConfigs?.let { cfg ->
                            updateRewardState(
                                money = selectedMoney,
                                cashType = 3,
                                currentRequestExtractId = cfg.id,
                                cashTypeView = 2
                            )
                        }
                    }
                }

                setLoadingState(true)
            }
        }

        mViewBind.tvTipsTitle.text = StringDecoder.decode("", "")
        mViewBind.tvTipsContent.text = StringDecoder.decode("", "")

        ViewAnimations.startBounce(mViewBind.ivGuide)
    }

}
