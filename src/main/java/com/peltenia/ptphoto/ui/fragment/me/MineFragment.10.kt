package com.peltenia.ptphoto.ui.fragment.me

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.PreferenceUtil
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var ingotsCount: Int = 0
    private var canWithdraw = false
    private var cashBalance = 0.0
    private var currentCount: Int = 0
    private var extractStatus: Int = 0
    private var adRewardCount = 0
    private var coinCount = 0
    private var balance = 0.0

    // Refreshes the progress bar and the progress texts for the selected withdraw option.
    private fun loadMineData() {
        if (!::withdrawAdapter.isInitialized || withdrawAdapter.data == null) return
        val selectedItem =
                withdrawAdapter.data.firstOrNull { it.selected } ?: return
        val money = selectedItem.money
        cashBalance = money

        mViewBind.btnWithdraw.text = StringDecoder.decode("", "")

        mViewBind.tvCashBalance.text = selectedItem.title
        if (balance < money) {

            if (selectedItem.showProgress == 1) {
                updateProgressBar(true, (balance * 100 / money).toInt())
            } else {
                updateProgressBar(false)
            }
            mViewBind.tvProgress.text =
                    StringDecoder.decode(
                            "",
                            ""
                    ) + TextFormatter.formatSignificant(money.toString()) + ""
            mViewBind.tvProgressCount.text = StringDecoder.decode("", "") + balance + ""
        } else {
            val answerConditionConfig = selectedItem.answerCondition
            val userLoginDayCondition = selectedItem.continuityLoginDayCondition
            val userLevelCondition = selectedItem.userLevelCondition
            val preferenceUtil = PreferenceUtil
            val coinCount = preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val coinUserMinute =
                    preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
            val lastWithdrawCoinCount =
                    preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val lastWithdrawUserMinute =
                    preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val lastWithdrawAnswerCount =
                    preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val lastWithdrawTime =
                    preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
            val lastWithdrawAnswerCondition =
                    preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val userAnswerCount =
                    preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val currentUserAnswerCount = currentCount - userAnswerCount

            val canWithdrawAnswer = currentCount < answerConditionConfig
            val canWithdrawUserLogin = adRewardCount < userLoginDayCondition
            val canWithdrawUserLevel = extractStatus < userLevelCondition
            val canWithdrawCoinCount = this.coinCount < lastWithdrawUserMinute
            val canWithdrawAnswerCount = currentCount < lastWithdrawCoinCount
            val canWithdrawUserMinute =
                    coinUserMinute < coinCount && !preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    )
            val canWithdrawSpeedCoinCount =
                    preferenceUtil.getBooleanWithDefault(StringDecoder.decode("", ""), false) && currentUserAnswerCount < lastWithdrawAnswerCondition
            val canWithdrawSpeedUserMinute =
                    preferenceUtil.getBooleanWithDefault(StringDecoder.decode("", ""), false) && lastWithdrawTime < lastWithdrawAnswerCount
            if (canWithdrawCoinCount
                    || canWithdrawAnswerCount
                    || canWithdrawAnswer
                    || canWithdrawUserLogin
                    || canWithdrawSpeedUserMinute
                    || canWithdrawUserMinute
                    || canWithdrawUserLevel
            ) {

                if (selectedItem.showProgress == 1) {
                    updateProgressBar(
                            true,
                            (if (canWithdrawCoinCount && !preferenceUtil.getBooleanWithDefault(
                                            StringDecoder.decode("", ""),
                                            false
                                    ) && canWithdraw) {

                                this.coinCount * 100 / lastWithdrawUserMinute
                            } else if (canWithdrawAnswerCount && !preferenceUtil.getBooleanWithDefault(
                                            StringDecoder.decode("", ""),
                                            false
                                    ) && canWithdraw
                            ) {

                                currentCount * 100 / lastWithdrawCoinCount
                            } else if (canWithdrawUserMinute && !preferenceUtil.getBooleanWithDefault(
                                            StringDecoder.decode("", ""),
                                            false
                                    ) && canWithdraw
                            ) {

                                coinUserMinute * 100 / coinCount
                            } else if (canWithdrawSpeedCoinCount && preferenceUtil.getBooleanWithDefault(
                                            StringDecoder.decode("", ""),
                                            false
                                    ) && canWithdraw
                            ) {

                                currentUserAnswerCount * 100 / lastWithdrawAnswerCondition
                            } else if (canWithdrawSpeedUserMinute && preferenceUtil.getBooleanWithDefault(
                                            StringDecoder.decode("", ""),
                                            false
                                    ) && canWithdraw
                            ) {

                                lastWithdrawTime * 100 / lastWithdrawAnswerCount
                            } else if (canWithdrawAnswer) {
                                ingotsCount * 100 / answerConditionConfig
                            } else if (canWithdrawUserLogin) {
                                adRewardCount * 100 / userLoginDayCondition
                            } else if (canWithdrawUserLevel) {
                                extractStatus * 100 / userLevelCondition
                            } else {

                                coinUserMinute * 100 / coinCount
                            }
                            )
                    )
                } else {
                    updateProgressBar(false)
                }

                var targetMoneyStr: String? = when {
                    canWithdrawCoinCount && !preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode("", "") + lastWithdrawUserMinute + ""
                    }
                    canWithdrawAnswerCount && !preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode("", "") + lastWithdrawCoinCount + ""
                    }
                    canWithdrawUserMinute && !preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode("", "") + coinCount + StringDecoder.decode("", "")
                    }
                    canWithdrawSpeedCoinCount && preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode("", "") + lastWithdrawAnswerCondition + ""
                    }

                    canWithdrawSpeedUserMinute && preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode("", "") + lastWithdrawAnswerCount + StringDecoder.decode("", "")
                    }
                    canWithdrawAnswer -> {

                        StringDecoder.decode("", "") + answerConditionConfig + ""
                    }
                    canWithdrawUserLogin -> {

                        StringDecoder.decode("", "") + userLoginDayCondition + ""
                    }
                    canWithdrawUserLevel -> {

                        StringDecoder.decode("", "") + userLevelCondition + ""
                    }
                    else -> {

                        StringDecoder.decode("", "") + coinCount + StringDecoder.decode("", "")
                    }
                }

                mViewBind.tvProgress.text = StringDecoder.decode("", "") + targetMoneyStr

                var curMoneyStr: String? = when {
                    canWithdrawCoinCount && !preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode(
                                "",
                                ""
                        ) + this.coinCount + StringDecoder.decode("", "")
                    }
                    canWithdrawAnswerCount && !preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode("", "") + currentCount + ""
                    }
                    canWithdrawUserMinute && !preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode("", "") + coinUserMinute + StringDecoder.decode(
                                "",
                                ""
                        )
                    }
                    canWithdrawSpeedCoinCount && preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) -> {

                        StringDecoder.decode("", "") + currentUserAnswerCount + ""
                    }

                    canWithdrawSpeedUserMinute && preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) -> {

                        StringDecoder.decode("", "") + lastWithdrawTime + StringDecoder.decode(
                                "",
                                ""
                        )
                    }
                    canWithdrawAnswer -> {

                        StringDecoder.decode("", "") + currentCount + ""
                    }
                    canWithdrawUserLogin -> {

                        StringDecoder.decode("", "") + adRewardCount + ""
                    }
                    canWithdrawUserLevel -> {

                        extractStatus.toString() + ""
                    }
                    else -> {

                        StringDecoder.decode("", "") + coinUserMinute + StringDecoder.decode(
                                "",
                                ""
                        )
                    }
                }

                mViewBind.tvProgressCount.text = StringDecoder.decode("", "") + curMoneyStr
            } else {
                if (selectedItem.showProgress == 1) {
                    updateProgressBar(true, 100)
                } else {
                    updateProgressBar(false)
                }
                if (coinCount != 0 && !preferenceUtil.getBooleanWithDefault(
                                StringDecoder.decode("", ""),
                                false
                        ) && canWithdraw
                ) {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode("", "") + coinCount + StringDecoder.decode(
                                    "",
                                    ""
                            )
                    mViewBind.tvProgressCount.text =
                            StringDecoder.decode("", "") + coinUserMinute + StringDecoder.decode(
                                    "",
                                    ""
                            )
                } else if (lastWithdrawUserMinute != 0 && !preferenceUtil.getBooleanWithDefault(
                                StringDecoder.decode("", ""),
                                false
                        ) && canWithdraw
                ) {
                    mViewBind.tvProgress.text = StringDecoder.decode("", "") + lastWithdrawUserMinute + ""
                    mViewBind.tvProgressCount.text =
                            StringDecoder.decode("", "") + this.coinCount + ""
                } else if (lastWithdrawCoinCount != 0 && !preferenceUtil.getBooleanWithDefault(
                                StringDecoder.decode("", ""),
                                false
                        ) && canWithdraw
                ) {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode("", "") + lastWithdrawCoinCount + ""
                    mViewBind.tvProgressCount.text =
                            StringDecoder.decode("", "") + currentCount + ""
                } else if (lastWithdrawAnswerCount != 0 && preferenceUtil.getBooleanWithDefault(
                                StringDecoder.decode("", ""),
                                false
                        ) && canWithdraw
                ) {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode("", "") + lastWithdrawAnswerCount + StringDecoder.decode(
                                    "",
                                    ""
                            )
                    mViewBind.tvProgressCount.text =
                            StringDecoder.decode("", "") + lastWithdrawTime + StringDecoder.decode(
                                    "",
                                    ""
                            )
                } else if (lastWithdrawAnswerCondition != 0 && preferenceUtil.getBooleanWithDefault(
                                StringDecoder.decode("", ""),
                                false
                        ) && canWithdraw
                ) {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode("", "") + (lastWithdrawCoinCount + lastWithdrawAnswerCondition) + ""
                    mViewBind.tvProgressCount.text =
                            StringDecoder.decode("", "") + currentCount + ""
                } else if (userLoginDayCondition != 0) {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode("", "") + userLevelCondition + ""
                    mViewBind.tvProgressCount.text = StringDecoder.decode("", "") + extractStatus + ""
                } else if (userLevelCondition != 0) {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode("", "") + userLoginDayCondition + ""
                    mViewBind.tvProgressCount.text = StringDecoder.decode("", "") + adRewardCount + ""
                } else if (answerConditionConfig != 0) {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode("", "") + answerConditionConfig + ""
                    mViewBind.tvProgressCount.text = StringDecoder.decode("", "") + currentCount + ""
                } else {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode(
                                    "",
                                    ""
                            ) + TextFormatter.formatSignificant(money.toString()) + ""
                    mViewBind.tvProgressCount.text = StringDecoder.decode("", "") + balance + ""
                }

                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }
}
