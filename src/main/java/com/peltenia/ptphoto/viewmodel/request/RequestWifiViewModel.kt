/*
 * Wraps reward, lottery, task and withdrawal calls on httpRequestCoroutine and publishes each
 * result into its own MutableLiveData for the UI to observe. Each public request method hands a
 * suspend block to the JetpackMvvm request extension. That extension runs the block and passes the
 * unwrapped data to a success lambda, or the failure to an error lambda. Most success lambdas
 * store the data. Most error lambdas store null and pass a decoded label plus the failure message
 * to u3bfOu3bfu39f0.ΟoΟΟo, so observers must read null as failure. A few flows publish Booleans
 * instead, and requestCoinWithdrawConfig reworks its response before it publishes a list.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.ActivityRuleBean
import com.peltenia.ptphoto.data.model.bean.AddTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.AddWithdrawlTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.BigWheelDrawFeedbackDataBean
import com.peltenia.ptphoto.data.model.bean.CoinRewardBean
import com.peltenia.ptphoto.data.model.bean.CommonWithdrawlLimitNumberBean
import com.peltenia.ptphoto.data.model.bean.CommonWithdrawlUserDataBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.LimitedTimeTaskBean
import com.peltenia.ptphoto.data.model.bean.LotteryPhoneAddressBean
import com.peltenia.ptphoto.data.model.bean.LotteryPhoneResultBean
import com.peltenia.ptphoto.data.model.bean.LotteryPhoneStatusBean
import com.peltenia.ptphoto.data.model.bean.OneWithdrawlResultBean
import com.peltenia.ptphoto.data.model.bean.OneWithdrawlStatusBean
import com.peltenia.ptphoto.data.model.bean.ShakeRedCashRewardBean
import com.peltenia.ptphoto.data.model.bean.ShakeRedInfoBean
import com.peltenia.ptphoto.data.model.bean.ShakeRedOtherTaskInfoBean
import com.peltenia.ptphoto.data.model.bean.ShakeRedWithdrawlRewardBean
import com.peltenia.ptphoto.data.model.bean.ShakeRedWithdrawlTaskBean
import com.peltenia.ptphoto.data.model.bean.ShakeRewardRecordBean
import com.peltenia.ptphoto.data.model.bean.TurntableRedEnvelopeTaskStatusDataBean
import com.peltenia.ptphoto.data.model.bean.WifiLotteResultBean
import com.peltenia.ptphoto.data.model.bean.WithdrawlRandowResultBean
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * All mutable state here lives in the LiveData fields below. A request method writes only the
 * fields named in its own callbacks, so a screen observes the field that matches the method it
 * calls.
 */
class RequestWifiViewModel : BaseViewModel() {

    /**
     * Returns a suspend lambda instead of running the call. The network call happens only when
     * request invokes the lambda, so calling this factory alone sends nothing.
     * requestAddLotteryPhoneNum passes its draw value here as type.
     */
    fun addLotteryPhoneNum(type: Int) = suspend {
        httpRequestCoroutine.addLotteryPhoneNumber(type)
    }

    /**
     * Same factory pattern; requestAddTaskProgress passes the returned lambda straight to request.
     */
    fun addTaskProgress() = suspend { httpRequestCoroutine.addTaskProgress() }

    /**
     * Lambda factory consumed by requestAddWithdrawlTaskProgress; its result goes to
     * addWithdrawlProgressData.
     */
    fun addWithdrawlTaskProgress() = suspend { httpRequestCoroutine.addWithdrawlTaskProgress() }

    /**
     * amount and payType are requestCommonWithdrawl's balance and type, forwarded unchanged with
     * no range check in this class.
     */
    fun commonWithdrawl(amount: Double, payType: Int) = suspend { httpRequestCoroutine.commonWithdrawl(amount, payType) }

    /**
     * requestForgoReward consumes this lambda, and the response data is never read; only
     * completion matters.
     */
    fun forgoReward() = suspend { httpRequestCoroutine.forgoReward() }

    /**
     * requestActivityRule passes its taskCode in as ruleType for getActivityRuleConfig.
     */
    fun getActivityRule(ruleType: String) = suspend { httpRequestCoroutine.getActivityRuleConfig(ruleType) }

    /**
     * Spells out the function type that the other factories leave to inference; request needs a
     * suspend lambda returning a BaseResponse so it can unwrap the bean.
     */
    fun getBigTurntableTaskStatus(): suspend () -> BaseResponse<TurntableRedEnvelopeTaskStatusDataBean> {
        return { httpRequestCoroutine.getBigTurntableTaskStatus() }
    }

