package com.peltenia.ptphoto.ui.fragment.home

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YmApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.AddTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.data.model.bean.CheckInResp
import com.peltenia.ptphoto.data.model.bean.LimitedTimeTaskBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.ShowRandowWithdrawlEvent
import com.peltenia.ptphoto.databinding.FragmentWifiWzHomeBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.widget.dialog.AliPayBindingDialog
import com.peltenia.ptphoto.ui.widget.dialog.CheckInDialog
import com.peltenia.ptphoto.ui.widget.dialog.CheckInRedPacketResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.SignInResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryLoadWithdrawlDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.InterestAnswerQuestionViewModel
import com.peltenia.ptphoto.viewmodel.state.LoginViewModel
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus

//wifi版本的首页
class WifiWzHomeFragment : BaseFragment1<InterestAnswerQuestionViewModel, FragmentWifiWzHomeBinding>() {

    override fun getViewModelUse(): Class<InterestAnswerQuestionViewModel> = InterestAnswerQuestionViewModel::class.java
    private val tag = StringDecoder.decode("","")
    private val userInfoViewModel: RequestUserInfoModel by activityViewModels()
    private val homeViewModel2: RequestHomeViewModel by viewModels()
      private val homeViewModel: RequestWifiViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    private var cashAmount = 0.0
    private var rewardAmount = 0.0
    private var lotteryCount = 0

    private var alipaySignBean: AlipaySignBean? = null
    private var isAdReady = false
    private var isAlipayDialogPending = false
    private var aliPayBindingDialog: AliPayBindingDialog? = null
    private var pendingAction = ""
    private var checkInDialog: CheckInDialog? = null
    private var adFinished = false
    private var adPlaceCode = 0
    private var animating = false
    private var limitedTimeTask: LimitedTimeTaskBean? = null
    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null
     private var coinCountdownJob: Job? = null
    private var coinCount = 0
    private var pageName: String = ""
    override fun initRequestViewModel(viewModel: InterestAnswerQuestionViewModel) {
        super.initRequestViewModel(viewModel)

     }

    override fun initLiveObserver() {
     }

    override fun initView(arguments: Bundle?) {
        super.initView(arguments)

    }

    override fun initData() {
        super.initData()
        coinCount = KvCache.getIntWithDefault(StringDecoder.decode("",""), 0)
    }

    /** 打开微信登录 */
   private fun openWeChat() {
       if (!FeatureFlags.isLocationEnabled()) {

       if (!ou39fu3bfOu39f.OoοOO(StringDecoder.decode("",""))) {
            ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
            return
        }
            WechatLogin.loginWithWechat(requireContext())

       }
    }

    /** 支付宝绑定 */
    private fun showAlipayPayDialog() {
        if (aliPayBindingDialog?.isShowing == true) return
        isAlipayDialogPending = true
        aliPayBindingDialog = AliPayBindingDialog(mActivity, this) {
            isAlipayDialogPending = false
            addRewardCoins(109)
            afterAlipayBinding()
        }
        aliPayBindingDialog?.show()
    }

    /** 签到弹窗 */
    private fun showCheckInDialog() {
        if (!isResumed) return
        val sign = alipaySignBean ?: return
        if (checkInDialog?.isShowing == true) return

        val callback = object : CheckInDialog.Callback2 {
            override fun onReceiveReward( headNum:Int,checkInTaskCode: String,v: Boolean) {

                val cache = KvCache
                cache.putBoolean(StringDecoder.decode("",""),false)
                isAlipayDialogPending = true
                applyCheckInReward(headNum,checkInTaskCode,v)
            }

            override fun onClose() {
                val cache = KvCache
                if (!cache.getBooleanWithDefault(StringDecoder.decode("",""), true)) {
                    addRewardCoins(107)
                }else
                {

                    EventBus.getDefault().oOΟoo(ShowRandowWithdrawlEvent(""))
                }
            }
        }
         checkInDialog = CheckInDialog(this, sign, callback)
        checkInDialog?.show()
    }



    /** 激励视频加载中弹窗 */
    private fun showRewardDialog(value:String,type:Int) {
        WifiCashRewardLoadDialog(requireContext(),value,  object : WifiCashRewardLoadDialog.loadcallback{
            override fun onAdFinish() {

                showWifiCashResult(value)
            }

        }).show()
    }

