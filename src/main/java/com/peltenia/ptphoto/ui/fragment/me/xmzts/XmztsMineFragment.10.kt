package com.peltenia.ptphoto.ui.fragment.me.xmzts

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class XmztsMineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {
    private var selectedMoney = 0.0
    // 签到次数
    private var adCountdown = 0
    private var answerCount = 0
    private var pendingCount = 0
    // Withdrawal configuration
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var balance = 0.0
    // Gates the invite, ad, gold and answer-pass conditions
    private var extraConditionsEnabled = false
    private var currentWechatInviteCount = 0
    private var userLevel = 0

    /**
     * 刷新提现portal
     */
    private fun refreshWithdrawView() {
        if (!::withdrawAdapter.isInitialized) return
        if (withdrawAdapter.data ==null) return
        //1.得到选择的提现配置
        val selectedConfig: ExtractConfig = withdrawAdapter.data.firstOrNull {
            it.selected
        }?: return

        //2.读取信息
        //金额
        selectedMoney = selectedConfig.money
        getMViewBind().moneyText.text = StringDecoder.decode("", "")

        //info1
        val money = selectedConfig.money

        getMViewBind().titleText.text =  selectedConfig.title

        //3.判断操作
        if (balance < money){
            //4.0 余额 < 提现条件 当前余额/提现条件
            //余额
            if (selectedConfig.showProgress == 1) {
                setProgressBar(true, (balance * 100 / money).toInt())
            } else {
                setProgressBar(false)
            }

            getMViewBind().conditionText.text = StringDecoder.decode("", "")+ TextFormatter.instance.formatSignificant(money.toString()) +""
            getMViewBind().detailText.text = StringDecoder.decode("", "")+balance+""

        }else{
            //临时todo 直接依次判断看哪个条件不符合，再显示进度相关信息
            val answerCondition = selectedConfig.answerCondition
            val continuityLoginDayCondition = selectedConfig.continuityLoginDayCondition
            val userLevelCondition = selectedConfig.userLevelCondition

            val adWithdrawalCountdown = KvCache.instance.getIntWithDefault(
                StringDecoder.decode("", ""), 0
            )
            val currentAdWithdrawalCountdown = KvCache.instance.getIntWithDefault(
                StringDecoder.decode("", ""), 0
            ) / 60
            val currentWechatStubleCount =
                KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val wechatInviteCount = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)

            val goldWithdrawalCountdown = KvCache.instance.getIntWithDefault(
                StringDecoder.decode("", ""), 0
            )
            val currentGoldWithdrawalCountdown = KvCache.instance.getIntWithDefault(
                StringDecoder.decode("", ""), 0
            ) / 60

            val currentAnswerPassPendingCount =
                KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val currentAnswerPassPendingCount111 = pendingCount - KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)

            // 1 marks a condition that is not met yet
            val currentAnswerCount: Int = if (pendingCount < answerCondition) 1 else 0
            val currentSignInCount: Int = if (adCountdown < continuityLoginDayCondition) 1 else 0//登录天数
            val currentGradeCount: Int = if (userLevel < userLevelCondition) 1 else 0//用户等级
            val currentWechatInviteCount1: Int = if (currentWechatInviteCount < wechatInviteCount) 1 else 0
            val currentWechatStubleCount1: Int = if (pendingCount < currentWechatStubleCount) 1 else 0
            val currentAdWithdrawalCountdown1: Int =
                if ( KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false )) 0else if( currentAdWithdrawalCountdown< adWithdrawalCountdown) 1 else 0
            val currentAdWithdrawalCountdown11: Int =
                if (currentAnswerPassPendingCount111 < currentAnswerPassPendingCount) 1 else 0

            val currentGoldWithdrawalCountdown1: Int =
                if (currentGoldWithdrawalCountdown< goldWithdrawalCountdown) 1 else 0


            //最终显示的进度条信息
            val condition: String
            val detail: String
            // The answer-pass condition does not take part in this check
            if (currentWechatInviteCount1+currentWechatStubleCount1+currentAdWithdrawalCountdown1+currentAnswerCount + currentSignInCount + currentGradeCount
                + currentGoldWithdrawalCountdown1 != 0) {
                //4.1 提现条件 < 配置限制

                if ( selectedConfig.showProgress == 1) {
                    //当前极限为邀请微信值
                    val progress = if (currentWechatInviteCount1 != 0 && !KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) currentWechatInviteCount * 100 / wechatInviteCount
                    //当前极限为稍后微信值
                    else if (currentWechatStubleCount1 != 0 && !KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) pendingCount * 100 / currentWechatStubleCount
                    //当前极限为观看广告值
                    else if (currentAdWithdrawalCountdown1 != 0 && !KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) currentAdWithdrawalCountdown * 100 / adWithdrawalCountdown
                    else if (currentAdWithdrawalCountdown11 != 0 && KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) currentAnswerPassPendingCount111 * 100 / currentAnswerPassPendingCount
                    //当前极限为金币广告值
                    else if (currentGoldWithdrawalCountdown1 != 0 && KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) currentGoldWithdrawalCountdown * 100 / goldWithdrawalCountdown

                    else if (currentAnswerCount != 0) answerCount * 100 / answerCondition
                    else if (currentSignInCount != 0) adCountdown * 100 / continuityLoginDayCondition
                    else if (currentGradeCount != 0) userLevel * 100 / userLevelCondition else currentAdWithdrawalCountdown * 100 / adWithdrawalCountdown
                    setProgressBar(true, progress)
                } else {
                    //不显示进度
                    setProgressBar(false)

                }
                //当前极限为邀请微信值
                condition = if (currentWechatInviteCount1 != 0 && !KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) StringDecoder.decode("", "")+wechatInviteCount+""
                else if (currentWechatStubleCount1 != 0 && !KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) StringDecoder.decode("", "")+currentWechatStubleCount+""
                //当前极限为观看广告值
                else if (currentAdWithdrawalCountdown1 != 0 && !KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) StringDecoder.decode("", "")+adWithdrawalCountdown+StringDecoder.decode("", "")
                else if (currentAdWithdrawalCountdown11 != 0 && KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false) && extraConditionsEnabled) StringDecoder.decode("", "")+currentAnswerPassPendingCount+""
                else if (currentGoldWithdrawalCountdown1 != 0 && KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) StringDecoder.decode("", "")+goldWithdrawalCountdown+StringDecoder.decode("", "")
                else if (currentAnswerCount != 0) StringDecoder.decode("", "")+answerCondition+""
                else if (currentSignInCount != 0) StringDecoder.decode("", "")+continuityLoginDayCondition+""
                else if (currentGradeCount != 0) StringDecoder.decode("", "")+userLevelCondition + "" else StringDecoder.decode("", "")+adWithdrawalCountdown + StringDecoder.decode("", "")
                getMViewBind().conditionText.text = StringDecoder.decode("", "")+condition

                detail = if (currentWechatInviteCount1 != 0 && !KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) StringDecoder.decode("", "")+currentWechatInviteCount+StringDecoder.decode("", "")
                else if (currentWechatStubleCount1 != 0 && !KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) StringDecoder.decode("", "")+pendingCount+""
                else if (currentAdWithdrawalCountdown1 != 0 && !KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) StringDecoder.decode("", "")+currentAdWithdrawalCountdown+StringDecoder.decode("", "")
                else if (currentAdWithdrawalCountdown11 != 0 && KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false)) StringDecoder.decode("", "")+currentAnswerPassPendingCount111+""
                else if (currentGoldWithdrawalCountdown1 != 0 && KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false)) StringDecoder.decode("", "")+currentGoldWithdrawalCountdown+StringDecoder.decode("", "")
                else if (currentAnswerCount != 0) StringDecoder.decode("", "")+pendingCount + ""
                else if (currentSignInCount != 0) StringDecoder.decode("", "")+adCountdown + ""
                else if (currentGradeCount != 0) userLevel.toString() + "" else StringDecoder.decode("", "")+currentAdWithdrawalCountdown+StringDecoder.decode("", "")
                getMViewBind().detailText.text = StringDecoder.decode("", "")+detail
            } else{
                if (selectedConfig.showProgress == 1) {
                    setProgressBar(true, 100)

                }else{
                    //不显示进度
                    setProgressBar(false)
                }
                if (adWithdrawalCountdown != 0 && !KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) {
                    getMViewBind().conditionText.text = StringDecoder.decode("", "")+adWithdrawalCountdown+StringDecoder.decode("", "")
                    getMViewBind().detailText.text = StringDecoder.decode("", "")+currentAdWithdrawalCountdown+StringDecoder.decode("", "")

                } else if (wechatInviteCount != 0 && !KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) {getMViewBind().conditionText.text = StringDecoder.decode("", "")+wechatInviteCount+""
                getMViewBind().detailText.text = StringDecoder.decode("", "")+currentWechatInviteCount+""

                } else if (currentWechatStubleCount != 0 && !KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) {
                    getMViewBind().conditionText.text = StringDecoder.decode("", "")+currentWechatStubleCount+""
                    getMViewBind().detailText.text = StringDecoder.decode("", "")+pendingCount+""

                }else if (goldWithdrawalCountdown != 0 && KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) {
                    getMViewBind().conditionText.text = StringDecoder.decode("", "")+goldWithdrawalCountdown+StringDecoder.decode("", "")
                    getMViewBind().detailText.text = StringDecoder.decode("", "")+currentGoldWithdrawalCountdown+StringDecoder.decode("", "")

                }else if (currentAnswerPassPendingCount != 0 && KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),false) && extraConditionsEnabled) {
                    getMViewBind().conditionText.text = StringDecoder.decode("", "")+(currentWechatStubleCount + currentAnswerPassPendingCount)+""
                    getMViewBind().detailText.text = StringDecoder.decode("", "")+pendingCount+""

                }  else if (continuityLoginDayCondition != 0) {
                    getMViewBind().conditionText.text = StringDecoder.decode("", "")+userLevelCondition+""
                    getMViewBind().detailText.text = StringDecoder.decode("", "")+userLevel+""

                } else if (userLevelCondition != 0) {
                    getMViewBind().conditionText.text = StringDecoder.decode("", "")+continuityLoginDayCondition+""
                    getMViewBind().detailText.text = StringDecoder.decode("", "")+adCountdown+""


                } else if (answerCondition != 0) {
                    getMViewBind().conditionText.text = StringDecoder.decode("", "")+answerCondition+""
                    getMViewBind().detailText.text = StringDecoder.decode("", "")+pendingCount+""

                } else {
                    getMViewBind().conditionText.text  = StringDecoder.decode("","")+TextFormatter.instance.formatSignificant(money.toString())+""
                    getMViewBind().detailText.text =StringDecoder.decode("", "")+balance+""

                }
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }


}
