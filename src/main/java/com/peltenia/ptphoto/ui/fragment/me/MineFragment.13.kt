package com.peltenia.ptphoto.ui.fragment.me

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var cashBalance: Double = 0.0         // 当前兑换档位对应的现金数
    private var ingotsTotal = 0
    private var currentCount: Int = 0
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var coinCount: Int = 0

    /**
     * 加载提现信息 + 进度条
     */
    private fun loadWithdrawInfo() {
        val list = ingotsWithdrawAdapter?.data ?: return
        val currentItem = list.firstOrNull { it.selected } ?: return

        cashBalance = currentItem.money

        mViewBind.tvWithdrawLabel.text = StringDecoder.decode("", "")
        val amount = currentItem.money
        mViewBind.tvWithdrawAmount.text = ""
        val total = ingotsTotal
        if (total / 10000.0 < amount) {
            // 金币不足：按金币占比显示进度
            setRewardProgress(true, (total / 100.0 / amount).toInt())
            val prefix = StringDecoder.decode("", "")
            val formatter = TextFormatter.instance
            mViewBind.tvWithdrawTarget.text =
                prefix + formatter.formatSignificant(amount.toString()) + StringDecoder.decode("", "")
            mViewBind.tvWithdrawCurrent.text =
                StringDecoder.decode("", "") + formatter.formatSignificant((ingotsTotal / 10000.0).toString()) + ""
        } else {
            val minuteTarget = KvCache.getInt(StringDecoder.decode("", ""), 0)
            val elapsedMinutes = KvCache.getInt(StringDecoder.decode("", ""), 0) / 60
            val countTarget = KvCache.getInt(StringDecoder.decode("", ""), 0)
            val coinTarget = KvCache.getInt(StringDecoder.decode("", ""), 0)
            val extraMinuteTarget = KvCache.getInt(StringDecoder.decode("", ""), 0)
            val extraMinutes = KvCache.getInt(StringDecoder.decode("", ""), 0) / 60
            val extraCountTarget = KvCache.getInt(StringDecoder.decode("", ""), 0)
            val extraCount = currentCount - KvCache.getInt(StringDecoder.decode("", ""), 0)

            val coinPending = coinCount < coinTarget
            val countPending = currentCount < countTarget
            val minutePending =
                !KvCache.getBoolean(StringDecoder.decode("", ""), false) && elapsedMinutes < minuteTarget
            val extraCountPending =
                KvCache.getBoolean(StringDecoder.decode("", ""), false) && extraCount < extraCountTarget
            val extraMinutePending =
                KvCache.getBoolean(StringDecoder.decode("", ""), false) && extraMinutes < extraMinuteTarget

            // 级联条件校验
            if (coinPending || countPending || minutePending || extraCountPending || extraMinutePending) {
                // 进度 & 文案 计算
                if (coinTarget != 0 && countTarget != 0 && minuteTarget != 0 && extraCountTarget != 0 && extraMinuteTarget != 0) {
                    val stepProgress = when {
                        coinPending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) -> coinCount * 100 / coinTarget
                        countPending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) -> currentCount * 100 / countTarget
                        minutePending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) -> elapsedMinutes * 100 / minuteTarget
                        extraCountPending && KvCache.getBoolean(StringDecoder.decode("", ""), false) -> extraCount * 100 / extraCountTarget
                        extraMinutePending && KvCache.getBoolean(StringDecoder.decode("", ""), false) -> extraMinutes * 100 / extraMinuteTarget
                        else -> elapsedMinutes * 100 / minuteTarget
                    }
                    setRewardProgress(true, stepProgress)
                } else {
                    setRewardProgress(false)
                }

                val targetText = when {
                    coinPending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + coinTarget + ""
                    countPending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + countTarget + ""
                    minutePending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + minuteTarget + StringDecoder.decode("", "")
                    extraCountPending && KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + extraCountTarget + ""
                    extraMinutePending && KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + extraMinuteTarget + StringDecoder.decode("", "")
                    else -> StringDecoder.decode("", "") + minuteTarget + StringDecoder.decode("", "")
                }
                mViewBind.tvWithdrawTarget.text = StringDecoder.decode("", "") + targetText

                val currentText = when {
                    coinPending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + coinCount + StringDecoder.decode("", "")
                    countPending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + currentCount + ""
                    minutePending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + elapsedMinutes + StringDecoder.decode("", "")
                    extraCountPending && KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + extraCount + ""
                    extraMinutePending && KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + extraMinutes + StringDecoder.decode("", "")
                    else -> StringDecoder.decode("", "") + elapsedMinutes + StringDecoder.decode("", "")
                }
                mViewBind.tvWithdrawCurrent.text = StringDecoder.decode("", "") + currentText
            } else {
                // 条件均已达成
                setRewardProgress(true, 100)

                if (minuteTarget != 0 && !KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
                    mViewBind.tvWithdrawTarget.text =
                        StringDecoder.decode("", "") + minuteTarget + StringDecoder.decode("", "")
                    mViewBind.tvWithdrawCurrent.text =
                        StringDecoder.decode("", "") + elapsedMinutes + StringDecoder.decode("", "")
                } else if (countTarget != 0 && !KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
                    mViewBind.tvWithdrawTarget.text = StringDecoder.decode("", "") + countTarget + ""
                    mViewBind.tvWithdrawCurrent.text = StringDecoder.decode("", "") + currentCount + ""
                } else if (coinTarget != 0 && !KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
                    mViewBind.tvWithdrawTarget.text = StringDecoder.decode("", "") + coinTarget + ""
                    mViewBind.tvWithdrawCurrent.text = StringDecoder.decode("", "") + coinCount + ""
                } else if (extraMinuteTarget != 0 && KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
                    mViewBind.tvWithdrawTarget.text =
                        StringDecoder.decode("", "") + extraMinuteTarget + StringDecoder.decode("", "")
                    mViewBind.tvWithdrawCurrent.text =
                        StringDecoder.decode("", "") + extraMinutes + StringDecoder.decode("", "")
                } else if (extraCountTarget != 0 && KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
                    mViewBind.tvWithdrawTarget.text =
                        StringDecoder.decode("", "") + (countTarget + extraCountTarget) + ""
                    mViewBind.tvWithdrawCurrent.text = StringDecoder.decode("", "") + currentCount + ""
                } else {
                    val prefix = StringDecoder.decode("", "")
                    val formatter = TextFormatter.instance
                    mViewBind.tvWithdrawTarget.text = prefix + formatter.formatSignificant(amount.toString()) + ""
                    mViewBind.tvWithdrawCurrent.text =
                        StringDecoder.decode("", "") + formatter.formatSignificant((ingotsTotal / 10000.0).toString()) + ""
                }
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * 观察 LiveData 数据
     *
     * @param T 任意
     * @param data LiveData
     * @param observer lambda回调
     */
    fun <T> observeData(data: MutableLiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
        data.observe(owner) {
            notifyObserver(observer, data, it)
        }

    }

    fun updateWithdrawStats(
        singleVideoCur: Int,
        backAdCur: Int,
        certainVideoCur: Int,
        isAdBack: Boolean
    ) = showRewardAd(singleVideoCur, backAdCur, certainVideoCur, isAdBack, 0)

}
