package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.RewardErrorParser
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class DtzzMineFragment : BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var baseYuanbaoNum: Int = 0
    private val cardNames: ArrayList<String> = ArrayList()
    private var withdrawEnabled: Boolean = false
    private var selectedMoney: Double = 0.0
    private val coinHelper: Lazy<RequestConfigViewModel> = lazy { getViewModel() }
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var currentMoney: Double = 0.0
    private var bannerCount: Int = 0
    private var rewardCount: Int = 0

    private val requestConfigViewModel: RequestConfigViewModel
        get() = coinHelper.value

    private fun updateWithdrawInfo() {
        ingotsWithdrawAdapter?.data ?: return
        val selectedCard = ingotsWithdrawAdapter?.data!!.find { it.selected } ?: return

        selectedMoney = selectedCard.money
        mViewBind.progressLayout.setVisibility(View.VISIBLE)
        mViewBind.placeholderLayout.visibility = View.GONE
        mViewBind.progressTitleText.text = RewardErrorParser.decode("", "")
        mViewBind.progressSubtitleText.text = RewardErrorParser.decode("", "")

        val withdrawMoney = selectedCard.money
        mViewBind.tipText.text = ""
        mViewBind.tipTextAlt.text = ""
        if ((baseYuanbaoNum / 10000.0) < withdrawMoney) {
            val newTarget = (((baseYuanbaoNum / 100.0) / withdrawMoney).toInt())
            setProgressVisible(true, newTarget)

            mViewBind.targetText.text = RewardErrorParser.decode("", "") + TextFormatter.formatSignificant(withdrawMoney.toString()) + RewardErrorParser.decode("", "")
            mViewBind.currentText.text =
                RewardErrorParser.decode("", "") + TextFormatter.formatSignificant((baseYuanbaoNum / 10000.0).toString()) + ""

            mViewBind.targetTextAlt.text = RewardErrorParser.decode("", "") + TextFormatter.formatSignificant(withdrawMoney.toString()) + RewardErrorParser.decode("", "")
            mViewBind.currentTextAlt.text =
                RewardErrorParser.decode("", "") + TextFormatter.formatSignificant((baseYuanbaoNum / 10000.0).toString()) + ""
        } else {
            var targetP = 100
            val videoLimit = KvCache.getIntWithDefault(RewardErrorParser.decode("", ""), 0)
            val videoToday = KvCache.getIntWithDefault(RewardErrorParser.decode("", ""), 0) / 60
            val rewardLimit = KvCache.getIntWithDefault(RewardErrorParser.decode("", ""), 0)
            val bannerLimit = KvCache.getIntWithDefault(RewardErrorParser.decode("", ""), 0)
            val videoMillsLimit = KvCache.getIntWithDefault(RewardErrorParser.decode("", ""), 0)
            val videoMillsToday = KvCache.getIntWithDefault(RewardErrorParser.decode("", ""), 0) / 60
            val extraCardCount =
                KvCache.getIntWithDefault(RewardErrorParser.decode("", ""), 0)
            val extraCardUsed =
                rewardCount - KvCache.getIntWithDefault(RewardErrorParser.decode("", ""), 0)

            val firstB = bannerCount < bannerLimit
            val firstV = rewardCount < rewardLimit
            var firstVT = false
            if (!KvCache.getBooleanWithDefault(RewardErrorParser.decode("", ""), false)) {
                firstVT = videoToday < videoLimit
            }
            var firstEc = false
            if (KvCache.getBooleanWithDefault(RewardErrorParser.decode("", ""), false)) {
                firstEc = extraCardUsed < extraCardCount
            }
            var firstM = false
            if (KvCache.getBooleanWithDefault(RewardErrorParser.decode("", ""), false)) {
                firstM = videoMillsToday < videoMillsLimit
            }
            if (firstB || firstV || firstVT || firstEc || firstM) {
                if (bannerLimit != 0 && rewardLimit != 0 && videoLimit != 0 && extraCardCount != 0 && videoMillsLimit != 0) {
                    setProgressVisible(
                        true, when {
                            firstB && !KvCache.getBooleanWithDefault(
                                RewardErrorParser.decode(
                                    "", ""
                                ), false
                            ) -> bannerCount * 100 / bannerLimit

                            firstV && !KvCache.getBooleanWithDefault(
                                RewardErrorParser.decode(
                                    "", ""
                                ), false
                            ) -> rewardCount * 100 / rewardLimit

                            firstVT && !KvCache.getBooleanWithDefault(
                                RewardErrorParser.decode(
                                    "", ""
                                ), false
                            ) -> videoToday * 100 / videoLimit

                            firstEc && KvCache.getBooleanWithDefault(
                                RewardErrorParser.decode(
                                    "", ""
                                ), false
                            ) -> extraCardUsed * 100 / extraCardCount

                            firstM && KvCache.getBooleanWithDefault(
                                RewardErrorParser.decode(
                                    "", ""
                                ), false
                            ) -> videoMillsToday * 100 / videoMillsLimit

                            else -> videoToday * 100 / videoLimit
                        }
                    )
                } else {
                    setProgressVisible(false)
                }

                val rewardInfo = when {
                    firstB && !KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> RewardErrorParser.decode("", "") + bannerLimit + ""

                    firstV && !KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> RewardErrorParser.decode("", "") + rewardLimit + ""

                    firstVT && !KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> RewardErrorParser.decode("", "") + videoLimit + RewardErrorParser.decode("", "")

                    firstEc && KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> RewardErrorParser.decode("", "") + extraCardCount + ""

                    firstM && KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> RewardErrorParser.decode("", "") + videoMillsLimit + RewardErrorParser.decode("", "")

                    else -> RewardErrorParser.decode("", "") + videoLimit + RewardErrorParser.decode("", "")
                }

                mViewBind.targetText.text = RewardErrorParser.decode("", "") + rewardInfo
                mViewBind.targetTextAlt.text = RewardErrorParser.decode("", "") + rewardInfo

                val rewardUsage = when {
                    firstB && !KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> RewardErrorParser.decode("", "") + bannerCount + RewardErrorParser.decode("", "")

                    firstV && !KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> RewardErrorParser.decode("", "") + rewardCount + ""

                    firstVT && !KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> RewardErrorParser.decode("", "") + videoToday + RewardErrorParser.decode("", "")

                    firstEc && KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> RewardErrorParser.decode("", "") + extraCardUsed + ""

                    firstM && KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> RewardErrorParser.decode("", "") + videoMillsToday + RewardErrorParser.decode("", "")

                    else -> RewardErrorParser.decode("", "") + videoToday + RewardErrorParser.decode("", "")
                }

                mViewBind.currentText.text = RewardErrorParser.decode("", "") + rewardUsage
                mViewBind.currentTextAlt.text = RewardErrorParser.decode("", "") + rewardUsage
            } else {
                setProgressVisible(true, targetP)

                when {
                    videoLimit != 0 && !KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> {
                        mViewBind.targetText.text =
                            RewardErrorParser.decode("", "") + videoLimit + RewardErrorParser.decode(
                                "", ""
                            )
                        mViewBind.currentText.text =
                            RewardErrorParser.decode("", "") + videoToday + RewardErrorParser.decode(
                                "", ""
                            )

                        mViewBind.targetTextAlt.text =
                            RewardErrorParser.decode("", "") + videoLimit + RewardErrorParser.decode(
                                "", ""
                            )
                        mViewBind.currentTextAlt.text =
                            RewardErrorParser.decode("", "") + videoToday + RewardErrorParser.decode(
                                "", ""
                            )
                    }

                    rewardLimit != 0 && !KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> {
                        mViewBind.targetText.text =
                            RewardErrorParser.decode("", "") + rewardLimit + ""
                        mViewBind.currentText.text =
                            RewardErrorParser.decode("", "") + rewardCount + ""

                        mViewBind.targetTextAlt.text =
                            RewardErrorParser.decode("", "") + rewardLimit + ""
                        mViewBind.currentTextAlt.text =
                            RewardErrorParser.decode("", "") + rewardCount + ""
                    }

                    bannerLimit != 0 && !KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> {
                        mViewBind.targetText.text =
                            RewardErrorParser.decode("", "") + bannerLimit + ""
                        mViewBind.currentText.text =
                            RewardErrorParser.decode("", "") + bannerCount + ""

                        mViewBind.targetTextAlt.text =
                            RewardErrorParser.decode("", "") + bannerLimit + ""
                        mViewBind.currentTextAlt.text =
                            RewardErrorParser.decode("", "") + bannerCount + ""
                    }

                    videoMillsLimit != 0 && KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> {
                        mViewBind.targetText.text =
                            RewardErrorParser.decode("", "") + videoMillsLimit + RewardErrorParser.decode(
                                "", ""
                            )
                        mViewBind.currentText.text =
                            RewardErrorParser.decode("", "") + videoMillsToday + RewardErrorParser.decode(
                                "", ""
                            )

                        mViewBind.targetTextAlt.text =
                            RewardErrorParser.decode("", "") + videoMillsLimit + RewardErrorParser.decode(
                                "", ""
                            )
                        mViewBind.currentTextAlt.text =
                            RewardErrorParser.decode("", "") + videoMillsToday + RewardErrorParser.decode(
                                "", ""
                            )
                    }

                    extraCardCount != 0 && KvCache.getBooleanWithDefault(
                        RewardErrorParser.decode(
                            "", ""
                        ), false
                    ) -> {
                        mViewBind.targetText.text =
                            RewardErrorParser.decode("", "") + (rewardLimit + extraCardCount) + ""
                        mViewBind.currentText.text =
                            RewardErrorParser.decode("", "") + (rewardCount) + ""

                        mViewBind.targetTextAlt.text =
                            RewardErrorParser.decode("", "") + (rewardLimit + extraCardCount) + ""
                        mViewBind.currentTextAlt.text =
                            RewardErrorParser.decode("", "") + (rewardCount) + ""
                    }

                    else -> {
                        mViewBind.targetText.text =
                            RewardErrorParser.decode("", "") + TextFormatter.formatSignificant(withdrawMoney.toString()) + ""
                        mViewBind.currentText.text =
                            RewardErrorParser.decode("", "") + TextFormatter.formatSignificant((baseYuanbaoNum / 10000.0).toString()) + ""

                        mViewBind.targetTextAlt.text =
                            RewardErrorParser.decode("", "") + TextFormatter.formatSignificant(withdrawMoney.toString()) + ""
                        mViewBind.currentTextAlt.text =
                            RewardErrorParser.decode("", "") + TextFormatter.formatSignificant((baseYuanbaoNum / 10000.0).toString()) + ""
                    }
                }
                u3bfOu3bfu39f0.ΟoΟΟo(RewardErrorParser.decode("", ""), RewardErrorParser.decode("", ""))
            }
        }
    }


    private fun startFlyAnimation(parentView: RelativeLayout, startView: ImageView, template: ImageView, targetNum: Int) {
        parentView.visibility = View.VISIBLE
        val startPos = getLocationOnScreen2(startView)!!
        val endPos = getLocationOnScreen2(template)!!
        val xAnimator = ObjectAnimator.ofFloat(
            startView,
            RewardErrorParser.decode("", ""), startPos[0].toFloat(), endPos[0].toFloat()
        )
        xAnimator.duration = 1180
        val yAnimator = ObjectAnimator.ofFloat(
            startView,
            RewardErrorParser.decode("", ""), startPos[1].toFloat(), endPos[1].toFloat()
        )
        yAnimator.duration = 1180
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(xAnimator, yAnimator)
        animatorSet.start()

        animatorSet.addListener(DtzzMineFragment2(targetNum, parentView, startView))
    }

    companion object {
        fun getWithdrawBean(fragment: DtzzMineFragment): IngotsWithdrawBean? = fragment.ingotsWithdrawBean
        fun setWithdrawMoney(fragment: DtzzMineFragment, money: Double) {
            fragment.currentMoney = money
        }

        /**
         * 更新TextView的动画数值文本
         */
        private fun updateAnimatedText(tv: TextView, animator: ValueAnimator) {
            val text = animator.animatedValue.toString()
            u3bfOu3bfu39f0.ΟoΟΟo(RewardErrorParser.decode("", ""), RewardErrorParser.decode("", "") + text)
            tv.text = text

        }
    }
}
