/*
 * Handles an AnswerWithdrawBean. When onlyRequestUser is set, it only publishes the bean to
 * model.answerWithdraw. Otherwise it first copies the user's prize counts onto matching extract
 * configs and caches the interval, the reward list and the counters in KvCache. It then publishes
 * the bean and the user's total answers.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.yoYoApplication
import com.peltenia.ptphoto.data.model.bean.AnswerWithdrawBean

//答题信息
class AnswerWithdrawConfigSuccess(
    private val onlyRequestUser: Boolean,
    private val model: RequestHomeViewModel
) : (AnswerWithdrawBean) -> Unit {
    override fun invoke(bean: AnswerWithdrawBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + bean)
        // This short path skips all merging and caching, so the KvCache values stay as an earlier
        // call left them.
        if (onlyRequestUser) {
            model.answerWithdraw.value = bean
            return
        }
        val list = bean.answerExtractConfig
        val answerSegmentConfig = bean.userPrizeNum
        if (CollectionUtils.isNotEmpty(answerSegmentConfig)) {
            // Each userPrizeNum entry is matched against every entry in list by prizeConfigId. An
            // entry with no match is ignored, and several list entries with the same prizeConfigId
            // each get the count.
            for (config in answerSegmentConfig) {
                for (ee in list) {
                    if (ee.prizeConfigId == config.id) {
                        ee.userHasReceived = config.num
                    }
                }
            }
        }

        val first100AnswerLvList = bean.answerExtractTemplat?.first100LevelsReward
        if (first100AnswerLvList?.isNotEmpty()!!) {
            val vv = bean.answerExtractTemplat?.first100LevelsReward
            // A non-positive interval is stored as 10 instead; for example, both 0 and -3 cache
            // 10.
            if (bean.answerExtractTemplat?.lotteryIntervalAnswer!! <= 0) {
                KvCache.instance.putInt(StringDecoder.decode("", ""), 10)
            } else {
                KvCache.instance.putInt(
                    StringDecoder.decode("", ""), bean.answerExtractTemplat?.lotteryIntervalAnswer!!
                )
            }
            KvCache.instance.putObject(StringDecoder.decode("", ""), vv)
        }
        model.answerWithdraw.value = bean
        KvCache.instance.putInt(
            StringDecoder.decode("", ""),
            bean.userAnswerRewardNum
        )
        // A zero double interval writes nothing and leaves any earlier cached value in place.
        if (bean.answerExtractTemplat.answersDoubleInterval != 0)
            KvCache.instance.putInt(
                StringDecoder.decode("", ""),
                bean.answerExtractTemplat.answersDoubleInterval
            )
        yoYoApplication().userTotalAnswer.value = bean.userTotalAnswer
    }
}
