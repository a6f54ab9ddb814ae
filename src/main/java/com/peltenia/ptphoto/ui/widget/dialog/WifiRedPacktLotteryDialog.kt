/*
 * Shows a full-screen lucky-draw dialog in which a highlight runs around a 3x3 grid of shuffled
 * rewards and stops on the cell whose id equals the configured award number. onCreate sets the
 * layout, window attributes and views, then fills the grid and starts a countdown. Either a tap on
 * the button or the end of the countdown starts one spin. When the spin animator ends, and when
 * LotteryView reports a finish, the handler waits on RxTimer.delay(1000), passes the award amount
 * to LotteryCallback.onResult and dismisses. The shared flag hasLottery blocks a second spin while
 * one is running.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoRewardBean
import com.peltenia.ptphoto.home.customview.LotteryView
import com.peltenia.ptphoto.ui.adapter.IngotsLotteryAdapter
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.RxTimer

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.Collections
import java.util.concurrent.TimeUnit

import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * mYuanbaoBean supplies the rewards, the config (award id and countdown) and the template texts.
 * lotteryCallback receives the outcome or the close request.
 */
class WifiRedPacktLotteryDialog(
    private var mContext: Context,
    private val mYuanbaoBean: LowGiftYuanBaoBean,
    private val lotteryCallback: LotteryCallback,
) : BaseDialog(mContext, R.style.BaseDialog4Lottery) {
    private var lotteryView: LotteryView? = null
    private var recyclerView: RecyclerView? = null
    private var tvDescription: TextView? = null
    private var tvConfirm: TextView? = null
    private var pag_recive_cash_trip: PAGView? = null
    private var rlt_btn: RelativeLayout? = null
    /**
     * Step along the eight-cell ring (0..7) where the spin must stop. The initial 31 is replaced
     * in initData before any spin can start.
     */
    private var luckyNumber = 31
    /**
     * Cells shown in the grid: the shuffled rewards with a blank bean inserted at index 4. With
     * eight rewards this fills indices 0-8 row by row, with the blank in the centre.
     */
    private var dataList = mutableListOf<LowGiftYuanBaoRewardBean>()

    private var countDownTimer: CountDownTimer? = null

    private val lotteryAdapter: IngotsLotteryAdapter by lazy {
        IngotsLotteryAdapter()
    }

    /**
     * Pulse animation for tvConfirm, restarted by buttonObservable's interval.
     */
    private var animatorSet: AnimatorSet? = null

    private var buttonObservable: Disposable? = null


    /**
     * Set only by the countdown's onFinish, so the click handler can skip the manual click-type
     * events for an automatic spin.
     */
    private var is_Auto_Click = false


    /**
     * Makes the window fullscreen and match-parent in both directions, and turns off back-key and
     * outside-touch cancelling. onCreate calls this after setContentView.
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window: Window? = window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val attributes = window!!.getAttributes()
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.setAttributes(attributes)
    }

    /**
     * True from the start-button tap until a spin finishes. While it is true, further taps return
     * at once.
     */
    private var hasLottery = false
    private fun initData() {
        // Shuffles the bean's own list in place, so the prize lands on a different cell from one
        // showing to the next.
        Collections.shuffle(mYuanbaoBean.lowGiftYuanBaoRewardList)
        dataList.addAll(mYuanbaoBean.lowGiftYuanBaoRewardList)
        // Empty centre cell of the 3x3 grid
        val lowGiftYuanBaoRewardBean = LowGiftYuanBaoRewardBean(0, "", 0, false)
        // Inserting at index 4 needs at least four rewards already in dataList; with fewer, add
        // throws IndexOutOfBoundsException.
        dataList.add(4, lowGiftYuanBaoRewardBean)


        // Grid index of the first cell whose id equals awardNum. The same id picks awardAmount in
        // both finish handlers.
        luckyNumber = dataList.indexOf(dataList.firstOrNull { it.id == mYuanbaoBean.lowGiftYuanBaoConfig.awardNum })

        // Turn the prize's grid index into its step along the ring of cells
        if (luckyNumber == 3) {
            // The clockwise ring is grid 0,1,2,5,8,7,6,3, so grid 3 is step 7. Grid 0, 1, 2 and 6
            // already equal their step and stay unchanged.
            luckyNumber = 7;
        } else if (luckyNumber == 5) {
            luckyNumber = 3;
        } else if (luckyNumber == 7) {
            luckyNumber = 5;
        } else if (luckyNumber == 8) {
            luckyNumber = 4;
        }
        // Three columns lay the cells out as rows 0-2, 3-5 and 6-8, which the ring mapping here
        // and in getPostion assumes.
        val layoutManager = GridLayoutManager(context, 3)

        recyclerView?.setupRecyclerView(layoutManager, lotteryAdapter)
        lotteryAdapter.setList(dataList)


        // Joins the template's two turntable lines with a newline.
        tvDescription?.text =
            mYuanbaoBean.lowGiftYuanBaoTemplate.turntableFirstLineText + "\n" + mYuanbaoBean.lowGiftYuanBaoTemplate.turntableSecondLineText
    }

    private fun initListeners() {
        rlt_btn?.setOnClickListener(View.OnClickListener {
            // Blocks re-entry while a spin is running. performClick from the countdown goes
            // through this same guard.
            if (hasLottery) {
                return@OnClickListener
            }
            // Cancels the countdown so its onFinish cannot fire a second, automatic click after a
            // manual tap.
            countDownTimer?.cancel()

            Toast.makeText(context, StringDecoder.decode("", ""), Toast.LENGTH_SHORT)

              tvConfirm?.text= StringDecoder.decode("", "")
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
            // The spin reads luckyNumber and dataList, which initData set earlier.
            startAnim()

            // Sound 6 is started here. It is stopped in both finish handlers and in dismiss.
            SoundManager.playSound(6,true)
            hasLottery = true
            AppStatsUtil.trackEvent(EventKeys.LOTTERY_START)

            SoundManager.playSound(4)
            // Only user taps send a click-type event. A type outside 1-4 sends none.
            if (!is_Auto_Click) {
                if (mYuanbaoBean.type == 1) {
                    AppStatsUtil.trackEvent(EventKeys.LOTTERY_CLICK_TYPE_1)
                } else if (mYuanbaoBean.type == 2) {
                    AppStatsUtil.trackEvent(EventKeys.LOTTERY_CLICK_TYPE_2)
                } else if (mYuanbaoBean.type == 3) {
                    AppStatsUtil.trackEvent(EventKeys.LOTTERY_CLICK_TYPE_3)
                } else if (mYuanbaoBean.type == 4) {
                    AppStatsUtil.trackEvent(EventKeys.LOTTERY_CLICK_TYPE_4)
                }
            }
        })
        lotteryView?.addClick(object : LotteryView.onClick {
            override fun onFinish(position: Int) {
                SoundManager.stopSound(6)
                SoundManager.playSound(0)
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + position)
                // Clears the flag at once, then reports the award and dismisses after
                // RxTimer.delay(1000). The empty error consumer ignores failures of the delay.
                hasLottery = false

                val awardAmount = dataList.firstOrNull { it.id == mYuanbaoBean.lowGiftYuanBaoConfig.awardNum }?.awardAmount
                RxTimer.delay(1000)
                    .subscribe({
                        lotteryCallback.onResult(awardAmount!!)
                        dismiss()
                    }, { e ->

                    });
            }
        })

        countDownTimer =
            object : CountDownTimer(mYuanbaoBean.lowGiftYuanBaoConfig.drawCountdown * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Shows the remaining whole seconds modulo 60. For example, 75 s left gives 75
                    // % 60 = 15.
                    tvConfirm?.text= StringDecoder.decode("", "") + (millisUntilFinished / 1000) % 60 + ""
                }

                override fun onFinish() {
                    if (mYuanbaoBean.type == 1) {
                        AppStatsUtil.trackEvent(EventKeys.LOTTERY_AUTO_CLICK_TYPE_1)
                    } else if (mYuanbaoBean.type == 2) {
                        AppStatsUtil.trackEvent(EventKeys.LOTTERY_AUTO_CLICK_TYPE_2)
                    } else if (mYuanbaoBean.type == 3) {
                        AppStatsUtil.trackEvent(EventKeys.LOTTERY_AUTO_CLICK_TYPE_3)
                    } else if (mYuanbaoBean.type == 4) {
                        AppStatsUtil.trackEvent(EventKeys.LOTTERY_AUTO_CLICK_TYPE_4)
                    }
                    // Set before performClick so the listener treats this spin as automatic.
                    // performClick runs the same listener a tap would.
                    is_Auto_Click = true
                    rlt_btn?.performClick()
                }
            }
        countDownTimer?.start()


    }

    private fun initView() {
        lotteryView = findViewById<LotteryView>(R.id.lottery_view)
        tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        tvDescription = findViewById<TextView>(R.id.tv_description)
        rlt_btn = findViewById<RelativeLayout>(R.id.rlt_btn)
        pag_recive_cash_trip = findViewById<PAGView>(R.id.pag_recive_cash_trip)
        val pag_bg = findViewById<PAGView>(R.id.pag_bg)
        val img_close = findViewById<ImageView>(R.id.img_close)

        // The background PAG animation starts as soon as the views are found.
        ViewAnimations.playPagAnimation(context, pag_bg, StringDecoder.decode("", ""))

        // Sends the event and calls onClose. The dialog itself is not dismissed here.
        img_close.setOnClickListener {
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
            lotteryCallback.onClose()
        }
        // initData must run before initListeners so the grid and luckyNumber are ready before the
        // button or the countdown can start a spin.
        initData()
        initListeners()
        val composition = PAGFile.Load(mContext!!.assets, StringDecoder.decode("", ""))
        pag_recive_cash_trip?.composition = composition
        pag_recive_cash_trip?.setRepeatCount(-1)
        pag_recive_cash_trip?.play()
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)


       SoundManager.playSound(30)

    }

    /**
     * Two ObjectAnimators run together, each scaling tvConfirm 1 to 1.1 to 1 and repeating once in
     * reverse. The set applies its 400 ms duration to both. The interval restarts the set every
     * 420 ms after a 10 ms delay, observed on the main thread where animators are started.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun showBtnAnimation() {
        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(tvConfirm, StringDecoder.decode("", ""), 1f, 1.1f, 1f)
        scaleX.setRepeatCount(1)
        scaleX.setRepeatMode(ValueAnimator.REVERSE)

        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(tvConfirm, StringDecoder.decode("", ""), 1f, 1.1f, 1f)
        scaleY.setRepeatCount(1)
        scaleY.setRepeatMode(ValueAnimator.REVERSE)

        animatorSet = AnimatorSet()
        animatorSet?.setDuration(400)
        animatorSet?.setInterpolator(LinearInterpolator())

        animatorSet?.play(scaleX)?.with(scaleY)
        buttonObservable = Observable.interval(10, 420, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { aLong ->
                animatorSet?.start()
            })
    }

    private fun smoothScreen() {
        // Above API 21, this pads the content's top by the status bar height looked up by resource
        // identifier, then lets the window lay out past the screen limits. The padding keeps the
        // content below the status bar. If the content view is missing, it throws.
        if (Build.VERSION.SDK_INT > 21) {
            val view =
                findViewById<View>(android.R.id.content) ?: throw NullPointerException(StringDecoder.decode("", ""))
            val contentView = view as ViewGroup
            val statusBarId =
                context.resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            contentView.setPadding(0, context.resources.getDimensionPixelSize(statusBarId), 0, 0)
            val window = this.window
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }


    // Grid index of each step along the ring of cells around the centre
    fun getPostion(now:Int):Int {
        // Steps 0-2 already equal their grid index (the top row), so startAnim calls this only for
        // steps 3 to 7. Any other value gives 0.
        when (now) {
            3-> return 5;
            4-> return 8;
            5->return 7;
            6-> return 6;
            7-> return 3;
            else -> return 0;
        }
    }

    private fun startAnim() {
        // Adds 32, which is four full laps of the eight-cell ring, so the last value lands on step
        // luckyNumber. For example, a prize at grid 5 gives luckyNumber 3 and an end value of 35.
        // Then 35 % 8 = 3, and getPostion(3) = 5.
        val animator = ValueAnimator.ofInt(0, luckyNumber + 32)
        animator.duration = 3500
        animator.addUpdateListener { animation ->
            var position = ((animation.animatedValue as Int).toInt()) % 8
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + animation.animatedValue as Int)
            if (position > 2) {
                position = getPostion(position)
            }
            // Flags exactly the cell at position and clears all others. Index 4 is never reached,
            // because getPostion never returns 4. notifyDataSetChanged then redraws the whole
            // grid.
            for (index in 0..dataList.size - 1) {
                if (index == position)
                    dataList.get(index).isSelect = true
                else
                    dataList.get(index).isSelect = false

            }
            lotteryAdapter.notifyDataSetChanged()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            // Swaps sound 6 for sound 0. After RxTimer.delay(1000) it resets hasLottery, reports
            // the amount for awardNum and dismisses.
            override fun onAnimationEnd(animation: Animator) {
                SoundManager.stopSound(6)
                SoundManager.playSound(0)
                val awardAmount = dataList.firstOrNull { it.id == mYuanbaoBean.lowGiftYuanBaoConfig.awardNum }?.awardAmount

                RxTimer.delay(1000)
                    .subscribe({
                        hasLottery = false
                        lotteryCallback.onResult(awardAmount!!)
                        dismiss()
                    }, { e ->

                    });
            }
        })
        animator.start()
    }

    /**
     * Runs super.dismiss first, then cancels the countdown so its onFinish cannot click after the
     * dialog is gone. It also stops both spin sounds and empties the adapter data and dataList.
     */
    override fun dismiss() {
        super.dismiss()
        lotteryView = null
        hasLottery = false
        countDownTimer?.cancel()
        SoundManager.stopSound(6)
        SoundManager.stopSound(0)
        recyclerView?.removeAllViews()
        lotteryAdapter.data.clear()
        dataList.clear()
        buttonObservable = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_redpacket_lottery_view)
        initAttr()
        initView()
        smoothScreen()
    }

    /**
     * Disposes the interval so the pulse stops restarting, and ends any running pulse.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
         lotteryView = null
        hasLottery = false
        buttonObservable?.dispose()
        animatorSet?.end()
    }

    /**
     * onResult receives the awardAmount of the prize cell. onClose is called from the close image.
     */
    interface LotteryCallback {
        fun onResult(count: Int)

        fun onClose()
    }


}
