package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvetor.ad.utils.DensityUtil
import com.elvetor.yyplat.util.DimensionUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentTtdnjMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.GuideView
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class TtdnjMineFragment : BaseFragment1<MineViewModel, FragmentTtdnjMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private val dataViewModel by viewModels<RequestUserInfoModel>()
    private val mineViewModel by viewModels<RequestMineViewModel>()
    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private val extraParams: Map<String, String> = HashMap()
    private val cashTypeKeys = ArrayList<String>()
    private var wxLoginDialog: WxLoginDialog? = null
    private var cashBalance2 = 0.0
    private var selectedMoney2 = 0.0
    private var isAdPending = false
    private var adShown = false
    private var activityOpen = false
    private var videoReport: VideoReportResponse? = null
    private var disposable: Disposable? = null
    private var cashAmount = 0.0
    private var cardIndex = 0
    private var pendingStatus = 0
    private var adReward: AdRewardResponse? = null
    private var withdrawBean: MineWithdrawBean? = null
    private var lastYuanBao = 0
    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null
    private var adRewardTimes = 0

    private fun submitEnabledTypes() {
        cashTypeKeys.clear()
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            cashTypeKeys.add(StringDecoder.decode("", ""))
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            cashTypeKeys.add(StringDecoder.decode("", ""))
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            cashTypeKeys.add(StringDecoder.decode("", ""))
        }
        if (cashTypeKeys.size > 0) {
            val sb = StringBuilder()
            for (key in cashTypeKeys) {
                if (sb.isNotEmpty()) {
                    sb.append(StringDecoder.decode("", ""))
                }
                sb.append(key)
            }
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sb)
            getRequestHomeViewModel().addUserBehavior(sb.toString())
        }
    }

    private fun scrollToWithdraw() {
        if (shouldScrollToWithdraw()) {
            mViewBind.scrollView.scrollTo(0, mViewBind.withdrawSection.top)
            mViewBind.scrollContent.postDelayed({
                playEntranceAnimation(this@TtdnjMineFragment)
            }, 500)
        } else if (getRequestMineViewModel().pendingCount() > 0) {
            refreshWithParams(45, 0)
        }
    }

    private fun getUserInfoModel(): RequestUserInfoModel = dataViewModel

    private fun drawIngotIcons(yuanBao: Int) {
        mViewBind.ingotsContainer.removeAllViews()
        val anchorPos = IntArray(2)
        mViewBind.ingotsAnchor.getLocationInWindow(anchorPos)
        for (i in 0 until 10) {
            val icon = ImageView(context)
            icon.setBackgroundResource(R.drawable.home_ingots)
            icon.x = anchorPos[0] - DimensionUtil.dpToPx(context, 20f).toFloat()
            icon.y = anchorPos[1] - (mViewBind.ingotsAnchor.measuredHeight / 2).toFloat()
            mViewBind.ingotsContainer.addView(icon)
        }
        updateIngotsLabel(yuanBao)
    }

    companion object {
        private fun onWxLoginChanged(fragment: TtdnjMineFragment, value: Boolean?) {
            fragment.getRequestMineViewModel().refreshData()
        }

        private fun handleAdReward(fragment: TtdnjMineFragment, result: AdRewardResponse) {
            fragment.adReward = result
            fragment.isAdPending = false
            if (result.yuanBao != 0) {
                fragment.mViewBind.rewardCountText.setText(
                    "+" + (result.userHaveYuanBaoNum - fragment.lastYuanBao)
                )
                if (result.adPlace == 22) {
                    if (result.scene == 4) {
                        val retryCount = AppStateHelper.instance.getStoredAmount()
                        fragment.cashBalance2 = retryCount
                        fragment.getRequestHomeViewModel().shortVideo2Report(
                            retryCount,
                            result.yuanBao,
                            result.userHaveYuanBaoNum - result.yuanBao,
                            4
                        )
                        RxTimer.timer(2500)
                            .subscribe { value -> refreshOnTick(fragment, value) }
                    } else {
                        fragment.isAdPending = true
                        if (result.adPlace == 22) {
                            fragment.getRequestHomeViewModel().shortVideo2Report(
                                fragment.cashBalance2,
                                result.yuanBao,
                                fragment.lastYuanBao,
                                3
                            )
                        }
                    }
                }
            }
        }

        private fun onExtractItemClick(
            fragment: TtdnjMineFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            val item = fragment.withdrawAdapter.data[position] as ExtractConfig
            if (!item.received) {
                var idx = 0
                for (o in fragment.withdrawAdapter.data) {
                    val config = o as ExtractConfig
                    if (!config.received) {
                        config.selected = idx == position
                        if (config.selected) {
                            fragment.selectedMoney2 = config.money
                        }
                    }
                    idx++
                }
                fragment.withdrawAdapter.notifyDataSetChanged()
                val ingotsAdapter = fragment.ingotsAdapter
                if (ingotsAdapter != null) {
                    for (o in ingotsAdapter.data) {
                        val card = o as ExtractCards
                        if (!card.received) {
                            card.selected = false
                        }
                    }
                }
                val ingotsAdapter2 = fragment.ingotsAdapter
                if (ingotsAdapter2 != null) {
                    ingotsAdapter2.notifyDataSetChanged()
                }
                fragment.adShown = false
                fragment.refreshExtractState()
                SoundManager.playSound(4)
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) {
                    fragment.mViewBind.withdrawLayout.visibility = View.VISIBLE
                    fragment.updateExtractInfo()
                } else {
                    fragment.mViewBind.withdrawLayout.visibility = View.GONE
                }
            } else {
                fragment.selectedMoney2 = item.money
            }
        }

        private fun dispatchLiveDataCallback(
            noArgCallback: (Any?) -> Unit,
            liveData: MutableLiveData<*>,
            data: Any?
        ) {
            try {
                noArgCallback(data)
            } catch (e: Exception) {
                // On failure, reset a boolean flag declared on the LiveData's superclass
                val field = liveData.javaClass.superclass.getDeclaredField(StringDecoder.decode("", ""))
                field.isAccessible = true
                field.setBoolean(liveData, false)
            }
        }

        private fun showGuide(targetView: Ref.ObjectRef<View?>, fragment: TtdnjMineFragment) {
            val rect = Rect()
            targetView.element?.getDrawingRect(rect)
            val pos = IntArray(2)
            targetView.element!!.getLocationOnScreen(pos)
            rect.left = pos[0]
            rect.right += pos[0]
            rect.top = pos[1]
            rect.bottom += pos[1]
            val lp = fragment.mViewBind.guideAnchor.layoutParams as RelativeLayout.LayoutParams
            lp.setMargins(
                DensityUtil.dp2px(fragment.context, 37f),
                rect.bottom + DensityUtil.dp2px(fragment.context, 20f),
                0, 0
            )
            fragment.mViewBind.guideAnchor.layoutParams = lp
            fragment.mViewBind.guideView.setTargetView(
                targetView.element!!,
                object : GuideView.GuideListener {
                    override fun finish() {}
                    override fun onDismiss() {
                        KvCache.putBoolean(StringDecoder.decode("", ""), false)
                        fragment.mViewBind.guideSkip.visibility = View.GONE
                    }
                },
                true
            )
            fragment.mViewBind.guideView.show()
            setOnclickNoRepeat(fragment.mViewBind.guideSkip) {
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                fragment.mViewBind.guideView.dismiss()
                fragment.mViewBind.guideSkip.visibility = View.GONE
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) {
                    val views = ArrayList<View>()
                    val rvAtm = fragment.mViewBind.rvAtm
                    for (i in 0 until rvAtm.childCount) {
                        views.add(rvAtm.getChildAt(i))
                    }
                    fragment.playIngotsAnimation(fragment, views, fragment.lastYuanBao, true)
                    fragment.updateIngotsLabel(fragment.lastYuanBao)
                }
            }
        }
    }
}
