/*
 * Backs the withdrawal and low-gift screens. Each public request method launches a network call
 * through the library's request helper. On success it writes the result into LiveData fields that
 * screens observe through the getters, and it saves chosen values in KvCache. The two
 * withdraw-config requests process their responses the same way: they mark received tiers and
 * cards, preselect a card, then publish. Low-gift configs can be fetched early and handed over
 * later, with lowGiftCache and requestIds pairing the two calls, and both routes end in
 * applyLowGiftYuanBao.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.LotteryResultBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.SubmitSuggestionBean
import com.peltenia.ptphoto.data.model.bean.WithdrawHelpConfig
import com.peltenia.ptphoto.data.model.bean.WithdrawlConditionBean
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class RequestMineViewModel : BaseViewModel() {
    private var extractConfigs: MutableLiveData<MutableList<ExtractConfig>> = MutableLiveData()
    private var extractCardList: MutableLiveData<MutableList<ExtractCards>> = MutableLiveData()
    private var mineWithdraw: MutableLiveData<MineWithdrawBean> = MutableLiveData()
    private var extractExplainText: MutableLiveData<String> = MutableLiveData()
    private var lowGiftYuanBao: MutableLiveData<LowGiftYuanBaoBean?> = MutableLiveData()
    private var lowGiftYuanBaoOther: MutableLiveData<LowGiftYuanBaoBean?> = MutableLiveData()
    private var withdrawHelpConfigs: MutableLiveData<MutableList<WithdrawHelpConfig>> = MutableLiveData()
    /**
     * The JVM getter gets its own name so that it does not clash with the explicit
     * getSubmitResult() function further down, which has the same JVM signature.
     */
    @get:JvmName("submitResultData")
    var submitResult: MutableLiveData<Boolean?> = MutableLiveData()
    private var withdrawlCondition: MutableLiveData<WithdrawlConditionBean> = MutableLiveData()
    /**
     * Holds the type of the most recent low-gift request or apply, so getLowGiftType reflects the
     * last call even before its response arrives.
     */
    private var lowGiftType: Int = 0
    /**
     * Holds prefetched responses keyed by requestId until a cache call claims them. A null value
     * records a failed prefetch.
     */
    private val lowGiftCache = HashMap<Int, LowGiftYuanBaoBean?>()
    /**
     * Holds the requestIds whose cache call came before the prefetch response, so the response can
     * be applied as soon as it lands.
     */
    private val requestIds = HashSet<Int>()

    init {
        RequestUserInfoModel()
    }

    fun requestMineWithdrawConfig() {
        // Returns without any request unless this KvCache flag reads as true.
        if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
            return
        }
        request({
            ProtocolApi.requestMineWithdrawConfig()
        }, {
            kotlin.run {
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
                // Caches only the money amount of each withdraw tier, in tier order.
                KvCache.putObject(StringDecoder.decode("", ""),
                    it.extractConfig?.flatMap { con -> listOf(con.money) })
                // 新用户已使用的提现档位标记为已领取
                if (it.newUserUsedExtract.isNotEmpty()) {
                    // Each id the new user has already used marks the matching tier as received.
                    // Ids with no matching tier are ignored.
                    it.newUserUsedExtract.forEach { configId ->
                        it.extractConfig?.firstOrNull { con ->
                            con.id == configId.toInt()
                        }?.run {
                            this.received = true
                        }
                    }
                }
                // 已领余额卡券
                try {
                    // A card whose haveReceiveNumber is zero counts as received.
                    it.extractCards?.filter { card->
                        card.haveReceiveNumber == 0}?.forEach { card->card.received = true}

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                KvCache
                    .putInt(StringDecoder.decode("", ""), it.extractCardShowConditionSwitch)
                KvCache.putInt(
                    StringDecoder.decode("", ""),
                    it.yuanBaoExtractCardShowConditionSwitch
                )
                // The card list is posted only when non-empty, so an empty response leaves the
                // previous list in observers. Only the first card not yet received is selected.
                // For example, with haveReceiveNumber values 0, 2 and 1, the first card is marked
                // received and the second is selected.
                if (it.extractCards.isNotEmpty()) {
                    it.extractCards.filter { c -> !c.received }.firstOrNull()?.selected = true
                    // Copying into a new ArrayList hands observers a fresh list instance on every
                    // update.
                    extractCardList.value = ArrayList<ExtractCards>().apply { addAll(it.extractCards) }
                }
                extractConfigs.value = ArrayList<ExtractConfig>().apply { addAll(it.extractConfig) }
                extractExplainText.value = it.extractExplainText
                mineWithdraw.value = it
                // Stores the marked tiers and cards after processing, so the cached copies include
                // the received and selected flags.
                KvCache.putObject(StringDecoder.decode("", ""), it.extractConfig)
                KvCache.putObject(StringDecoder.decode("", ""), it.extractCards)
            }
        },
            {
            })

    }

    /**
     * Shares its processing with requestMineWithdrawConfig. Only the endpoint called differs.
     */
    fun requestMineWithdrawTwoConfig() {
        if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
            return
        }
        request({
            ProtocolApi.requestMineWithdrawTwoConfig()
        }, {
            kotlin.run {
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
                KvCache.putObject(StringDecoder.decode("", ""),
                    it.extractConfig?.flatMap { con -> listOf(con.money) })
                // 新用户已使用的提现档位标记为已领取
                if (it.newUserUsedExtract.isNotEmpty()) {
                    it.newUserUsedExtract.forEach { configId ->
                        it.extractConfig?.firstOrNull { con ->
                            con.id == configId.toInt()
                        }?.run {
                            this.received = true
                        }
                    }
                }
                // 已领余额卡券
                try {
                    it.extractCards?.filter { card->
                        card.haveReceiveNumber == 0}?.forEach { card->card.received = true}

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                KvCache
                    .putInt(StringDecoder.decode("", ""), it.extractCardShowConditionSwitch)
                KvCache.putInt(
                    StringDecoder.decode("", ""),
                    it.yuanBaoExtractCardShowConditionSwitch
                )
                if (it.extractCards.isNotEmpty()) {
                    it.extractCards.filter { c -> !c.received }.firstOrNull()?.selected = true
                    extractCardList.value = ArrayList<ExtractCards>().apply { addAll(it.extractCards) }
                }
                extractConfigs.value = ArrayList<ExtractConfig>().apply { addAll(it.extractConfig) }
                extractExplainText.value = it.extractExplainText
                mineWithdraw.value = it
                KvCache.putObject(StringDecoder.decode("", ""), it.extractConfig)
                KvCache.putObject(StringDecoder.decode("", ""), it.extractCards)
            }
        },
            {
            })

    }

    fun getMineWithdraw(): MutableLiveData<MineWithdrawBean> {
        return mineWithdraw
    }

    fun getExtractExplainText(): MutableLiveData<String> {
        return extractExplainText
    }

    /**
     * On failure nothing is posted, so observers of withdrawlCondition keep their last value.
     */
    fun getWithdrawlCondition() {
        request({
            ProtocolApi.requestWithdrawlAuthenticationCondition()
        }, {
            withdrawlCondition.value = it
        },
            {
            })

    }

    fun getLowGiftYuanBaoOtherConfig() {
        request({
            ProtocolApi.requestLowGiftYuanBaoOtherConfig()
        }, {
            // Renumbers the rewards and publishes the bean through applyLowGiftYuanBaoOther.
            this.applyLowGiftYuanBaoOther(it)
        },
            {
            })
    }

    fun getLowGiftYuanBaoOther(): MutableLiveData<LowGiftYuanBaoBean?> {
        return this.lowGiftYuanBaoOther
    }

    fun getWithdrawlConditionResult(): MutableLiveData<WithdrawlConditionBean> {
        return withdrawlCondition
    }

    fun getLowGiftYuanBao() = lowGiftYuanBao

    fun getLowGiftType() = lowGiftType

    fun getExtractConfigs() = extractConfigs

    fun getExtractCardList() = extractCardList

    fun getWithdrawHelpConfigs() = withdrawHelpConfigs

    fun submitSuggestion(data: SubmitSuggestionBean) {
        request({
            ProtocolApi.submitSuggestion(data)
        }, {
            AppStatsUtil.trackEvent(EventKeys.SUGGESTION_SUBMIT_SUCCESS)
            // Posts the server's boolean as received. A failed request posts false instead, and
            // each outcome tracks its own event.
            submitResult.value = it
        },
            {
                AppStatsUtil.trackEvent(EventKeys.SUGGESTION_SUBMIT_FAIL)
                submitResult.value = false
            })
    }

    fun getSubmitResult() = submitResult

    fun getLowGiftYuanBaoConfig(type: Int) {
        // The type is recorded before the request, so it changes even if the request fails.
        lowGiftType = type
        // On success the result goes through applyLowGiftYuanBao. On failure null is posted, so
        // observers can tell that the load did not succeed.
        request({
            ProtocolApi.requestLowGiftYuanBaoConfig(type)
        }, {
            this.applyLowGiftYuanBao(type, it)
        },
            { it ->
                this.lowGiftYuanBao.value = null
                LogUtils.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + it.message
                )
            })
    }

    /**
     * Works as a pair of calls sharing a requestId: first with cache false to fetch, then with
     * cache true to consume. Either order works. If the response comes first, it waits in
     * lowGiftCache until the cache call removes and applies it. If the cache call comes first, its
     * id waits in requestIds and the response is applied on arrival.
     */
    fun preGetLowGiftYuanBaoConfig(type: Int, requestId: Int, cache: Boolean) {
        lowGiftType = type
        LogUtils.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + cache +
                    StringDecoder.decode("", "") + requestId
        )
        if (cache) {
            // A stored null from a failed prefetch is still removed here. applyLowGiftYuanBao then
            // does nothing with it.
            if (lowGiftCache.containsKey(requestId)) {
                this.applyLowGiftYuanBao(type, lowGiftCache.remove(requestId))
            } else {
                // The check runs before adding, so the set holds at most 11 ids. When it already
                // has 11, it is emptied and restarts at one.
                if (requestIds.size > 10) {
                    requestIds.clear()
                }
                requestIds.add(requestId)
            }
        } else {
            // A new fetch discards every earlier prefetched result that was never claimed.
            lowGiftCache.clear()
            request({
                ProtocolApi.preGetLowGiftYuanBaoConfig(type)
            }, {
                if (requestIds.contains(requestId)) {
                    requestIds.remove(requestId)
                    applyLowGiftYuanBao(type, it)
                } else {
                    // The rewardStatus flag below is written only when the response is parked. An
                    // immediately applied response skips it.
                    lowGiftCache[requestId] = it
                    it.let { lowGiftYuanBaoConfigOnSuccess ->
                        if (lowGiftYuanBaoConfigOnSuccess.rewardStatus == 0) {
                            KvCache
                                .putBoolean(StringDecoder.decode("", ""), false)
                        } else {
                            KvCache
                                .putBoolean(StringDecoder.decode("", ""), true)
                        }
                    }
                }
                LogUtils.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + it
                )
            }, {
                // A null entry records the failure, so a later cache call for this id still finds
                // a key.
                lowGiftCache[requestId] = null
                LogUtils.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + it
                )
            })
        }
    }

    /**
     * A null bean changes nothing, not even lowGiftType.
     */
    fun applyLowGiftYuanBao(type: Int, data: LowGiftYuanBaoBean?) {
        data?.run {
            lowGiftType = type
            // Reward ids become 1-based positions, so three rewards get ids 1, 2 and 3, replacing
            // whatever ids the response carried.
            this.lowGiftYuanBaoRewardList.forEachIndexed { index, reward ->
                reward.id = index + 1
            }
            // Stores true only when the template's suggestionSwitch equals 1. A missing template
            // stores false.
            KvCache.putBoolean(
                StringDecoder.decode("", ""),
                this.lowGiftYuanBaoTemplate?.suggestionSwitch ?: 0 == 1
            )
            // The type is written onto the bean before posting, so observers can read it from the
            // value itself.
            this.type = type
            lowGiftYuanBao.value = this
            KvCache.putInt(
                StringDecoder.decode("", ""),
                this.isTransitionAfterReceive
            )
        }
    }

    fun applyLowGiftYuanBaoOther(data: LowGiftYuanBaoBean?) {
        data?.run {
            this.lowGiftYuanBaoOtherRewardList.forEachIndexed { index, reward ->
                reward.id = index + 1
            }
            // Always tags this bean with type 9, whatever the response carried.
            this.type = 9
            lowGiftYuanBaoOther.value = this
            KvCache.putInt(
                StringDecoder.decode("", ""),
                this.isTransitionAfterReceive
            )
        }
    }

    fun getWithdrawHelpConfig() {
        request({
            ProtocolApi.requestWithdrawHelpConfig()
        }, {
            withdrawHelpConfigs.value = it
        },
            {
            })
    }

    /**
     * Each call returns a new LiveData that receives the result once. A failure leaves it without
     * a value, so callers must observe the returned object and not a shared field.
     */
    fun addLowGiftYuanBaoReward(pid: Int): MutableLiveData<LotteryResultBean> {
        val response = MutableLiveData<LotteryResultBean>()
        request({
            ProtocolApi.addLowGiftYuanBaoReward(pid)
        }, {
            response.value = it
        }, {
        })

        return response
    }

    fun addLowGiftYuanBaoOtherReward(): MutableLiveData<LotteryResultBean> {
        val response = MutableLiveData<LotteryResultBean>()
        request({
            ProtocolApi.addLowGiftYuanBaoOtherReward()
        }, {
            response.value = it
        }, {
        })
        return response
    }

    /**
     * Returns the live map itself, so changes made by callers affect the prefetch pairing.
     */
    fun getLowGiftCache(): HashMap<Int, LowGiftYuanBaoBean?> {
        return lowGiftCache
    }

    /**
     * Returns the live set itself, so a caller that removes an id stops the pending response from
     * being applied immediately.
     */
    fun getRequestIds(): HashSet<Int> {
        return requestIds
    }
}
