package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class DtzzMineFragment : BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(), WithdrawTipsDialog.OnBackCallback {
    private var rewardCount = 0 //激励视频观看次数
    private var bannerCount = 0 //banner观看次数
    private var answerCount: Int = 0  //问卷次数
    private var userLevel = 0  //用户等级
    private var continuationLoginDay = 0 //连续登录天数

    private var selectedMoney: Double = 0.0 //提现金额（选中的提现金额）


    private var currentMoney = 0.00 //当前已提现余额



    //兑换信息相关---------------------------------------------------------------------------
    private var canWithdraw = true //是否可以提现
    private var cashCount = 0 //提现次数

    private lateinit var withdrawAdapter: MineWithdrawAdapter //提现信息适配器



    private fun refreshWithdrawProgress() {
        if (!::withdrawAdapter.isInitialized) return
        if (withdrawAdapter.data == null) return
        mViewBind.defaultLayout.visibility = View.GONE
        mViewBind.progressLayout.visibility = View.VISIBLE

        // 选中状态的提现配置
        val withdrawInfoList = withdrawAdapter.data
        val withdrawInfo = withdrawInfoList.find { it.selected } // 寻找选中的提现配置

        if (withdrawInfo == null) return

        selectedMoney = withdrawInfo.money //要提现的金额


        mViewBind.tvProgressLabel.text = StringDecoder.decode("", "")
        mViewBind.tvProgressLabel2.text = StringDecoder.decode("", "")
        val maxMoney = withdrawInfo.money //要提现的金额
        mViewBind.tvWithdrawTitle.text = withdrawInfo.title
        mViewBind.tvWithdrawTitle2.text = withdrawInfo.title
        if (currentMoney < maxMoney) { //余额未达到提现金额时显示金额进度

            if (withdrawInfo.showProgress == 1) {
                val percent = (currentMoney * 100 / maxMoney).toInt()
                setProgressVisible2(true, percent)
            }else{
                setProgressVisible2(false)
            }

            mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${TextFormatter.formatSignificant(maxMoney.toString())}"
            mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${currentMoney}"

            mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${TextFormatter.formatSignificant(maxMoney.toString())}"
            mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${currentMoney}"

        } else { //显示限制条件

            val maxAnswerCount = withdrawInfo.answerCondition //问卷次数
            val maxContinueLoginDay = withdrawInfo.continuityLoginDayCondition //连续登录天数
            val maxUserLevel = withdrawInfo.userLevelCondition //用户等级

            val sp = KvCache
            val maxAdWatchTime = sp.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val maxAdWatchTimeOfMinute = sp.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60

            val maxRewardCount = sp.getIntWithDefault(StringDecoder.decode("", ""), 0)//激励视频要观看的总次数
            val maxBannerCount = sp.getIntWithDefault(StringDecoder.decode("", ""), 0) //banner广告要求观看次数
            val maxDtzzCount = sp.getIntWithDefault(StringDecoder.decode("", ""), 0) //点推赚赚活动的要求点击次数

            val maxDtzzWxTxCount = sp.getIntWithDefault(StringDecoder.decode("", ""), 0) //点推赚赚活动已完成的次数
            cashCount = sp.getIntWithDefault(StringDecoder.decode("", ""), 0) //提现次数


            sp.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val maxBackWatchTime = sp.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val maxBackWatchTimeOfMinute = sp.getIntWithDefault(StringDecoder.decode("",
                ""),
                0) / 60

            val maxBackWatchWxTime = sp.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val maxBackWatchWxTimeOfMinute = rewardCount - sp.getIntWithDefault(StringDecoder.decode("", ""), 0)

            val maxJumpWxTimes = sp.getInt(StringDecoder.decode("", ""))
            val maxJumpWeWxTimeOfMinute = sp.getInt(StringDecoder.decode("", "")) - sp.getInt(StringDecoder.decode("", ""))


            // 以下标记为1表示对应的提现条件尚未满足
            val isDtzzWatch: Int = if (maxDtzzWxTxCount < maxDtzzCount) 1 else 0
            val isAnswerWatch: Int = if (rewardCount < maxAnswerCount) 1 else 0
            val isLoginDayWatch: Int = if (continuationLoginDay < maxContinueLoginDay) 1 else 0
            val isUserLevelWatch: Int = if (userLevel < maxUserLevel) 1 else 0
            val isBannerWatch: Int = if (bannerCount < maxBannerCount) 1 else 0
            val isDefaultWatch: Int = if (rewardCount < maxRewardCount) 1 else 0
            val isBackWatch: Int = if (sp.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                0
            } else {
                if (maxAdWatchTimeOfMinute < maxAdWatchTime) 1 else 0
            }
            val isBackWatchWithWx: Int = if (sp.getBooleanWithDefault(StringDecoder.decode("", ""),
                    false)
            ) {
                if (maxBackWatchWxTimeOfMinute < maxBackWatchWxTime) 1 else 0
            } else {
                0
            }
            val isJumpWxWithWatch: Int = if (sp.getBooleanWithDefault(StringDecoder.decode("",
                    ""),
                    false)
            ) {
                if (maxBackWatchTimeOfMinute < maxBackWatchTime) 1 else 0
            } else {
                0
            }
            val isJumpToWxWithDtzz: Int =
                if (sp.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                    if (maxJumpWeWxTimeOfMinute < maxJumpWxTimes) 1 else 0
                } else {
                    0
                }


            val allCreditWatchTimes =
                (isDtzzWatch or isAnswerWatch or isLoginDayWatch or isUserLevelWatch or isBannerWatch or isDefaultWatch or isJumpToWxWithDtzz or isBackWatch or isJumpWxWithWatch).toInt()
            if (allCreditWatchTimes != 0) { //还有未满足的提现条件

                if (withdrawInfo.showProgress == 1) {
                    if (isDtzzWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                            ""),
                            false) && canWithdraw
                    ) {
                            val percent = (maxDtzzWxTxCount * 100 / maxDtzzCount)
                            setProgressVisible2(true, percent)
                    } else if (isBannerWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                            ""),
                            false) && canWithdraw
                    ) {
                            val percent = (bannerCount * 100 / maxBannerCount)
                            setProgressVisible2(true, percent)
                    } else if (isDefaultWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                            ""),
                            false) && canWithdraw
                    ) {
                            val percent = (rewardCount * 100 / maxRewardCount)
                            setProgressVisible2(true, percent)
                    } else if (isBackWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                            ""),
                            false) && canWithdraw
                    ) {
                            val percent = (maxAdWatchTimeOfMinute * 100 / maxAdWatchTime)
                            setProgressVisible2(true, percent)
                    } else if (isJumpToWxWithDtzz != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                            ""),
                            false) && canWithdraw
                    ) {
                            val percent = (maxJumpWeWxTimeOfMinute * 100 / maxBackWatchWxTime)
                            setProgressVisible2(true, percent)
                    } else if (isBackWatchWithWx != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                            ""),
                            false) && canWithdraw
                    ) {
                            val percent = (maxBackWatchWxTimeOfMinute * 100 / maxBackWatchWxTime)
                            setProgressVisible2(true, percent)
                    } else if (isJumpWxWithWatch != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                            ""),
                            false) && canWithdraw
                    ) {
                            val percent = (maxBackWatchTimeOfMinute * 100 / maxBackWatchTime)
                            setProgressVisible2(true, percent)
                    } else if (isAnswerWatch != 0) {
                            val percent = (answerCount * 100 / maxAnswerCount)
                            setProgressVisible2(true, percent)
                    } else if (isUserLevelWatch != 0) {
                            val percent = (userLevel * 100 / maxUserLevel)
                            setProgressVisible2(true, percent)
                    } else if (isLoginDayWatch != 0) {
                            val percent = (continuationLoginDay * 100 / maxContinueLoginDay)
                            setProgressVisible2(true, percent)
                    }else {
                        setProgressVisible2(true, maxAdWatchTimeOfMinute * 100 / maxAdWatchTime)
                    }
                }else{
                    setProgressVisible2(false)
                }

                // 要求达到的值
                if (isDtzzWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxDtzzWxTxCount}${StringDecoder.decode("", "")}${maxDtzzCount}${StringDecoder.decode("",
                            "")}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxDtzzWxTxCount}${StringDecoder.decode("", "")}${maxDtzzCount}${StringDecoder.decode("", "")}"
                } else if (isBannerWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBannerCount}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBannerCount}"
                } else if (isDefaultWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxRewardCount}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxRewardCount}"
                } else if (isBackWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("", ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTime}${StringDecoder.decode("",
                            "")}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTime}${StringDecoder.decode("", "")}"
                } else if (isJumpToWxWithDtzz != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxJumpWeWxTimeOfMinute}${StringDecoder.decode("", "")}${maxJumpWxTimes}${StringDecoder.decode("",
                            "")}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxJumpWeWxTimeOfMinute}${StringDecoder.decode("", "")}${maxJumpWxTimes}${StringDecoder.decode("", "")}"
                } else if (isBackWatchWithWx != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchWxTime}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchWxTime}"
                } else if (isJumpWxWithWatch != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchTime}${StringDecoder.decode("",
                            "")}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchTime}${StringDecoder.decode("", "")}"
                } else if (isAnswerWatch != 0) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAnswerCount}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAnswerCount}"
                } else if (isLoginDayWatch != 0) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxContinueLoginDay}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxContinueLoginDay}"
                } else if (isUserLevelWatch != 0) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxUserLevel}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxUserLevel}"
                } else {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTime}${StringDecoder.decode("",
                            "")}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTime}${StringDecoder.decode("", "")}"
                }


                // 当前已达到的值
                if (isDtzzWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxDtzzWxTxCount}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxDtzzWxTxCount}"
                } else if (isBannerWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${bannerCount}${StringDecoder.decode("", "")}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${bannerCount}${StringDecoder.decode("", "")}"
                } else if (isDefaultWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${rewardCount}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${rewardCount}"
                } else if (isBackWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("", ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                } else if (isJumpToWxWithDtzz != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false)
                ) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxJumpWeWxTimeOfMinute}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxJumpWeWxTimeOfMinute}"
                } else if (isBackWatchWithWx != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false)
                ) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchWxTimeOfMinute}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchWxTimeOfMinute}"
                } else if (isJumpWxWithWatch != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false)
                ) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                } else if (isAnswerWatch != 0) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${rewardCount}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${rewardCount}"
                } else if (isLoginDayWatch != 0) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${continuationLoginDay}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${continuationLoginDay}"
                } else if (isUserLevelWatch != 0) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${userLevel}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${userLevel}"
                } else {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                }

            } else { //提现条件都已满足

                if (withdrawInfo.showProgress == 1) {
                    setProgressVisible2(true, 100)
                }else{
                    setProgressVisible2(false)
                }

                if (maxAdWatchTime != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("", ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${maxAdWatchTime}${StringDecoder.decode("", "")}"
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${maxAdWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${maxAdWatchTime}${StringDecoder.decode("", "")}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${maxAdWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                } else if (maxBannerCount != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${maxBannerCount}"
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${bannerCount}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${maxBannerCount}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${bannerCount}"
                } else if (maxRewardCount != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${maxRewardCount}"
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${rewardCount}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${maxRewardCount}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${rewardCount}"
                } else if (maxBackWatchTime != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${maxBackWatchTime}${StringDecoder.decode("",
                            "")}"
                    mViewBind.tvCurrent.text =
                        "${StringDecoder.decode("", "")}${maxBackWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${maxBackWatchTime}${StringDecoder.decode("", "")}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${maxBackWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                } else if (maxBackWatchWxTime != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    val totalCount = maxRewardCount + maxBackWatchWxTime
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${totalCount}"
                    mViewBind.tvCurrent.text =
                        "${StringDecoder.decode("", "")}${rewardCount}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${totalCount}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${rewardCount}"
                } else if (maxContinueLoginDay != 0) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${maxContinueLoginDay}"
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${continuationLoginDay}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${maxContinueLoginDay}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${continuationLoginDay}"
                } else if (maxUserLevel != 0) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${maxUserLevel}"
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${userLevel}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${maxUserLevel}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${userLevel}"
                } else if (maxAnswerCount != 0) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${maxAnswerCount}"
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${rewardCount}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${maxAnswerCount}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${rewardCount}"
                } else { //没有其他条件时显示金额

                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${TextFormatter.formatSignificant(maxMoney.toString())}"
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${currentMoney}"

                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${TextFormatter.formatSignificant(maxMoney.toString())}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${currentMoney}"
                }

                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }


        }


    }

}