    /**
     * These private suspend helpers are only called inside lambdas given to request, so they run
     * in request's coroutine rather than when the public method is called.
     */
    private suspend fun getTaskStatus() = httpRequestCoroutine.getTaskStatus()

    private suspend fun getLotteryAddress() = httpRequestCoroutine.getLotteryAddress()

    /**
     * The three address strings are sent as given; blank or malformed values are not checked here.
     */
    private suspend fun getUpdateLotteryAddress(addressName: String, phone: String, address: String) =
        httpRequestCoroutine.updateLotteryAddress(addressName, phone, address)

    /**
     * addTaskProgressData takes the response to adding progress and taskStatusData takes the plain
     * status query. Both use AddTaskProgressBean and both become null on failure.
     */
    val addTaskProgressData = MutableLiveData<AddTaskProgressBean>()
    val taskStatusData = MutableLiveData<AddTaskProgressBean>()

    /**
     * Both share WifiLotteResultBean. requestPrizeDrawAmount fills prizeDrawAmountData and
     * requestPrizeReward fills prizeRewardData.
     */
    val prizeDrawAmountData = MutableLiveData<WifiLotteResultBean>()
    val prizeRewardData = MutableLiveData<WifiLotteResultBean>()
    /**
     * requestForgoReward sets this to true on success and on failure, so it marks that the call
     * finished, not how it went.
     */
    val forgoRewardData = MutableLiveData<Boolean>()

    /**
     * Shares a type with withdrawlTaskStatusData, which requestRandomWithdrawlTaskStatus fills;
     * this one is filled only by requestAddWithdrawlTaskProgress.
     */
    val addWithdrawlProgressData = MutableLiveData<AddWithdrawlTaskProgressBean>()
    val withdrawlTaskStatusData = MutableLiveData<AddWithdrawlTaskProgressBean>()

    /**
     * requestRandomWithdrawlResult fills the result field and requestRandomWithdrawlReward fills
     * the reward field; both hold the same bean type.
     */
    val randomWithdrawlResultData = MutableLiveData<WithdrawlRandowResultBean>()
    val randomWithdrawlRewardData = MutableLiveData<WithdrawlRandowResultBean>()

    /**
     * Status, result and reward of the one-withdrawal flow are fed by requestOneWithdrawlStatus,
     * requestOneWithdrawlResult and requestOneWithdrawlReward; the last two share
     * OneWithdrawlResultBean.
     */
    val oneWithdrawlStatusData = MutableLiveData<OneWithdrawlStatusBean>()
    val oneWithdrawlResultData = MutableLiveData<OneWithdrawlResultBean>()
    val oneWithdrawlRewardData = MutableLiveData<OneWithdrawlResultBean>()

    /**
     * Filled by requestLimitTaskStatus, and null after a failure.
     */
    val limitedTimeTaskData = MutableLiveData<LimitedTimeTaskBean>()

    /**
     * requestCoinLimitedReward and requestCoinNoLimitedReward each write only their own field,
     * though both carry CoinRewardBean.
     */
    val coinLimitedRewardData = MutableLiveData<CoinRewardBean>()
    val coinNoLimitedRewardData = MutableLiveData<CoinRewardBean>()

    val lotteryPhoneStatusData = MutableLiveData<LotteryPhoneStatusBean>()
    /**
     * A Boolean rather than a bean. requestAddLotteryPhoneNum sets true on success or on one
     * exactly matched error message, and false on any other failure.
     */
    val lotteryPhoneAddedData = MutableLiveData<Boolean>()
    val lotteryPhoneResultData = MutableLiveData<LotteryPhoneResultBean>()
    /**
     * Written by both updateLotteryAddress and refreshLotteryAddress. Whichever response arrives
     * last wins, and a failure of either clears it to null.
     */
    val lotteryPhoneAddressData = MutableLiveData<LotteryPhoneAddressBean>()
    val activityRuleData = MutableLiveData<ActivityRuleBean>()
    /**
     * Only requestCoinWithdrawConfig writes this, and only on success. A failed or skipped request
     * leaves the previous list in place.
     */
    val extractConfigListData = MutableLiveData<ArrayList<ExtractConfig>>()

