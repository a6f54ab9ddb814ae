/*
 * Runs a card-flip raffle dialog. onCreate sets the layout, then initAttr makes the window
 * full-screen and non-cancelable, and then initView builds the bonus grid. initView also starts a
 * pulsing hand hint and a 30-second countdown that calls flipCard(4, true) on the adapter when it
 * runs out. When the adapter reports a flip through onReset, the countdown and hint stop and the
 * exit button appears. That button, or a second timer, reports the largest type-3 reward through
 * OnRaffleListener and closes the dialog. dismiss cancels both timers and the animation, and the
 * back key is consumed.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.BonusesBean
import com.peltenia.ptphoto.data.model.bean.FlopBean
import com.peltenia.ptphoto.ui.adapter.FlopAdapter
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

@SuppressLint("ResourceAsColor")
class FlopDialog : BaseDialog {

    /**
     * Supplies the grid items through bonusesList. raffleJumpCountdown and raffleButtonText
     * control the exit button.
     */
    private val mFlopBean: FlopBean

    val mCallBack: OnRaffleListener

    private var mList: ArrayList<BonusesBean> = arrayListOf()

    var mAdapter: FlopAdapter? = null

    /**
     * Set once in initView and passed to onRaffleResult, whichever card is flipped.
     */
    var mAmount: Int = 0

    /**
     * Runs the 30-second countdown shown before any card is flipped.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Created only after a flip, and only when raffleJumpCountdown is not zero. It closes the
     * dialog automatically when it finishes.
     */
    private var countDownTimer2: CountDownTimer? = null

    /**
     * Kept so dismiss can stop the animation, which otherwise repeats forever.
     */
    private var handAnimator: AnimatorSet? = null

    constructor(
        context: Context,
        flopBean: FlopBean,
        callBack: OnRaffleListener
    ) : super(context, R.style.BaseDialog) {
        mFlopBean = flopBean
        mCallBack = callBack
    }

    /**
     * 添加手动点击动画
     */
    private fun addHandGuideAnimation(iView: ImageView) {
        iView.visibility = View.VISIBLE
        AnimatorSet().let { animatorSet ->
            val scaleXAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(iView, View.SCALE_X, 1.0f, 1.15f, 1.0f)
            val scaleYAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(iView, View.SCALE_Y, 1.0f, 1.15f, 1.0f)
            // The repeat count is set on each child animator, so the 1.0 → 1.15 → 1.0 pulse loops
            // until handAnimator is cancelled. The 500 ms duration on the set applies to each
            // child.
            scaleXAnimator.repeatCount = ObjectAnimator.INFINITE
            scaleYAnimator.repeatCount = ObjectAnimator.INFINITE
            animatorSet.duration = 500
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.play(scaleXAnimator).with(scaleYAnimator)
            // Raises the hand above the grid so the pulse is not hidden by the cards.
            iView.bringToFront()

            animatorSet.start()
            handAnimator = animatorSet
        }
    }


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val mWindowParams = attributes
            mWindowParams.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            // The parameters are assigned back to the window so the MATCH_PARENT size takes
            // effect.
            attributes = mWindowParams

            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val tvCountDown = findViewById<TextView>(R.id.tv_count_down)
        val tvBtn = findViewById<TextView>(R.id.tv_btn)
        val recyclerView: RecyclerView? = findViewById(R.id.recyclerView)
        val ivHand = findViewById<ImageView>(R.id.iv_hand)
        // Copies the bonuses into the adapter's list. This runs only once, from onCreate.
        mList.addAll(mFlopBean.bonusesList)
        mAdapter = FlopAdapter(mList)
        recyclerView?.layoutManager = GridLayoutManager(context, 3)
        recyclerView?.adapter = mAdapter
        AnimationUtils.loadAnimation(context, R.anim.anima_back).duration = 300

        //获取最大金额
        mFlopBean.bonusesList.forEach {
            // Keeps the largest rewardMoney among type-3 bonuses and ignores other types. For
            // example, type-3 rewards of 50, 200 and 120 give 200. If there are no type-3 items,
            // the value stays 0.
            if (it.type == 3 && it.rewardMoney > mAmount) {
                mAmount = it.rewardMoney
            }
        }

        // Called by the adapter after a flip. It stops the first countdown and hides the hint and
        // timer, then decides how the exit button behaves.
        mAdapter?.setListener(object : FlopAdapter.OnResetListener {
            override fun onReset() {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                SoundManager.playSound(4)
                RxTimer.timer(1000L).subscribe {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }
                countDownTimer?.cancel()
                ivHand.visibility = View.GONE
                tvCountDown.visibility = View.GONE
                //设置跳过按钮
                if (mFlopBean.raffleJumpCountdown == 0) {
                    if (!TextUtils.isEmpty(mFlopBean?.raffleButtonText)) {
                        tvBtn.text = mFlopBean.raffleButtonText
                    }
                    tvBtn.visibility = View.VISIBLE
                } else {
                    tvBtn.visibility = View.VISIBLE
                    countDownTimer2 =
                        object : CountDownTimer((mFlopBean.raffleJumpCountdown) * 1000L, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                if (!TextUtils.isEmpty(mFlopBean?.raffleButtonText)) {
                                    tvBtn.text =
                                        mFlopBean.raffleButtonText + StringDecoder.decode("", "") + millisUntilFinished / 1000 % 60 + ")"
                                } else {
                                    tvBtn.text = StringDecoder.decode("", "") + millisUntilFinished / 1000 % 60 + ")"
                                }
                            }

                            override fun onFinish() {
                                // Reports without a tap when the timer runs out. dismiss then
                                // cancels the timers, so no second report follows.
                                mCallBack.onRaffleResult(mAmount)
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                                dismiss()
                            }

                        }
                    countDownTimer2?.start()
                }
            }
        })
        addHandGuideAnimation(ivHand)
        // A tap reports the amount and closes the dialog. Because dismiss cancels countDownTimer2,
        // its onFinish cannot report a second time.
        setOnclickNoRepeat(tvBtn) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            SoundManager.playSound(4)
            mCallBack.onRaffleResult(mAmount)
            dismiss()
        }

        // Ticks every 1000 ms over 30 s, and TimeUtil formats the remaining time for display.
        countDownTimer = (object : CountDownTimer(30 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvCountDown?.text = StringDecoder.decode("", "") + TimeUtil.formatMinuteSecond(millisUntilFinished)
            }

            override fun onFinish() {
                mAdapter?.flipCard(4, true)
            }
        })
        countDownTimer?.start()
    }

    /**
     * Cancels the timers before closing, so no tick updates views after the dialog is gone and no
     * onFinish runs later.
     */
    override fun dismiss() {
        countDownTimer?.cancel()
        countDownTimer2?.cancel()
        handAnimator?.cancel()
        super.dismiss()
    }

    /**
     * setContentView must come before initView, because initView looks up views from this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //点击空白处不可关闭
        setContentView(R.layout.dialog_flop)
        initAttr()
        initView()
    }

    /**
     * The first back press (repeatCount 0) is logged and consumed by returning true, so it never
     * reaches the default handling. Other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            //点击返回键按钮透传，防止被dismiss
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    interface OnRaffleListener {
        /**
         * Receives mAmount, the largest type-3 reward, not the value of the card that was flipped.
         */
        fun onRaffleResult(amount: Int)
    }

    override fun show() {
        super.show()
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        // Records in the application object which dialog is on screen, under the HomePress value
        // wechat_gift_dialog.
        YoYoApplication.getInstance().homePress=HomePress.wechat_gift_dialog
    }
}
