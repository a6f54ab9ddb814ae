package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import com.elvetor.ad.utils.DensityUtil
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.WithdrawlConditionBean
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.GuideView
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import kotlin.jvm.internal.Ref
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class DtzzMineFragment : BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private val mineViewModel: RequestMineViewModel by activityViewModels()
    private val userInfoViewModel: RequestUserInfoModel by activityViewModels()
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private val coinHelperC by activityViewModels<CoinHelperC>()
    private val loginViewModel: RequestLoginViewModel by activityViewModels()

    private var mineWithdrawBean: MineWithdrawBean? = null
    private var lotteryDialog: IngotsLotteryDialog? = null
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var ingotsWithdrawAdapter //元宝提现适配器
            : MineIngotsWithdrawAdapter? = null
    private var wxLoginDialog: WxLoginDialog? = null
    private var userLevel = 0
    private var canWithdraw = false
    private var lastToken: String? = null

    private var cashCount = 0
    private var cashBalance = 0.0
    private var currentMoney = 0.0
    private var actionType = -1
    private var firstTimer = true
    private var answerCount: Int = 0
    private var baseYuanbaoNum: Int = 0
    private val maxShowCount = 3
    private var adScene: Int = 0




    private fun showGuide(
        targetView: Ref.ObjectRef<View>,
        fragment: DtzzMineFragment
    ) {
        val targetRect = Rect()
        targetView.element?.apply {
            getDrawingRect(targetRect)
        }
        val location2 = IntArray(2)
        targetView.element.getLocationOnScreen(location2)
        targetRect.left = location2[0]
        targetRect.top = location2[1]
        targetRect.right = targetRect.right + targetRect.left
        targetRect.bottom = targetRect.bottom + targetRect.top

        //设置描述
        val tvGuideTipsParams = fragment.mViewBind.tvGuideTips.layoutParams as RelativeLayout.LayoutParams
        tvGuideTipsParams.setMargins(
            DensityUtil.dp2px(
                fragment.context,
                37f
            ), targetRect.bottom + DensityUtil.dp2px(fragment.context, 20f), 0, 0
        )
        fragment.mViewBind.tvGuideTips.layoutParams = tvGuideTipsParams

        //绑定布局
        fragment.mViewBind.guideView.setTargetView(targetView.element, object : GuideView.GuideListener {
            override fun finish() {
            }

            override fun onDismiss() {
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                fragment.mViewBind.guideLayout.visibility = View.GONE
            }
        }, true)
        fragment.mViewBind.guideView.show()

        setOnclickNoRepeat(fragment.mViewBind.guideLayout) {
            KvCache.putBoolean(StringDecoder.decode("", ""), false)
            fragment.mViewBind.guideLayout.visibility = View.GONE
        }
    }

    companion object {

        /**
         * 保存提现条件数据
         */
        private fun saveWithdrawConditions(withdrawlConditionBean: WithdrawlConditionBean?) {
            if (withdrawlConditionBean == null) return
            KvCache.run {
                //保存答题提现条件
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.videoNum
                )
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.correctAnswerNum
                )
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.onlineTime
                )
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.afterExtractOnlineTime
                )
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.afterExtractCorrectAnswerNum
                )

                // 保存短剧提现条件参数
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.dramaUnlockNum
                )
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.afterExtractDramaUnlockNum
                )

                // 保存自动答题条件
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.autoAnswersNum
                )
            }
        }

        private fun setRuleText(fragment: DtzzMineFragment, text: String) {
            var text = text
            text = text.replace(StringDecoder.decode("", ""), "\n")
            if (text.contains(StringDecoder.decode("", ""))) {
                val spannableString = SpannableString(text)

                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(fragment.mActivity, WebActivity::class.java)
                        intent.putExtra(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        fragment.mActivity.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor(StringDecoder.decode("", ""))
                        ds.isUnderlineText = false
                    }
                }
                spannableString.setSpan(clickableSpan, text.indexOf(StringDecoder.decode("", "")), text.indexOf(
                    StringDecoder.decode("", "")) + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                fragment.mViewBind.tvRule.text = spannableString
                fragment.mViewBind.tvRule.movementMethod = LinkMovementMethod.getInstance()
            } else {
                fragment.mViewBind.tvRule.text = text
            }
            fragment.lastToken = text
        }

        /**
         * 刷新元宝提现档位列表，并按选中档位更新金额
         */
        private fun onExtractCardsChanged(fragment: DtzzMineFragment, list: MutableList<ExtractCards>?) {
            if (list != null) {
                fragment.ingotsWithdrawAdapter?.oΟOoο(list)
                fragment.mViewBind.rvIngotsWithdraw.requestLayout()
                val selectedCard = fragment.ingotsWithdrawAdapter?.data?.firstOrNull { it.selected }
                fragment.currentMoney = selectedCard?.money ?: 0.0
                fragment.ingotsWithdrawBean?.let {
                    fragment.updateCanExtractYuanBao(it.canExtractYuanBaoNum)
                }
                if (KvCache.getInt(StringDecoder.decode("", ""), 0) == 1) {
                    fragment.mViewBind.ingotsExtraLayout.visibility = View.VISIBLE
                } else {
                    fragment.mViewBind.ingotsExtraLayout.visibility = View.GONE
                }
            }
        }

        private fun onLoginResult(fragment: DtzzMineFragment, result: Boolean?) {
            fragment.mineViewModel.loadWithdrawData(1)
            fragment.userInfoViewModel.loadUserInfo()
            if (FeatureFlags.isEnabled()) {
                fragment.startWithdraw()
            } else {
                val type = fragment.actionType
                if (type == 1) {
                    fragment.canWithdraw = true
                    fragment.showWithdrawTips()
                } else if (type == 2 && !fragment.firstTimer) {
                    fragment.startWithdraw()
                }
            }
        }

        private fun <T> dispatchSafely(
            callback: (T) -> Unit,
            liveData: MutableLiveData<T>,
            value: T
        ) {
            try {
                callback(value)
            } catch (e: Exception) {
                // 回调出错时通过反射把父类的标志位置为false
                val declaredField = liveData.javaClass.superclass
                    .getDeclaredField(StringDecoder.decode("", ""))
                declaredField.isAccessible = true
                declaredField.setBoolean(liveData, false)
            }
        }

        private fun onLowGiftYuanBaoChanged(fragment: DtzzMineFragment, bean: LowGiftYuanBaoBean) {
            val otherTemplate = bean.lowGiftYuanBaoOtherTemplate
            if (otherTemplate != null && otherTemplate.activitySwitch == 1) {
                if (bean.rewardStatus == 0) {
                    fragment.showLotteryDialog(
                        LowGiftYuanBaoBean(
                            bean.lowGiftYuanBaoOtherConfig,
                            bean.lowGiftYuanBaoOtherTemplate,
                            bean.lowGiftYuanBaoOtherRewardList,
                            bean.lowGiftYuanBaoOtherConfig,
                            bean.lowGiftYuanBaoOtherTemplate,
                            bean.lowGiftYuanBaoOtherRewardList,
                            bean.rewardStatus,
                            bean.type,
                            bean.userRewardStatus
                        )
                    )
                } else {
                    fragment.handleLowGiftType(bean.type)
                }
            } else {
                fragment.handleLowGiftType(bean.type)
            }
        }
    }

    private fun showMineAd() {
        val bean: AdConfigBean? = AdConfigManager.getInstance().getAdConfig(42)
        if (bean != null) {
            AdHelper.showAd(mActivity, bean, null)
        }
    }

    /**
     * 显示低额元宝弹窗
     */
    private fun showLowGiftDialog(fragment: DtzzMineFragment, data: LowGiftYuanBaoBean?){
        data?.let {
            fragment.showLotteryDialog(it)
        }
    }
}