    /** 现金奖励结果弹窗 */
    private fun showWifiCashResult(value:String) {
        WifiCashRewardResultDialog(requireContext(),value, object : WifiCashRewardResultDialog.RewardCallback {
            override fun onDialogClose() {
                val cache = KvCache
                if (cache.getIntWithDefault(StringDecoder.decode("",""), 0)
                    == cache.getIntWithDefault(StringDecoder.decode("",""), 0)
                ) {
                    lowGiftYuanBao?.let { collectLowGiftYuanBao(this@WifiWzHomeFragment, it) }
                }else
                {
                    hideView(this@WifiWzHomeFragment,mViewBind.ivReward)
                    hideLowGiftView(this@WifiWzHomeFragment)
                    mViewBind.ivIcon.postDelayed({
                        animateCashAmount(this@WifiWzHomeFragment,getBalance(this@WifiWzHomeFragment).toFloat(),getBalance(this@WifiWzHomeFragment).toFloat()+value.toFloat(),mViewBind.tvBalance)
                        getUserInfo(this@WifiWzHomeFragment).requestUserInfo()
                        addRewardCoins(105)
                    },2500)
                    getHomeViewModel(this@WifiWzHomeFragment).refreshHomeData()
                }
            }
            override fun onDoubleRewardClick() {
                val cache = KvCache
                if (cache.getIntWithDefault(StringDecoder.decode("",""), 0)
                    == cache.getIntWithDefault(StringDecoder.decode("",""), 0)
                ) {
                    lowGiftYuanBao?.let { collectLowGiftYuanBao(this@WifiWzHomeFragment, it) }
                }else
                {
                    hideView(this@WifiWzHomeFragment,mViewBind.ivReward)
                    hideLowGiftView(this@WifiWzHomeFragment)
                    mViewBind.ivIcon.postDelayed({
                        animateCashAmount(this@WifiWzHomeFragment,getBalance(this@WifiWzHomeFragment).toFloat(),getBalance(this@WifiWzHomeFragment).toFloat()+value.toFloat(),mViewBind.tvBalance)
                        getUserInfo(this@WifiWzHomeFragment).requestUserInfo()
                        addRewardCoins(105)
                    },2500)
                    getHomeViewModel(this@WifiWzHomeFragment).refreshHomeData()
                }
             }
        }).show()
        homeViewModel.refreshWifiData()
        SoundManager.play(29)
        RxTimer.timer(1000L).subscribe(
            {
            }, {

            })


    }

    /** 显示随机数字 */
    private fun setRandomNumberText(){
        val randomCount = Random.nextInt(79) + 20
        mViewBind.tvRandomCount.text=randomCount.toString()
    }

    private fun showAdConfig(adPlaceCode: Int) {
        AdConfigManager.getInstance().findAdConfig(adPlaceCode) ?.let {

            AdHelper.showAd(mActivity, it, null)
        }
    }

    private fun checkCardAdStatus() {

        AdConfigManager.getInstance().findAdConfig(YmApplication.getInstance().mConfigNewsBean.wzkxz_pro_ysfyu_gL_x?.adcode?:0) ?.let {
             val id=        AdConfigManager.getInstance().getAdCount(YmApplication.getInstance().mConfigNewsBean.wzkxz_pro_ysfyu_gL_x?.adcode?:0,requireActivity())?.taskId?:0
            if (id > 0) {
                showAdConfig(YmApplication.getInstance().mConfigNewsBean.wzkxz_pro_ysfyu_gL_x?.adcode?:0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        initPageName()
    }

    private fun initPageName() {
    }
    companion object {
        fun getTaskCode(fragment: WifiWzHomeFragment): String = fragment.pendingAction

        fun getLotteryCount(fragment: WifiWzHomeFragment): Int = fragment.lotteryCount

        fun getHomeViewModel(fragment: WifiWzHomeFragment): RequestHomeViewModel = fragment.homeViewModel2

        fun getUserInfo(fragment: WifiWzHomeFragment): RequestUserInfoModel = fragment.userInfoViewModel

         fun getBalance(fragment: WifiWzHomeFragment): Double {
            return fragment.cashAmount
        }

        private fun onLowGiftChanged(fragment: WifiWzHomeFragment, t: Int?) {
            val cache = KvCache
            if (cache.getIntWithDefault(StringDecoder.decode("",""), 0)!=cache.getIntWithDefault(StringDecoder.decode("",""), 0)) return
            fragment.lowGiftYuanBao?.let { fragment.showLowGiftDialog(it) }
        }

        private fun onTaskProgressChanged(fragment: WifiWzHomeFragment, it: AddTaskProgressBean?) {
            if (it != null) fragment.updateTaskProgress(it)
        }



     private fun markTimerFinished(ok: Ref.BooleanRef, it: Long) { ok.element = true }



        private fun onCheckInRedPacketResult(
            ok: Ref.ObjectRef<CheckInRedPacketResultDialog>,
            fragment: WifiWzHomeFragment,
            it: CheckInResp,
            it1: Long
        ) {
            ok.element.dismiss()
            SignInResultDialog(fragment.requireActivity(),
                fragment.alipaySignBean?.receivedDays!!, it.rewardRedBag.toInt().toString(),
                (fragment.alipaySignBean?.headMoney?.toInt()).toString()
            ).show()
             fragment.userInfoViewModel.requestUserInfo()
        }
        fun setAlipayDialogPending(fragment: WifiWzHomeFragment, value: Boolean) { fragment.isAlipayDialogPending = value }

        private fun dismissRedPacketDialog(
            ok: Ref.ObjectRef<WifiRedPacketLotteryLoadWithdrawlDialog>,
            fragment: WifiWzHomeFragment,
            it1: String,
            it: Long
        ) {
            ok.element.dismiss()
             fragment.parseRedPacketResult(it1)
        }

        fun setPopupEnabled(fragment: WifiWzHomeFragment, value: Boolean) { fragment.adFinished = value }

        fun refreshCashView(fragment: WifiWzHomeFragment) {
             fragment.startTwoCoinCountDown()
         }
    }
}
