package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.databinding.FragmentCgybMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class CgybMineFragment : BaseFragment1<MineViewModel, FragmentCgybMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var selectedMoney = 0.0
    private var cachedAmount = 0.0
    private var answerProgress = 0
    private var currentStep = 0
    private var extractStatus = 0
    private var cashType = 0
    private var answerCount = 0
    private var canWithdraw = false
    private fun updateWithdrawView() {
        if (!::withdrawAdapter.isInitialized) {
            return
        }
        if (withdrawAdapter.data == null) {
            return
        }
        mViewBind.withdrawInfoLayout.visibility = View.VISIBLE
        var config: ExtractConfig? = null
        for (bean in withdrawAdapter.data) {
            if (bean.selected) {
                config = bean
                break
            }
        }
        if (config == null) {
            return
        }
        selectedMoney = config.money
        mViewBind.tvWithdrawLabel.text = StringDecoder.decode("", "")
        val amount = config.money
        mViewBind.tvConfigTitle.text = config.title
        if (cachedAmount < amount) {
            if (config.showProgress == 1) {
                val progress = (cachedAmount * 100 / amount).toInt()
                updateProgress(true, progress)
            } else {
                updateProgress(false)
            }
            mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + TextFormatter.instance
                .formatSignificant(
                    "" + amount
                ) + ""
            mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + cachedAmount + ""
        } else {
            val answerCondition = config.answerCondition
            val continuityLoginDayCondition = config.continuityLoginDayCondition
            val userLevelCondition = config.userLevelCondition
            val kvCache = KvCache.instance
            // Stored targets and counters; time values are stored in seconds and shown in minutes
            val timeTarget = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val timeMinutes = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
            val answerTarget = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val cashTypeTarget = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val countTarget = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val storedCount = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val storedValue = kvCache.getInt(StringDecoder.decode("", ""))
            val storedValueTarget = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val limitedTimeTarget = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val limitedMinutes = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
            val limitedAnswerTarget = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val limitedAnswers = answerCount - kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val limitedCountTarget = kvCache.getInt(StringDecoder.decode("", ""))
            val limitedCount = kvCache.getInt(StringDecoder.decode("", "")) - kvCache.getInt(
                StringDecoder.decode("", "")
            )
            // Each flag tells whether one withdrawal condition is still unmet
            val belowCountTarget = storedCount < countTarget
            val belowAnswerCondition = answerCount < answerCondition
            val belowLoginDays = extractStatus < continuityLoginDayCondition
            val belowUserLevel = currentStep < userLevelCondition
            val belowCashTypeTarget = cashType < cashTypeTarget
            val belowStoredValueTarget = storedValue < storedValueTarget
            val belowAnswerTarget = answerCount < answerTarget
            val belowTimeTarget = !kvCache.getBooleanWithDefault(
                StringDecoder.decode("", ""), false
            ) && timeMinutes < timeTarget
            val belowLimitedAnswerTarget = if (kvCache.getBooleanWithDefault(
                    StringDecoder.decode("", ""), false
                )
            ) limitedAnswers < limitedAnswerTarget else false
            val belowLimitedTimeTarget = if (kvCache.getBooleanWithDefault(
                    StringDecoder.decode("", ""), false
                )
            ) limitedMinutes < limitedTimeTarget else false
            val belowLimitedCountTarget = if (kvCache.getBooleanWithDefault(
                    StringDecoder.decode("", ""), false
                )
            ) limitedCount < limitedCountTarget else false
            if (belowCountTarget || belowAnswerCondition || belowLoginDays || belowStoredValueTarget || belowUserLevel || belowCashTypeTarget || belowAnswerTarget || belowLimitedCountTarget || belowTimeTarget || belowLimitedTimeTarget) {
                if (config.showProgress == 1) {
                    val progress = if (belowCountTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        storedCount * 100 / countTarget
                    } else if (belowCashTypeTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        cashType * 100 / cashTypeTarget
                    } else if (belowStoredValueTarget) {
                        storedValue * 100 / storedValueTarget
                    } else if (belowAnswerTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        answerCount * 100 / answerTarget
                    } else if (belowTimeTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        timeMinutes * 100 / timeTarget
                    } else if (belowLimitedCountTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        limitedCount * 100 / limitedAnswerTarget
                    } else if (belowLimitedAnswerTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        limitedAnswers * 100 / limitedAnswerTarget
                    } else if (belowLimitedTimeTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        limitedMinutes * 100 / limitedTimeTarget
                    } else if (belowAnswerCondition) {
                        answerProgress * 100 / answerCondition
                    } else if (belowUserLevel) {
                        currentStep * 100 / userLevelCondition
                    } else if (belowLoginDays) {
                        extractStatus * 100 / continuityLoginDayCondition
                    } else {
                        timeMinutes * 100 / timeTarget
                    }
                    updateProgress(true, progress)
                } else {
                    updateProgress(false)
                }
                val mString =
                    if (belowCountTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + storedCount + StringDecoder.decode("", "") + countTarget + StringDecoder.decode("", "")
                    } else if (belowCashTypeTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + cashTypeTarget + ""
                    } else if (belowStoredValueTarget) {
                        StringDecoder.decode("", "") + storedValueTarget + ""
                    } else if (belowAnswerTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + answerTarget + ""
                    } else if (belowTimeTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + timeTarget + StringDecoder.decode("", "")
                    } else if (belowLimitedCountTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + limitedCount + StringDecoder.decode("", "") + limitedCountTarget + StringDecoder.decode("", "")
                    } else if (belowLimitedAnswerTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + limitedAnswerTarget + ""
                    } else if (belowLimitedTimeTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + limitedTimeTarget + StringDecoder.decode("", "")
                    } else if (belowAnswerCondition) {
                        StringDecoder.decode("", "") + answerCondition + ""
                    } else if (belowLoginDays) {
                        StringDecoder.decode("", "") + continuityLoginDayCondition + ""
                    } else if (belowUserLevel) {
                        StringDecoder.decode("", "") + userLevelCondition + ""
                    } else {
                        StringDecoder.decode("", "") + timeTarget + StringDecoder.decode("", "")
                    }
                mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + mString
                val value =
                    if (belowCountTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + storedCount + ""
                    } else if (belowCashTypeTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + cashType + StringDecoder.decode("", "")
                    } else if (belowStoredValueTarget) {
                        StringDecoder.decode("", "") + storedValue + ""
                    } else if (belowAnswerTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + answerCount + ""
                    } else if (belowTimeTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + timeMinutes + StringDecoder.decode("", "")
                    } else if (belowLimitedCountTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        )
                    ) {
                        StringDecoder.decode("", "") + limitedCount + ""
                    } else if (belowLimitedAnswerTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        )
                    ) {
                        StringDecoder.decode("", "") + limitedAnswers + ""
                    } else if (belowLimitedTimeTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        )
                    ) {
                        StringDecoder.decode("", "") + limitedMinutes + StringDecoder.decode("", "")
                    } else if (belowAnswerCondition) {
                        StringDecoder.decode("", "") + answerCount + ""
                    } else if (belowLoginDays) {
                        StringDecoder.decode("", "") + extractStatus + ""
                    } else if (belowUserLevel) {
                        currentStep.toString() + ""
                    } else {
                        StringDecoder.decode("", "") + timeMinutes + StringDecoder.decode("", "")
                    }
                mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + value
            } else {
                if (config.showProgress == 1) {
                    updateProgress(true, 100)
                } else {
                    updateProgress(false)
                }
                if (config.showProgress == 1) { // 显示进度
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "")
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "")
                    return
                }
                if (timeTarget != 0 && !kvCache.getBooleanWithDefault(
                        StringDecoder.decode("", ""), false
                    ) && canWithdraw
                ) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + timeTarget + StringDecoder.decode("", "")
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + timeMinutes + StringDecoder.decode("", "")
                } else if (cashTypeTarget != 0 && !kvCache.getBooleanWithDefault(
                        StringDecoder.decode("", ""), false
                    ) && canWithdraw
                ) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + cashTypeTarget + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + cashType + ""
                } else if (storedValueTarget != 0) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + storedValueTarget + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + storedValue + ""
                } else if (answerTarget != 0 && !kvCache.getBooleanWithDefault(
                        StringDecoder.decode("", ""), false
                    ) && canWithdraw
                ) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + answerTarget + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + answerCount + ""
                } else if (limitedTimeTarget != 0 && kvCache.getBooleanWithDefault(
                        StringDecoder.decode("", ""), false
                    ) && canWithdraw
                ) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + limitedTimeTarget + StringDecoder.decode("", "")
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + limitedMinutes + StringDecoder.decode("", "")
                } else if (limitedAnswerTarget != 0 && kvCache.getBooleanWithDefault(
                        StringDecoder.decode("", ""), false
                    ) && canWithdraw
                ) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + (answerTarget + limitedAnswerTarget) + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + answerCount + ""
                } else if (continuityLoginDayCondition != 0) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + continuityLoginDayCondition + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + extractStatus + ""
                } else if (userLevelCondition != 0) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + userLevelCondition + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + currentStep + ""
                } else if (answerCondition != 0) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + answerCondition + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + answerCount + ""
                } else {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + TextFormatter.instance
                        .formatSignificant(
                            "" + amount
                        ) + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + cachedAmount + ""
                }
                LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }
}