    val shakeRedInfoData = MutableLiveData<ShakeRedInfoBean>()
    /**
     * Three fields share ShakeRedCashRewardBean. This one is filled by requestShakeCashReward, the
     * next by requestRedPacketShakeReward, and shakeRedOtherTaskRewardData by
     * requestShakeRedOtherTaskReward.
     */
    val shakeRedCashRewardData = MutableLiveData<ShakeRedCashRewardBean>()
    val shakeRedEnvelopeRewardData = MutableLiveData<ShakeRedCashRewardBean>()
    val shakeRedOtherTaskInfoData = MutableLiveData<ShakeRedOtherTaskInfoBean>()
    val shakeRedOtherTaskRewardData = MutableLiveData<ShakeRedCashRewardBean>()
    /**
     * requestShakeRedWithdrawTask fills the task and requestShakeRedWithdrawlReward fills the
     * reward.
     */
    val shakeRedWithdrawlTaskData = MutableLiveData<ShakeRedWithdrawlTaskBean>()
    val shakeRedWithdrawlRewardData = MutableLiveData<ShakeRedWithdrawlRewardBean>()
    val shakeRewardRecordData = MutableLiveData<ShakeRewardRecordBean>()


    /**
     * Config and user data are separate queries. Each becomes null on failure.
     */
    val commonWithdrawlLimitData = MutableLiveData<CommonWithdrawlLimitNumberBean>()
    val commonWithdrawlUserData = MutableLiveData<CommonWithdrawlUserDataBean>()
    /**
     * Follows the same true/false rule as lotteryPhoneAddedData, set by requestCommonWithdrawl.
     */
    val commonWithdrawlResultData = MutableLiveData<Boolean>()


    /**
     * Filled by requestBigTurntableTaskStatus; null after a failure.
     */
    val bigTurntableTaskStatusData = MutableLiveData<TurntableRedEnvelopeTaskStatusDataBean>()

    /**
     * Set by requestBigWheelRaffle only.
     */
    val bigWheelDrawFeedbackData = MutableLiveData<BigWheelDrawFeedbackDataBean>()


