package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.annotation.SuppressLint
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appEventViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.settings.AppSettings
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import kotlin.jvm.internal.Ref

class DtzzMineFragment : BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private val mineViewModel by viewModels<RequestMineViewModel>()

    private val homeViewModel by viewModels<RequestHomeViewModel>()
    private val userInfoViewModel by viewModels<RequestUserInfoModel>()

    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    @SuppressLint("SetTextI18n")
    private fun showUserInfo(mUserInfo: UserInfoVo22?) {
        activity?.let {
            Glide.with(it)
                .load(mUserInfo?.headImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存
                .override(130, 130)
                .placeholder(R.drawable.wx_default_head_view)
                .error(R.drawable.wx_default_head_view)
                .transform(CircleCropTransform())
                .into(mViewBind.ivHead)
        }
        // 红包余额
        mViewBind.tvBalance.text = "${StringDecoder.decode("", "")}${KvCache.Prefs.getIntWithDefault(StringDecoder.decode("", ""), 0)}"
        if (AppSettings.isMediaAccessEnabled()) {
            mViewBind.tvNickName.text = mUserInfo?.nickName
        } else {
            mViewBind.tvNickName.text = SpanUtils().ΟΟoΟ0(StringDecoder.decode("", "")).OoοOO(AbsoluteSizeSpan(12, true)).oΟοOΟ()
        }
        userId = mUserInfo?.id.toString()
        getUserInfoModel().refreshAccount()
    }

    private var balance2: Double = 0.0
    private var cashBalance: Double = 0.0
    @SuppressLint("SetTextI18n")
    private fun showAdConfig() {
        val adBean = AdConfigManager.getInstance().getAdConfig(12)
        adBean?.let {
            AdHelper.showAd(mActivity, it, null)
        }
    }
    private fun setProgressVisible2(visible: Boolean, progress: Int) {
        if (visible) {
            mViewBind.progressBar.visibility = View.VISIBLE
            mViewBind.tvProgress.visibility = View.VISIBLE
            mViewBind.progressBackground.visibility = View.VISIBLE
            mViewBind.progressHint.visibility = View.VISIBLE
            mViewBind.progressBar.progress = progress

            mViewBind.progressBar2.visibility = View.VISIBLE
            mViewBind.tvProgress2.visibility = View.VISIBLE
            mViewBind.progressBackground2.visibility = View.VISIBLE
            mViewBind.progressHint2.visibility = View.VISIBLE
            mViewBind.progressBar2.progress = progress
            val progressStr = "$progress%"
            val fullText = "${StringDecoder.decode("", "")}$progressStr"
            mViewBind.tvProgress.text = TextFormatter.highlightBold(fullText, progressStr,StringDecoder.decode("", ""))
            mViewBind.tvProgress2.text = TextFormatter.highlightBold(fullText, progressStr, StringDecoder.decode("", ""))
        } else {
            mViewBind.progressBar.visibility = View.GONE
            mViewBind.tvProgress.visibility = View.GONE
            mViewBind.progressBackground.visibility = View.GONE
            mViewBind.progressHint.visibility = View.GONE

            mViewBind.progressBar2.visibility = View.GONE
            mViewBind.tvProgress2.visibility = View.GONE
            mViewBind.progressBackground2.visibility = View.GONE
            mViewBind.progressHint2.visibility = View.GONE
        }
    }

    private var baseYuanbaoNum: Int = 0
    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null

    private var rewardCount = 0
    private var recvState = 0

    private fun requestWithdraw(selectedMoney: Double, itemViewType: Int, baseYuanBao: Int, receivedId: Int) {
        val isLastItem = isAliPayExtractEnabled && receivedId == 1
        val requsetYuanBaoType = Ref.IntRef()
        requsetYuanBaoType.element = itemViewType
        if (itemViewType == 7) {
            if (this.lowGiftYuanBao?.lowGiftYuanBaoTemplate?.activitySwitch == 1 || (KvCache.Prefs.getBoolean(StringDecoder.decode("", "")))) {
                requsetYuanBaoType.element = 8
            }
        }
        // 显示加载对话框
        val hasUserInteracted = Ref.BooleanRef()
        hasUserInteracted.element = true
        RxTimer.timer(500L).subscribe({ l -> onTick(hasUserInteracted, this, l) }, { e -> swallowErrorThree(e) })
        val viewModel = getUserInfoModel()
        // 请求提现接口
        viewModel.withdraw(selectedMoney, requsetYuanBaoType.element, receivedId, if(isLastItem) 1 else 0, baseYuanBao)
            .observe(this) { result ->
                handleWithdrawalResult(hasUserInteracted, requsetYuanBaoType, this, selectedMoney, receivedId, baseYuanBao, result)
            }

    }

    // 提现自定义
    private lateinit var withdrawAdapter: MineWithdrawAdapter

    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null
    private var isAliPayExtractEnabled = false
    private var selectedMoney = 0.0
    private var withdrawEnabled: Boolean = false
    private var bannerCount = 0

    private var isFirstOpenWithdrawPage = true

    private var coinTotal: Int = 0
    private var userId: String? = null
    private var actionType: Int = 37

    private var wxLoginDialog: WxLoginDialog? = null

    private var userLevel: Int = 0

    companion object {
        @JvmStatic
        private fun onWithdrawRefresh(fragment: DtzzMineFragment, aBoolean: Boolean?) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            if (fragment.canExtractYuanBao() && !FeatureFlags.isFeatureDisabled13()) return
            fragment.mViewBind.extractPanel.post { scrollToSection2(fragment) }
            fragment.withdrawAdapter.data ?: return

            var nextSelected = -1
            run {
                fragment.withdrawAdapter.data.forEachIndexed { index, item ->
                    if (!item.received) {
                        nextSelected = index
                        return@run
                    }
                }
            }

            fragment.withdrawAdapter.data.forEachIndexed { index, extractConfig ->
                if (!extractConfig.received) {
                    extractConfig.selected = index == nextSelected
                    if (extractConfig.selected) {
                        fragment.selectedMoney = extractConfig.money
                    }
                }
            }
            fragment.withdrawAdapter.notifyDataSetChanged()
            fragment.ingotsAdapter?.data?.forEachIndexed { i, item ->
                if(!item.received){
                    item.selected = false
                }
            }
            fragment.ingotsAdapter?.notifyDataSetChanged()
            fragment.withdrawEnabled = false;fragment.hideRewardViews()
            fragment.refreshWithdrawProgress()

        }

        @JvmStatic
        private fun onReceivedIdChanged(fragment: DtzzMineFragment, integer: Int?) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+integer.toString())
            fragment.rewardCount = integer!!
        }

        @JvmStatic
        fun homeViewModelOf(fragment: DtzzMineFragment): RequestHomeViewModel {
            return fragment.getHomeViewModel()
        }

        @JvmStatic
        fun getPageSize(fragment: DtzzMineFragment): Int {
            return fragment.recvState
        }

        @JvmStatic
        fun getUserId(fragment: DtzzMineFragment): String? {
            return fragment.userId
        }

        @JvmStatic
        fun getWithdrawAdapter(fragment: DtzzMineFragment): MineWithdrawAdapter? {
            return if (fragment::withdrawAdapter.isInitialized) fragment.withdrawAdapter else null
        }

        @JvmStatic
        private fun onResumeScroll(fragment: DtzzMineFragment) {
            if (fragment.isResumed) {
                fragment.mViewBind.guideView.visibility = View.VISIBLE
                val firstItemRef = Ref.ObjectRef<View?>()
                firstItemRef.element = fragment.mViewBind.rvList.layoutManager?.findViewByPosition(0)
                firstItemRef.element?.post { adjustFirstItemOffset(firstItemRef, fragment) }
            }
        }

        @JvmStatic
        private fun onRefreshEvent(fragment: DtzzMineFragment, aBoolean: Boolean?) {
            fragment.obtainMineViewModel().refreshData()
        }

        @JvmStatic
        private fun onListLoaded(fragment: DtzzMineFragment, list: List<ExtractConfig>?) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+list.toString())
            list?.also { data ->
                    fragment.withdrawAdapter.oΟOoο(data)
                    fragment.mViewBind.withdrawContainer.requestLayout()
                if (FeatureFlags.isFeatureDisabled13()){
                    appEventViewModel().withdrawListLoaded.value = true
                }
            }
        }
    }

}
