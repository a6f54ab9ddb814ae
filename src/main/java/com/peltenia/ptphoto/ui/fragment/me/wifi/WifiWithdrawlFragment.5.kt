package com.peltenia.ptphoto.ui.fragment.me.wifi

import android.view.View
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.databinding.FragmentWifiWithdrawlBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.WifiWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class WifiWithdrawlFragment : BaseFragment1<MineViewModel, FragmentWifiWithdrawlBinding>() , WithdrawTipsDialog.OnBackCallback {
    private val KEY_RECEIVED: String = StringDecoder.decode("", "")
    private var adVideoFlag = false
    private var hasLoaded = false
    private var amount: Double = 0.toDouble()
    private var fee : Double = 0.toDouble()
    private lateinit var withdrawAdapter: WifiWithdrawAdapter

    private var payType = 0
    private var selectedMoney = 0.0
    private var coinCount : Int = 0
    private var cardType = 0
    private var balance = 0.0
    private var currentTurn: Int = 0
    private var currentLevel : Int = 0
    private var mineWithdrawBean: MineWithdrawBean? = null
    private var autoWithdraw = false
    private var selectTypeDialog: WifiSelectWithdrawlTypeDialog? = null

    private var conditionShown : Boolean = false

    private var pendingRewardType: Int = 0

    private var adCount  = 0

    private val userInfoViewModel : Lazy<RequestUserInfoModel>
    private val homeViewModel : Lazy<RequestHomeViewModel>
    private val loginViewModel : Lazy<RequestLoginViewModel>

    private var lastUserId: String? = null

    private val requestMineViewModel: RequestMineViewModel by lazy {
        getViewModel(RequestMineViewModel::class.java)
    }

    private val loginViewModel1: RequestLoginViewModel
        get() = loginViewModel.value

    private val homeViewModel1: RequestHomeViewModel
        get() = homeViewModel.value

    private val userInfoViewModel1: RequestUserInfoModel
        get() = userInfoViewModel.value

    private fun showCashRewardDialog(message: String, rewardType: Int) {
        val dialog = WifiCashRewardLoadDialog(requireContext(), message, CashRewardCallback(rewardType, this, message))
        dialog.show()
    }

    companion object {

        private fun WifiWithdrawlFragment.refreshSelection(uiRefresh: Boolean?) {

            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))

            if(withdrawAdapter.data == null ){
                return
            }

            // index of the first row not yet received, -1 when all are received
            val defaultSelectCoinWithdraw = withdrawAdapter.data!!.indexOfFirst { !it.received }

            val kv = KvCache
            val payConfig = kv.getBooleanWithDefault(StringDecoder.decode("", ""), false)
            if (payConfig) {
                payType = 0
                withdrawAdapter.data.forEachIndexed { index, extractConfig ->
                    if (!extractConfig.received) {
                        extractConfig.selected = defaultSelectCoinWithdraw == index
                        if (extractConfig.selected) selectedMoney = extractConfig.money
                    }
                }
            } else {
                payType = 1
                withdrawAdapter.data.forEachIndexed { index, extractConfig ->
                    //默认第二提现金额
                    if (index == 1) {
                        extractConfig.selected = true
                        selectedMoney = extractConfig.money
                    } else {
                        extractConfig.selected = false
                    }
                }
            }

            withdrawAdapter.notifyDataSetChanged()

            this.conditionShown = false

            hideRewardImages()
        }

        private fun WifiWithdrawlFragment.updateWithdrawUi(mineWithdrawBean: MineWithdrawBean) {
            this.mineWithdrawBean = mineWithdrawBean
            if(mineWithdrawBean.aliPayExtractSwitch){

                //低额活动开关
                if(mineWithdrawBean.lowGiftYuanBaoActivitySwitch==1) {
                    if (FeatureFlags.isMediaAccessEnabled()) {
                        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                            mViewBind.alipayLayout.visibility = View.VISIBLE
                            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                        } else {
                            mViewBind.alipayLayout.visibility = View.GONE
                        }

                        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                            mViewBind.lowGiftLayout.visibility = View.VISIBLE
                        } else {
                            mViewBind.lowGiftLayout.visibility = View.GONE
                        }
                    }
                    mViewBind.autoWithdrawLayout.visibility = View.GONE
                    autoWithdraw = false
                }else{
                    mViewBind.alipayLayout.visibility = View.VISIBLE
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    if(mineWithdrawBean.todayAliPayStatus) {
                        autoWithdraw = false
                        mViewBind.autoWithdrawLayout.visibility = View.GONE
                    }else{
                        autoWithdraw = true
                        mViewBind.autoWithdrawLayout.visibility = View.GONE
                    }
                }
            }else{
                mViewBind.alipayLayout.visibility = View.GONE
                mViewBind.autoWithdrawLayout.visibility = View.GONE
                autoWithdraw = false
            }
        }
    }

    override fun onOkBack() {
    }


}