    //大转盘抽奖
    fun requestBigWheelRaffle() {
        // Unlike most error paths in this class, a failed raffle only clears
        // bigWheelDrawFeedbackData and calls no logger.
        request(
            {
                getBigWheelRaffle()
            },
            {
                bigWheelDrawFeedbackData.value = it

            },
            {
                bigWheelDrawFeedbackData.value = null
            }, false
        )
    }
    //大转盘任务获取
    fun requestBigTurntableTaskStatus() {
        // Passes the factory's lambda directly. A failure clears the status to null without
        // logging.
        request(
            getBigTurntableTaskStatus(),
            {
                bigTurntableTaskStatusData.value = it

            },
            {
                bigTurntableTaskStatusData.value = null
            }, false
        )
    }
    fun requestActivityRule(taskCode: String) {
        request(
            getActivityRule(taskCode),
            {
                activityRuleData.value = it

            },
            {
                activityRuleData.value = null
                // The log text is a decoded prefix joined to the failure message. String
                // concatenation turns a null message into the text null, so this never throws on a
                // missing message.
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestLotteryPhoneStatus() {
        request(
            {
                // Fills lotteryPhoneStatusData, which requestLotteryPhoneResult and the address
                // methods complement with separate fields.
                getLotteryPhoneStatus()
            },
            {
                lotteryPhoneStatusData.value = it

            },
            {
                lotteryPhoneStatusData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestShakeRewardRecord() {
        request(
            {
                // Fills shakeRewardRecordData, or null on failure.
                getShakeRewardRecord()
            },
            {
                shakeRewardRecordData.value = it

            },
            {
                shakeRewardRecordData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestCommonWithdrawlConfig() {
        request(
            {
                // Loads the limits into commonWithdrawlLimitData; requestCommonWithdrawlUserData
                // loads the user side separately.
                getCommonWithdrawlConfig()
            },
            {
                commonWithdrawlLimitData.value = it

            },
            {
                commonWithdrawlLimitData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestCommonWithdrawlUserData() {
        request(
            {
                getCommonWithdrawlUserData()
            },
            {
                commonWithdrawlUserData.value = it

            },
            {
                commonWithdrawlUserData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestAddLotteryPhoneNum(draw: Int) {
        request(
            addLotteryPhoneNum(draw),
            {
                lotteryPhoneAddedData.value = true

            },
            {
                // Compares errorMsg with one decoded string. An exact match is reported as true,
                // as if the add had succeeded; any other message gives false. In both cases the
                // failure is also logged below.
                if (it.errorMsg == StringDecoder.decode("", "")) {
                    lotteryPhoneAddedData.value = true
                } else {
                    lotteryPhoneAddedData.value = false
                }
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestCommonWithdrawl(balance: Double, type: Int) {
        request(
            commonWithdrawl(balance, type),
            {
                commonWithdrawlResultData.value = true

            },
            {
                // Uses the same exact-match rule as requestAddLotteryPhoneNum, but nothing is
                // logged, so a false result carries no message for later inspection.
                if (it.errorMsg == StringDecoder.decode("", "")) {
                    commonWithdrawlResultData.value = true
                } else {
                    commonWithdrawlResultData.value = false
                }
            }, false
        )
    }


    fun requestTaskStatus() {
        request(
            {
                // Plain status query; requestAddTaskProgress writes to a separate field, so the
                // two never overwrite each other.
                getTaskStatus()
            },
            {
                taskStatusData.value = it

            },
            {
                taskStatusData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestAddTaskProgress() {
        request(
            addTaskProgress(),
            {
                addTaskProgressData.value = it

            },
            {
                addTaskProgressData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestPrizeDrawAmount() {
        request(
            {
                // Fills prizeDrawAmountData; the reward itself comes from requestPrizeReward.
                getPrizeDrawAmount()
            },
            {
                prizeDrawAmountData.value = it

            },
            {
                prizeDrawAmountData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestRandomWithdrawlResult() {
        request(
            {
                getRandowWithdrawlResult()
            },
            {
                randomWithdrawlResultData.value = it

            },
            {
                randomWithdrawlResultData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestOneWithdrawlResult() {
        request(
            {
                getOneWithdrawlResult()
            },
            {
                oneWithdrawlResultData.value = it

            },
            {
                oneWithdrawlResultData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestPrizeReward(current: Int, reducePeople: Int) {
        request(
            {
                // current and reducePeople are forwarded unchanged to getPrizeReward.
                getPrizeReward(current, reducePeople)
            },
            {
                prizeRewardData.value = it

            },
            {
                prizeRewardData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestShakeRedOtherTaskInfo() {
        request(
            {
                // Task info only; claiming a task's reward goes through
                // requestShakeRedOtherTaskReward with a task code.
                getShakeRedOtherTaskInfo()
            },
            {
                shakeRedOtherTaskInfoData.value = it

            },
            {
                shakeRedOtherTaskInfoData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestShakeRedPacketInfo() {
        request(
            {
                // Fills shakeRedInfoData, cleared to null and logged on failure.
                getShakeRedPacketInfo()
            },
            {
                shakeRedInfoData.value = it

            },
            {
                shakeRedInfoData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestAddWithdrawlTaskProgress() {
        request(
            addWithdrawlTaskProgress(),
            {
                addWithdrawlProgressData.value = it

            },
            {
                addWithdrawlProgressData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestOneWithdrawlReward(draw: Int, reducePeople: Int) {
        request(
            {
                // draw and reducePeople are forwarded to getOneWithdrawlReward. The result goes to
                // oneWithdrawlRewardData, not oneWithdrawlResultData.
                getOneWithdrawlReward(draw, reducePeople)
            },
            {
                oneWithdrawlRewardData.value = it

            },
            {
                oneWithdrawlRewardData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestOneWithdrawlStatus() {
        request(
            {
                getOneWithdrawlStatus()
            },
            {
                oneWithdrawlStatusData.value = it

            },
            {
                oneWithdrawlStatusData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestForgoReward() {
        request(
            forgoReward(),
            {
                forgoRewardData.value = true

            },
            {
                forgoRewardData.value = true
            }, false
        )
    }

    fun requestShakeRedOtherTaskReward(taskCode: String) {
        request(
            {
                // The caller's taskCode selects which other task is rewarded.
                getShakeRedOtherTaskReward(taskCode)
            },
            {
                shakeRedOtherTaskRewardData.value = it

            },
            {
                shakeRedOtherTaskRewardData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestShakeRedWithdrawTask(taskCode: String) {
        request(
            {
                // The taskCode is forwarded as given; the result lands in
                // shakeRedWithdrawlTaskData.
                getShakeRedWithdrawTask(taskCode)
            },
            {
                shakeRedWithdrawlTaskData.value = it

            },
            {
                shakeRedWithdrawlTaskData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestShakeCashReward() {
        request(
            {
                getShakeCashReward()
            },
            {
                shakeRedCashRewardData.value = it

            },
            {
                shakeRedCashRewardData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestRedPacketShakeReward() {
        request(
            {
                getRedPacketShakeReward()
            },
            {
                shakeRedEnvelopeRewardData.value = it

            },
            {
                shakeRedEnvelopeRewardData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestShakeRedWithdrawlReward(draw: Int, reducePeople: Int) {
        request(
            {
                // draw and reducePeople are forwarded as in the other withdrawal reward calls.
                getShakeRedWihdrawlReward(draw, reducePeople)
            },
            {
                shakeRedWithdrawlRewardData.value = it

            },
            {
                shakeRedWithdrawlRewardData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestLimitTaskStatus() {
        request(
            {
                getLimitTaskStatus()
            },
            {
                limitedTimeTaskData.value = it

            },
            {
                limitedTimeTaskData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestCoinLimitedReward(reStatic: Boolean) {
        request(
            {
                // reStatic is passed through to getCoinLimitedReward unchanged.
                getCoinLimitedReward(reStatic)
            },
            {
                coinLimitedRewardData.value = it

            },
            {
                coinLimitedRewardData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestCoinNoLimitedReward(reStatic: Boolean) {
        request(
            {
                getCoinNoLimitedReward(reStatic)
            },
            {
                coinNoLimitedRewardData.value = it

            },
            {
                coinNoLimitedRewardData.value = null
                // orEmpty makes a null message act as an empty one, so the contains check never
                // sees null. When the message contains the decoded text, ToastUtils.ΟΟoΟO is
                // called with another decoded string before the usual log call.
                if (it.message.orEmpty().contains(StringDecoder.decode("", ""))) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                }
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestRandomWithdrawlTaskStatus() {
        request(
            {
                // The result goes to withdrawlTaskStatusData, which shares
                // AddWithdrawlTaskProgressBean with addWithdrawlProgressData.
                getRandowWithdrawlTaskStatus()
            },
            {
                withdrawlTaskStatusData.value = it

            },
            {
                withdrawlTaskStatusData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestRandomWithdrawlReward(draw: Int, reducePeople: Int) {
        request(
            {
                getRandowWithdrawlReward(draw, reducePeople)
            },
            {
                randomWithdrawlRewardData.value = it

            },
            {
                randomWithdrawlRewardData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestLotteryPhoneResult() {
        request(
            {
                getLotteryPhoneResult()
            },
            {
                lotteryPhoneResultData.value = it

            },
            {
                lotteryPhoneResultData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun updateLotteryAddress(addressName: String, phone: String, address: String) {
        request(
            {
                // On success the server's returned address replaces lotteryPhoneAddressData. On
                // failure the field is cleared rather than kept at the old address.
                getUpdateLotteryAddress(addressName, phone, address)
            },
            {
                lotteryPhoneAddressData.value = it

            },
            {
                lotteryPhoneAddressData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun refreshLotteryAddress() {
        request(
            {
                // Reloads the stored address into the same field that updateLotteryAddress writes.
                getLotteryAddress()
            },
            {
                lotteryPhoneAddressData.value = it

            },
            {
                lotteryPhoneAddressData.value = null
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            }, false
        )
    }

    fun requestClaimBonus(userCash: Int) {
        request(
            {
                // Both callbacks are empty. The result and any failure are dropped, and no
                // LiveData changes for callers to observe.
                getClaimBonus(userCash)
            },
            {
            },
            {
            }, false
        )
    }


    fun requestCoinWithdrawConfig() {
        // When the KvCache boolean under a decoded key is false, the method returns before any
        // request, and extractConfigListData keeps its earlier value.
        if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
            return
        }
        request({
            getCoinWithdrawConfig()
        }, {
            // Logs the whole response data through string concatenation, so its toString text ends
            // up in the message.
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + it
            )

            it.extractConfig?.flatMap { config -> listOf(config.money) }

            // Each entry is converted with toInt() and matched against extractConfig by id. For
            // example, entries 2 and 9 with config ids 1, 2 and 3 mark only id 2 as received; 9
            // finds no match and is skipped. Duplicate entries set the same flag again.
            if (it.newUserUsedExtract.isNotEmpty()) {
                it.newUserUsedExtract.forEach { item ->
                    val config = it.extractConfig?.find { item1 -> item1.id == item.toInt() }
                    if ((config) == null) {
                        return@forEach
                    }
                    config.received = true
                }
            }
            // Every card whose haveReceiveNumber is exactly 0 is marked received. The inner it
            // shadows the response. An exception here is printed and caught, so the list below is
            // still published.
            try {
                val list = it.extractCards?.filter { item -> item.haveReceiveNumber == 0 }
                list?.forEach {
                    it.received = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A fresh ArrayList is published, but its elements are the same config objects whose
            // received flags were set above. The extractCards marks are not part of what observers
            // receive.
            val extractConfigList: ArrayList<ExtractConfig> = ArrayList()
            extractConfigList.addAll(it.extractConfig)
            extractConfigListData.value = extractConfigList
        }, {
        }, false)
    }


}
