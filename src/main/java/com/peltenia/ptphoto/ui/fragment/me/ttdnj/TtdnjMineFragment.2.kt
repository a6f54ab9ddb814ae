package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.RtaBean
import com.peltenia.ptphoto.databinding.FragmentTtdnjMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class TtdnjMineFragment : BaseFragment1<MineViewModel, FragmentTtdnjMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private var balance = 0.0

    private var bindWxFlag = false

    private var extractCards: ArrayList<ExtractCards>? = null

    private var disposable: Disposable? = null

    private var isWxLoginRequested = false

    private var ingotsWithdrawBean: IngotsWithdrawBean? = null

    private var adRewardResponse: AdRewardResponse? = null

    private var adRewardTimes = 0

    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null

    private var cardCount = 0

    private lateinit var withdrawAdapter: MineWithdrawAdapter

    private var cashAmount = 0.0

    private var wxLoginDialog: WxLoginDialog? = null

    private var selectedMoney = 0.0

    private var userYuanBaoNum = 0

    private var extractCount = 0

    private var withdrawType = 0

    private val logTag = StringDecoder.decode("", "")

    private val requestConfigViewModel: RequestConfigViewModel by viewModels()

    private val loginViewModel: RequestLoginViewModel by viewModels()

    private val extraParams: MutableMap<String, String> by lazy { mutableMapOf() }

    private var isCardSelected = false

    private var currentUserId: String? = null

    private val messageList = ArrayList<String>()

    // region ===== 金币相关方法 =====

    /**
     * 收到微信登录code后关闭弹窗，并在需要时绑定微信
     */
    private fun onWxLoginCode(code: String) {
        if (!TextUtils.isEmpty(code)) {
            wxLoginDialog?.dismiss()
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + code
            )
            if (isWxLoginRequested
                && !KvCache.getBoolean(StringDecoder.decode("", ""))
            ) {
                val model = loginViewModel
                model.bindWx(code, bindWxFlag)
                bindWxFlag = false
                isWxLoginRequested = false
            }
        }
    }

    /**
     * 播放激励广告
     */
    private fun showRewardAd(id: Int, from: Int, yuanbao: Int, isShow: Boolean, ingots: Int) {
        val config = AdConfigManager.getInstance().findAdConfig(id)
        if (null == config || config.adId <= 0) return
        AdHelper.showAdById(
            activity, config.adPlace,
            AdRewardCallback(isShow, this, yuanbao, from, ingots, config, id)
        )
    }

    /**
     * 获取屏幕位置
     * @param view
     * @return
     */
    private fun getScreenLocation(view: View): IntArray? {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    /**
     * 上报rtastatus
     */
    private fun loadRtaStatus(type: String) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        requestConfigViewModel.requestRtaStatus(object :
            RequestConfigViewModel.RtaStatusCallback {
            override fun onSuccess(bean: RtaBean?) {
                extraParams.clear()
                extraParams[StringDecoder.decode(
                    "",
                    ""
                )] = type
                extraParams[StringDecoder.decode(
                    "",
                    ""
                )] = bean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(
                    StringDecoder.decode("", ""),
                    extraParams
                )
                extraParams[StringDecoder.decode(
                    "",
                    ""
                )] = bean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(
                    StringDecoder.decode("", ""),
                    extraParams
                )
            }

            override fun onFailed(msg: String) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
        })
    }

    /**
     * 元宝提现信息返回后刷新元宝数量与可兑换金额
     */
    private fun onIngotsWithdrawLoaded(bean: IngotsWithdrawBean) {
        if (FeatureFlags.isCoinStyle()) {
            val view = mViewBind.tvYuanBaoExchange
            val utils = SpanUtils()
            utils.append("${bean.userHaveYuanBaoNum}=")
            utils.append(TextFormatter.format(bean.canExtractYuanBaoNum.toString()).toString())
            utils.setSpans(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                AbsoluteSizeSpan(20, true)
            )
            utils.append(StringDecoder.decode("", ""))
            utils.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
            view.text = utils.create()
        } else if (!FeatureFlags.isCashStyle() && !FeatureFlags.isIngotStyle()) {
            val view = mViewBind.tvYuanBaoExchange
            val utils = SpanUtils()
            utils.append("${bean.userHaveYuanBaoNum}=")
            utils.append(TextFormatter.format(bean.canExtractYuanBaoNum.toString()).toString())
            utils.setSpans(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                AbsoluteSizeSpan(20, true)
            )
            utils.append(StringDecoder.decode("", ""))
            utils.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
            view.text = utils.create()
        } else {
            val view = mViewBind.tvYuanBaoExchange
            val utils = SpanUtils()
            utils.append("${bean.userHaveYuanBaoNum}=")
            utils.append(TextFormatter.format(bean.canExtractYuanBaoNum.toString()).toString())
            utils.setSpans(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                AbsoluteSizeSpan(20, true)
            )
            utils.append(StringDecoder.decode("", ""))
            utils.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
            view.text = utils.create()
        }
        mViewBind.tvYuanBaoNum.text = bean.userHaveYuanBaoNum.toString()
        ingotsWithdrawBean = bean
        userYuanBaoNum = bean.userHaveYuanBaoNum
        updateCashHint(bean.canExtractYuanBaoNum)
    }

    /**
     * 提现结果返回后重新选中第一个未领取的档位，并清除元宝卡的选中状态
     */
    private fun onExtractResult(result: Boolean?) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        if (isRefreshing()) {
            return
        }
        mViewBind.contentView.post { onContentViewPosted() }
        if (withdrawAdapter.data == null) {
            return
        }
        val firstIndex = withdrawAdapter.data!!.indexOfFirst { !it.received }
        withdrawAdapter.data.forEachIndexed { index, config ->
            if (!config.received) {
                config.selected = index == firstIndex
                if (config.selected) {
                    selectedMoney = config.money
                }
            }
        }
        withdrawAdapter.notifyDataSetChanged()
        ingotsWithdrawAdapter?.data?.forEachIndexed { _, cards ->
            if (!cards.received) {
                cards.selected = false
            }
        }
        ingotsWithdrawAdapter?.notifyDataSetChanged()
        isCardSelected = false
        refreshCardList()
        updateExtractInfo()
    }

    /**
     * 低价礼物元宝活动开启且未领奖时展示抽奖结果，否则按类型展示奖励
     */
    private fun onLowGiftYuanBaoLoaded(bean: LowGiftYuanBaoBean) {
        val lowGiftYuanBaoOtherTemplate = bean.lowGiftYuanBaoOtherTemplate
        if (lowGiftYuanBaoOtherTemplate != null && lowGiftYuanBaoOtherTemplate.activitySwitch == 1) {
            if (bean.rewardStatus == 0) {
                showLotteryResult(
                    LowGiftYuanBaoBean(
                        bean.lowGiftYuanBaoOtherConfig,
                        bean.lowGiftYuanBaoOtherTemplate, bean.lowGiftYuanBaoOtherRewardList,
                        bean.lowGiftYuanBaoOtherConfig, bean.lowGiftYuanBaoOtherTemplate,
                        bean.lowGiftYuanBaoOtherRewardList, bean.rewardStatus, bean.type,
                        bean.userRewardStatus
                    )
                )
            } else {
                showRewardType(bean.type)
            }
        } else {
            showRewardType(bean.type)
        }
    }

    // 开始动画
    private fun playFlyAnimation(
        llPlayContainer: RelativeLayout,
        ivTreasureBox: ImageView,
        ivYb: ImageView,
        yuanBao: Int,
        ingots: Int
    ) {
        llPlayContainer.visibility = View.VISIBLE
        val treasureBoxLocation = getScreenLocation(ivTreasureBox)!!
        val ingotsLocation = getScreenLocation(ivYb)!!
        val flyXAnim = ObjectAnimator.ofFloat(
            ivTreasureBox, StringDecoder.decode("", ""),
            treasureBoxLocation[0].toFloat(), ingotsLocation[0].toFloat()
        )
        flyXAnim.duration = 1180L
        val flyYAnim = ObjectAnimator.ofFloat(
            ivTreasureBox, StringDecoder.decode("", ""),
            treasureBoxLocation[1].toFloat(), ingotsLocation[1].toFloat()
        )
        flyYAnim.duration = 1180L
        val set = AnimatorSet()
        set.playTogether(flyXAnim, flyYAnim)
        set.start()
        set.addListener(FlyAnimationListener(yuanBao, llPlayContainer, ivTreasureBox))
    }

    /**
     * Banner广告
     */
    private fun showBannerAd() {
        val config = AdConfigManager.getInstance().findAdConfig(12)
        if (config != null) {
            AdHelper.showAd(mActivity, config, null)
        }
    }

    /**
     * 广告回调
     */
    open class AdRewardCallback(
        var isShow: Boolean, mineFragment: TtdnjMineFragment, var yuanbao: Int,
        var from: Int, var ingots: Int, config: AdConfigBean?, var id: Int
    ) : AdHelper.Companion.AdShowCallback(config) {

        val weakReference: WeakReference<TtdnjMineFragment> =
            WeakReference(mineFragment)
    }

    /**
     * 动画监听类
     */
    class FlyAnimationListener(
        val yuanBao: Int,
        private val llPlayContainer: RelativeLayout, val ivTreasureBox: ImageView
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            llPlayContainer.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }

    // endregion

}
