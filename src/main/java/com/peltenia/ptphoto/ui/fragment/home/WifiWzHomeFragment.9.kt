package com.peltenia.ptphoto.ui.fragment.home

import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appEvents
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.data.model.bean.LimitedTimeTaskBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentWifiWzHomeBinding
import com.peltenia.ptphoto.ui.activity.BigTurntableActivity
import com.peltenia.ptphoto.ui.activity.RainingRedPacketActivity
import com.peltenia.ptphoto.ui.widget.dialog.CheckInDialog
import com.peltenia.ptphoto.ui.widget.dialog.CoinRewardCallbackListener
import com.peltenia.ptphoto.ui.widget.dialog.WifiHomeCoinRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacktLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.utils.TextStyleUtils
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.state.AlipayBindingModel
import com.peltenia.ptphoto.viewmodel.state.HomeViewModel
import com.peltenia.ptphoto.viewmodel.state.InterestAnswerQuestionViewModel
import com.peltenia.ptphoto.viewmodel.state.LoginViewModel
import com.peltenia.ptphoto.viewmodel.state.UserInfoViewModel
import java.util.Calendar
import kotlinx.coroutines.u3bfoOu39fO
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WifiWzHomeFragment : BaseFragment1<InterestAnswerQuestionViewModel, FragmentWifiWzHomeBinding>() {

    private val loginViewModel: LoginViewModel by inject()
    private val homeViewModel: HomeViewModel by inject()
    private val userInfoViewModel: UserInfoViewModel by inject()
    private val alipayBindingModel: AlipayBindingModel by inject()
    private val wifiModel: HomeViewModel by inject()
    private val interestViewModel: InterestAnswerQuestionViewModel by viewModel()

    private  var countingDown = false

    private var rewardLoadDialog: WifiRewardLoadDialog? = null
    private var redPacketLotteryDialog: WifiRedPacktLotteryDialog? = null

    private var mediaPlayer: MediaPlayer? = null
    private var alipaySignBean: AlipaySignBean? = null
    private var pageName: String? = null
    private var withdrawTypeDialog: WifiSelectWithdrawlTypeDialog? = null // 选择提现方式的弹窗

    private  var videoReportResponse: VideoReportResponse? = null

    private var checkInDialog: CheckInDialog? = null
    private var isAdLoading = false
    private var adPlaceCode = 0
    private var coinCount = 0
    private var lotteryCount = 0
    private var dialogState = 0
    private var coinCountdownJob: u3bfoOu39fO? = null
    private var activeJob: u3bfoOu39fO? = null
    private var isLoadingReward: Boolean= false
    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null
    private val tag = StringDecoder.decode("", "")

    private var flyAnimPending = false
    private var dragOffsetX = 0f
    private var dragOffsetY = 0f
    private var adFinished = false
    private var isAlipayDialogPending = false

    override fun initView(savedInstanceState: Bundle?) {
        showAdConfig(63)

        val currentDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        val savedDay = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)

        if (savedDay != currentDay) {
            // 新的一天，首次打开App显示引导页
            KvCache.instance.putInt(StringDecoder.decode("", ""), currentDay)
            nav().navigateAction(R.id.action_mainFragment_to_WifiGuideFragment)
        } else {
            // 同一天，不显示引导页
            showNewPeopleRewardDialog()
        }

        setOnclickNoRepeat(mViewBind.musicSwitch) {
            val currentMusicState = KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
            if (currentMusicState) {
                KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                pauseMediaPlayer()
                mViewBind.musicSwitch.setImageResource(R.drawable.icon_home_music_close)
            } else {
                KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
                mViewBind.musicSwitch.setImageResource(R.drawable.icon_home_music_open)
                playLoopingSound()
            }

            val onLineTime = u3bfo0u39f0.oΟΟΟΟ()
            val duration = u3bfo0u39f0.ΟOOoο()
            val timeGap = u3bfo0u39f0.OοOΟO()
            u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""), StringDecoder.decode("", "") + onLineTime + StringDecoder.decode("", "") + duration + StringDecoder.decode("", "") + timeGap)
        }

        //进入WiFi
        setOnclickNoRepeat(mViewBind.wifiEntry) {
            val losafs = JSONObject()
            losafs.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            losafs.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), losafs)

            if(AdConfigManager.getInstance().getInitMode() >0){
                val currentDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
                val savedDay = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)

                if (savedDay != currentDay) {
                    // 新的一天，首次打开App显示引导页
                    KvCache.instance.putInt(StringDecoder.decode("", ""), currentDay)
                    nav().navigateAction(R.id.action_mainFragment_to_WifiGuideFragment)
                } else {
                    appEvents().tabChange().setValue(Tab.WIFI)
                }
            }else{
                appEvents().tabChange().setValue(Tab.WIFI)
            }
        }
        //签到
        setOnclickNoRepeat(mViewBind.checkInEntry) {
            setRewardReady(true)
            checkWithdrawState()
            val losw = JSONObject()
            losw.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            losw.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), losw)
        }
        setOnclickNoRepeat(mViewBind.raininRedPacketEntry) {
            val intent = Intent(context, RainingRedPacketActivity::class.java)
            startActivity(intent)
        }

        //大转盘
        setOnclickNoRepeat(mViewBind.turntableEntry) {
            val intent = Intent(context, BigTurntableActivity::class.java)
            startActivity(intent)
        }

        //手机抽奖
        setOnclickNoRepeat(mViewBind.lotteryPhoneEntry) {
            val phlt = JSONObject()
            phlt.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            phlt.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), phlt)
            if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                appEvents().tabChange().setValue(Tab.LOTTERYPHONE)
            } else {
                nav().navigate(R.id.action_mainFragment_to_LotteryPhoneFragment, Bundle().apply {
                    putBoolean(StringDecoder.decode("", ""), true)
                })
            }
        }
        //摇个红包
        setOnclickNoRepeat(mViewBind.redPacketShakeEntry) {
            if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                appEvents().tabChange().setValue(Tab.SHAKE_REDPACKET)
            } else {
                nav().navigate(R.id.action_mainFragment_to_RedPacketShakeFragment, Bundle().apply {
                    putBoolean(StringDecoder.decode("", ""), true)
                })
            }
        }
        setOnclickNoRepeat(mViewBind.rewardTaskBtn) {
            setRewardReady(true)
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
            appEvents().rewardRefresh().setValue(true)

            val lolsw = JSONObject()
            lolsw.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            lolsw.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), lolsw)
        }
        setOnclickNoRepeat(mViewBind.rewardBtnA) {
            setRewardReady(true)
            val lotw = JSONObject()
            lotw.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            lotw.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), lotw)

            KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
            appEvents().rewardRefresh().setValue(true)
        }

        setOnclickNoRepeat(mViewBind.adTaskBtnA) {
            setRewardReady(true)

            val winbe = JSONObject()
            winbe.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            winbe.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), winbe)

            restartLoadingState()
        }
        setOnclickNoRepeat(mViewBind.adTaskBtnB) {
            setRewardReady(true)

            val forb = JSONObject()
            forb.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            forb.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), forb)

            restartLoadingState()
        }
        setOnclickNoRepeat(mViewBind.adTaskBtnC) {
            setRewardReady(true)

            val fogb = JSONObject()
            fogb.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            fogb.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), fogb)

            restartLoadingState()
        }

        setOnclickNoRepeat(mViewBind.adTaskBtnD) {
            setRewardReady(true)

            val xgbe = JSONObject()
            xgbe.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            xgbe.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), xgbe)

            KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
            appEvents().rewardRefresh().setValue(true)
        }

        setOnclickNoRepeat(mViewBind.coinBtn) {
            setRewardReady(true)

            val losoc = JSONObject()
            losoc.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            losoc.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), losoc)

            rewardLoadDialog = WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", ""))
            rewardLoadDialog?.show()

            // 延时后发放奖励
            RxTimer.timer(1500L).subscribe({
                addRewardCoins(101)
            }, {

            })
        }
        setOnclickNoRepeat(mViewBind.videoBtnA) {
            setRewardReady(true)

            val losob = JSONObject()
            losob.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            losob.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), losob)

            setDoubleRewardReady(true)

            if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                wifiModel.requestReward(false)
                RxTimer.timer(2000L).subscribe({
                    KvCache.instance.putInt(StringDecoder.decode("", ""), 32)
                    refreshTaskState()
                }, {

                })
            } else {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
        }
        setOnclickNoRepeat(mViewBind.videoBtnB) {
            setRewardReady(true)

            val losogc = JSONObject()
            losogc.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            losogc.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), losogc)

            setDoubleRewardReady(true)

            if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                wifiModel.requestReward(false)
                RxTimer.timer(2000L).subscribe({
                    KvCache.instance.putInt(StringDecoder.decode("", ""), 32)
                    refreshCashView()
                }, {

                })
            } else {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
        }
        setOnclickNoRepeat(mViewBind.coinRewardBtn) {
            setRewardReady(true)

            val losod = JSONObject()
            losod.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            losod.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), losod)

            setDoubleRewardReady(true)

            val bean: LimitedTimeTaskBean? = getLimitedTimeTask()

            bean?.let{
                // 今日奖励未达上限才弹出领取弹框
                if (bean.todayRewards < bean.todayMaxRewards) {
                    WifiHomeCoinRewardDialog(requireContext(), object: CoinRewardCallbackListener{
                        override fun onAfter(dialog: WifiHomeCoinRewardDialog) {
                            dialog.dismiss()
                        }

                        override fun onItemOneClick(dialog: WifiHomeCoinRewardDialog) {
                            dialog.dismiss()
                            val intent = Intent(getContext(), BigTurntableActivity::class.java)
                            startActivity(intent)
                        }

                        override fun onItemTwoClick(dialog: WifiHomeCoinRewardDialog) {
                            dialog.dismiss()
                            setOnclickNoRepeat(mViewBind.raininRedPacketEntry) {
                                if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)){
                                    val intent = Intent(getContext(), RainingRedPacketActivity::class.java)
                                    startActivity(intent)
                                }else  nav().navigate(R.id.action_mainFragment_to_LoginFragment)
                            }
                        }

                        override fun onItemThreeClick(dialog: WifiHomeCoinRewardDialog) {
                            dialog.dismiss()
                            setOnclickNoRepeat(mViewBind.lotteryPhoneEntry) {
                                if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)){
                                    nav().navigate(R.id.action_mainFragment_to_LotteryPhoneFragment)
                                }else  nav().navigate(R.id.action_mainFragment_to_LoginFragment)
                            }
                        }
                    }).show()
                } else {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                }
            }
        }

        //动画引导
        ViewAnimations.instance.apply {
            startFloat(mViewBind.videoBtnA)
            startFloat(mViewBind.videoBtnB)
            startFloat(mViewBind.coinRewardBtn)
            startFloat(mViewBind.rewardLayout)
            playPagAnimation(requireContext(), mViewBind.pagView1, StringDecoder.decode("", ""))
            playPagAnimation(requireContext(), mViewBind.pagView2, StringDecoder.decode("", ""))
            playPagAnimation(requireContext(), mViewBind.pagView3, StringDecoder.decode("", ""))
            playPagAnimation(requireContext(), mViewBind.pagView4, StringDecoder.decode("", ""))
            playPagAnimation(requireContext(), mViewBind.pagView5, StringDecoder.decode("", ""))

        }

        showRandomScore()
        setRandomNumberText()
        initTouchListener()
        showRandomCoinAmount()

        ViewAnimations.instance.pulse(mViewBind.coinBtn)

        mViewBind.titleText.setText(TextStyleUtils.createColoredText(StringDecoder.decode("", ""),StringDecoder.decode("", ""), Color.parseColor(StringDecoder.decode("", ""))))
        mViewBind.subtitleText.setText(TextStyleUtils.createColoredText(StringDecoder.decode("", ""),StringDecoder.decode("", ""), Color.parseColor(StringDecoder.decode("", ""))))

        startWaitCountDown()

        //初始化抽奖快递箱
        if(KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0){
            mViewBind.lotteryPhoneEntry.visibility = View.GONE
        }else{
            mViewBind.lotteryCountText.setText(TextStyleUtils.createHighlightedText(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                Color.parseColor(StringDecoder.decode("", ""))
            ))
            mViewBind.lotteryCountLabel.setText(TextStyleUtils.createHighlightedText(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                Color.parseColor(StringDecoder.decode("", ""))
            ))
            mViewBind.lotteryPhoneEntry.visibility = View.VISIBLE
        }

        if(KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""),1) == 0){
            mViewBind.turntableEntry.visibility = View.INVISIBLE
        }else{
            mViewBind.turntableEntry.visibility = View.VISIBLE
        }

        mediaPlayer = MediaPlayer.create(context, R.raw.common_btn_click)
        val isMusicOpen = KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        if (isMusicOpen) {
            mViewBind.musicSwitch.setImageResource(R.drawable.icon_home_music_open)
            playLoopingSound()

        } else {
            playLoopingSound()
            pauseMediaPlayer()
            mViewBind.musicSwitch.setImageResource(R.drawable.icon_home_music_close)
        }

        homeViewModel.requestData()
    }
}
