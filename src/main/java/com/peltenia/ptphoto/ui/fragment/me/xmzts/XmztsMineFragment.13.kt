package com.peltenia.ptphoto.ui.fragment.me.xmzts

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

// This is an excerpt of a larger class. It covers the withdrawal progress display,
// the card selection handling, and the observer helper.
//
// Members used here but declared in other parts of the class:
//   private fun <T> dispatchObserved(callback: (T) -> Unit, data: MutableLiveData<T>, value: T)
//   private fun showProgress(show: Boolean, progress: Int)   (progress has a default value)
//   private fun showAd(left: Int, right: Int, mine: Int, hasIngots: Boolean, dot: Int)
class XmztsMineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null

    private var selectedMoney = 0.0

    private var invitedCount: Int = 0
    private var pendingCount: Int = 0
    private var rewardCount: Int = 0

    /**
     * 根据选中的卡片更新提现进度
     */
    private fun enterCardMode() {
        ingotsWithdrawAdapter?.run {
            data.firstOrNull { it.selected }?.let {
                selectedMoney = it.money
                mViewBind.tvSelectedTitle.text = StringDecoder.decode("", "")
                selectedMoney.apply {
                    mViewBind.tvSelectedHint.text = ""
                    //现有余额不足
                    if (rewardCount / 10000.toDouble() < selectedMoney) {
                        val dealTime = (rewardCount / 100.0 / selectedMoney).toInt()
                        showProgress(true, dealTime)
                        mViewBind.tvProgressTarget.text = StringDecoder.decode("", "") +
                                TextFormatter.instance.formatSignificant(
                                    selectedMoney.toString()) + StringDecoder.decode("", "")
                        mViewBind.tvProgressCurrent.text = StringDecoder.decode("", "") +
                                TextFormatter.instance.formatSignificant(
                                    (rewardCount / 10000.toDouble()).toString()) + ""
                    } else {
                        //读取提现条件配置
                        val ad2 = KvCache.instance.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""),
                            0)
                        val ad2Reward = KvCache.instance.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""),
                            0) / 60
                        val punch = KvCache.instance.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""),
                            0)
                        val invite = KvCache.instance.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""), 0)
                        val scratch = KvCache.instance.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""), 0)
                        val scratchReward = KvCache.instance.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""), 0) / 60
                        val scratch2 = KvCache.instance.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""), 0)
                        val scratch2Reward = pendingCount - KvCache.instance.getIntWithDefault(
                            StringDecoder.decode(
                                "", ""), 0)
                        val one = invitedCount < invite
                        val two = pendingCount < punch
                        val three = !KvCache.instance.getBooleanWithDefault(
                            StringDecoder.decode("",
                                ""), false) && ad2Reward < ad2
                        val four = scratch2Reward < scratch2
                        val five = scratchReward < scratch
                        if (one || two || three || four || five) {
                            if (invite != 0 && punch != 0 && ad2 != 0 && scratch2 != 0 && scratch != 0) {
                                val dealTime = if (one && !KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false)) invitedCount * 100 / invite
                                else if (two && !KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false)) pendingCount * 100 / punch
                                else if (three && !KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false)) ad2Reward * 100 / ad2
                                else if (four && KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false)) scratch2Reward * 100 / scratch2
                                else if (five && KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false)) scratchReward * 100 / scratch
                                else ad2Reward * 100 / ad2
                                showProgress(true, dealTime)
                            } else {
                                showProgress(false)
                            }
                            val bottomLeft =
                                if (one && !KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("",
                                        "") + invite + ""
                                else if (two && !KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("",
                                        "") + punch + ""
                                else if (three && !KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    "${StringDecoder.decode("",
                                        "")}${ad2}${StringDecoder.decode("",
                                        "")}"
                                else if (four && KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("",
                                        "") + scratch2 + ""
                                else if (five && KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    "${StringDecoder.decode("",
                                        "")}${scratch}${StringDecoder.decode("",
                                        "")}"
                                else StringDecoder.decode("",
                                    "") + ad2 + StringDecoder.decode("",
                                    "")
                            mViewBind.tvProgressTarget.text = StringDecoder.decode("",
                                "") + bottomLeft
                            val bottomRight =
                                if (one && !KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("", "") +
                                            invitedCount + StringDecoder.decode("",
                                        "")
                                else if (two && !KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("",
                                        "") + pendingCount + ""
                                else if (three && !KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("",
                                        "") + ad2Reward + StringDecoder.decode("",
                                        "")
                                else if (four && KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("",
                                        "") + scratch2Reward + ""
                                else if (five && KvCache.instance.getBooleanWithDefault(
                                        StringDecoder.decode("",
                                            ""), false))
                                    StringDecoder.decode("",
                                        "") + scratchReward + StringDecoder.decode("",
                                        "")
                                else StringDecoder.decode("",
                                    "") + ad2Reward + StringDecoder.decode("",
                                    "")
                            mViewBind.tvProgressCurrent.text = StringDecoder.decode("",
                                "") + bottomRight
                        } else {
                            showProgress(true, 100)
                            if (ad2 != 0 && !KvCache.instance.getBooleanWithDefault(
                                    StringDecoder.decode("",
                                        ""), false)) {
                                mViewBind.tvProgressTarget.text =
                                    StringDecoder.decode("", "") + ad2 + StringDecoder.decode("", "")
                                mViewBind.tvProgressCurrent.text =
                                    StringDecoder.decode("", "") + ad2Reward + StringDecoder.decode(
                                        "", "")
                            } else if (punch != 0 && !KvCache.instance.getBooleanWithDefault(
                                    StringDecoder.decode("",
                                        ""), false)) {
                                mViewBind.tvProgressTarget.text =
                                    StringDecoder.decode("", "") + punch + ""
                                mViewBind.tvProgressCurrent.text =
                                    StringDecoder.decode("", "") + pendingCount + ""
                            } else if (invite != 0 && !KvCache.instance.getBooleanWithDefault(
                                    StringDecoder.decode("",
                                        ""), false)) {
                                mViewBind.tvProgressTarget.text =
                                    StringDecoder.decode("", "") + invite + ""
                                mViewBind.tvProgressCurrent.text =
                                    StringDecoder.decode("",
                                        "") + invitedCount + ""
                            } else if (scratch != 0 && KvCache.instance.getBooleanWithDefault(
                                    StringDecoder.decode("",
                                        ""), false)) {
                                mViewBind.tvProgressTarget.text =
                                    StringDecoder.decode("", "") + scratch + StringDecoder.decode("", "")
                                mViewBind.tvProgressCurrent.text =
                                    StringDecoder.decode("", "") + scratchReward + StringDecoder.decode(
                                        "", "")
                            } else if (scratch2 != 0 && KvCache.instance.getBooleanWithDefault(
                                    StringDecoder.decode("",
                                        ""), false)) {
                                mViewBind.tvProgressTarget.text =
                                    StringDecoder.decode("", "") + (punch + scratch2) + ""
                                mViewBind.tvProgressCurrent.text =
                                    StringDecoder.decode("", "") + pendingCount + ""
                            } else {
                                mViewBind.tvProgressTarget.text = StringDecoder.decode("", "") + TextFormatter.instance.formatSignificant(
                                    selectedMoney.toString()) + ""
                                mViewBind.tvProgressCurrent.text = StringDecoder.decode("",
                                    "") + TextFormatter.instance.formatSignificant((rewardCount / 10000.toDouble()).toString()) + ""
                            }
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",
                                ""), StringDecoder.decode("", ""))
                        }
                    }
                }
            }
        }
    }

    fun <T> observeNonNull(data: MutableLiveData<T>, owner: LifecycleOwner, callback: ((t: T) -> Unit)) {
        data.observe(owner) {
            dispatchObserved(callback, data, it)
        }
    }

    fun showAdDefault(left: Int, right: Int, mine: Int, hasIngots: Boolean) {
        showAd(left, right, mine, hasIngots, 0)
    }
}
