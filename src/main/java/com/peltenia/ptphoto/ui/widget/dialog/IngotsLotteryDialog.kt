/*
 * Shows a full-screen 3x3 prize-grid draw that cannot be cancelled by the user. A highlight runs
 * around the eight outer cells and stops on the award named in the bean's config. The dialog then
 * passes that award's amount to the callback and dismisses itself. onCreate builds the window,
 * views and grid data, starts a pulsing confirm button and starts a countdown; a tap on the
 * button, or the end of the countdown, starts the spin. The spin's animator values are turned into
 * ring steps and then into grid cells through getPostion, and luckyNumber holds the step to stop
 * on. hasLottery blocks a second start during a draw, and dismiss and onDetachedFromWindow stop
 * timers, sounds and animations.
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
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoRewardBean
import com.peltenia.ptphoto.home.customview.LotteryView
import com.peltenia.ptphoto.ui.adapter.IngotsLotteryAdapter
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * The bean's type selects which statistics events and home-press value are recorded; only types 1
 * to 4 have branches.
 */
class IngotsLotteryDialog(context: Context, private val mYuanbaoBean: LowGiftYuanBaoBean, private val lotteryCallback:LotteryCallback) : BaseDialog(context, R.style.BaseDialog4Lottery) {

    interface LotteryCallback {
        /**
         * Receives the awardAmount of the reward whose id equals the config's awardNum, delivered
         * one second after the spin ends.
         */
        fun onLotteryResult(result: Int)
    }
    private var lotteryView: LotteryView? = null
    /**
     * Ring step (0 to 7, clockwise from the top-left cell) the spin stops on; initData overwrites
     * this default from the award's grid index.
     */
    private var luckyNumber = 31

    /**
     * Grid cells in adapter order: the shuffled rewards with a blank placeholder at index 4, the
     * centre of the 3x3 grid.
     */
    private var dataList: MutableList<LowGiftYuanBaoRewardBean> = mutableListOf()

    private val lotteryAdapter: IngotsLotteryAdapter by lazy {
        IngotsLotteryAdapter()
    }

    private var countDownTimer: CountDownTimer? = null
    private var recyclerView: RecyclerView? = null
    private var tvDescription: TextView? = null
    /**
     * Subscription of the interval that keeps restarting the button pulse; disposed in
     * onDetachedFromWindow.
     */
    private var buttonObservable: Disposable? = null
    private var animatorSet: AnimatorSet? = null
    private var pagView: PAGView? = null

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // Relies on the dialog window existing, which holds once onCreate is running.
        window!!.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            it.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // Back presses and outside touches cannot close the draw; only the result path or an
            // explicit dismiss does.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initView, whose findViewById calls would otherwise
        // find nothing.
        setContentView(R.layout.dialog_ingots_lottery)
        initAttr()
        initView()
        smoothScreen()
    }

    /**
     * Set only by the countdown, so the click handler can skip the manual-click events when the
     * draw started by itself.
     */
    private var is_Auto_Click = false
    private fun initData() {
        // Shuffles the bean's own list in place, so the reward order differs between shows.
        mYuanbaoBean.lowGiftYuanBaoRewardList.shuffle()
        dataList.addAll(mYuanbaoBean.lowGiftYuanBaoRewardList)
        // Inserting at index 4 needs at least four rewards; with eight rewards the list fills the
        // nine cells of the grid.
        dataList.add(
            4,
            LowGiftYuanBaoRewardBean(
                0,
                "",
                0, false
            )
        )
        val target = dataList.firstOrNull {
            it.id == mYuanbaoBean.lowGiftYuanBaoConfig.awardNum
        }
        // indexOf on the first matching entry gives the award's grid cell, 0 to 8.
        val index = dataList.indexOf(target)

        // Grid cells 0, 1, 2 and 6 already equal their ring step; the branches below convert cells
        // 3, 5, 7 and 8 to ring steps as the inverse of getPostion, e.g. cell 8 becomes step 4 and
        // cell 3 becomes step 7.
        luckyNumber = index
        //设置 获奖位置
        if (index == 3) {
            luckyNumber = 7
        } else if (index == 5) {
            luckyNumber = 3
        } else if (index == 7) {
            luckyNumber = 5
        } else if (index == 8) {
            luckyNumber = 4
        }

        // Three columns lay the nine items out as a 3x3 grid.
        val layoutManager = GridLayoutManager(context, 3)
        recyclerView?.setupRecyclerView(
            layoutManager,
            lotteryAdapter
        )

        lotteryAdapter.setList(dataList)
        tvDescription?.text =
            mYuanbaoBean.lowGiftYuanBaoTemplate.turntableFirstLineText + "\n" + mYuanbaoBean.lowGiftYuanBaoTemplate.turntableSecondLineText
    }

    private fun initListeners() {
        tvConfirm?.setOnClickListener {
            // hasLottery blocks a second spin while one is running, including a countdown click
            // arriving after a manual tap.
            if (!hasLottery) {
                // Stops the countdown so it cannot trigger an automatic click after a manual
                // start.
                countDownTimer?.cancel()
                Toast.makeText(
                    context,
                    StringDecoder.decode("", ""),
                    Toast.LENGTH_SHORT
                )
                tvConfirm?.text = StringDecoder.decode("", "")
                tvConfirm?.setBackgroundResource(R.drawable.bg_btn_ingots_lottery_disable)
                startAnim()
                // Sound 6 plays during the spin and is stopped when the spin ends or the dialog is
                // dismissed.
                SoundManager.playSound(6, true)
                hasLottery = true
                AppStatsUtil.trackEvent(EventKeys.LOW_GIFT_YUANBAO_DRAW)
                SoundManager.fadeOutSound(4)
                // Click events are recorded only for manual taps; automatic starts already logged
                // their own event in the countdown's onFinish.
                if (!is_Auto_Click) {
                    when (mYuanbaoBean.type) {
                        1 -> {
                            AppStatsUtil.trackEvent(EventKeys.LOW_GIFT_YUANBAO_1_CLICK)
                        }

                        2 -> {
                            AppStatsUtil.trackEvent(EventKeys.LOW_GIFT_YUANBAO_2_CLICK)
                        }

                        3 -> {
                            AppStatsUtil.trackEvent(EventKeys.LOW_GIFT_YUANBAO_3_CLICK)
                        }

                        4 -> {
                            AppStatsUtil.trackEvent(EventKeys.LOW_GIFT_YUANBAO_4_CLICK)
                        }
                    }
                }
            }

        }
        // A second completion path: when the LotteryView reports it has finished, the same award
        // lookup and one-second delayed callback run as in startAnim.
        lotteryView?.addClick(object : LotteryView.onClick {
            override fun onFinish(position: Int) {
                SoundManager.stopSound(6)
                SoundManager.fadeOutSound(0)
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + position)
                hasLottery = false
                val target = dataList.firstOrNull {
                    it.id == mYuanbaoBean.lowGiftYuanBaoConfig.awardNum
                }

                val num = target?.awardAmount
                // Waits one second before handing back the amount and closing; num!! assumes the
                // award id is present in dataList.
                RxTimer.timer(1000).subscribe {
                    lotteryCallback.onLotteryResult(num!!)
                    this@IngotsLotteryDialog.dismiss()
                }
            }
        })

        // Counts down drawCountdown seconds with a tick each second; when it runs out it records
        // the auto event and clicks the confirm button itself.
        countDownTimer =
            object : CountDownTimer(mYuanbaoBean.lowGiftYuanBaoConfig.drawCountdown * 1000L, 1000L) {
                override fun onFinish() {
                    when (mYuanbaoBean.type) {
                        1 -> {
                            AppStatsUtil.trackEvent(EventKeys.LOW_GIFT_YUANBAO_1_AUTO)
                        }

                        2 -> {
                            AppStatsUtil.trackEvent(EventKeys.LOW_GIFT_YUANBAO_2_AUTO)
                        }

                        3 -> {
                            AppStatsUtil.trackEvent(EventKeys.LOW_GIFT_YUANBAO_3_AUTO)
                        }

                        4 -> {
                            AppStatsUtil.trackEvent(EventKeys.LOW_GIFT_YUANBAO_4_AUTO)
                        }
                    }
                    // Must be set before performClick so the click handler sees this start as
                    // automatic.
                    is_Auto_Click = true
                    tvConfirm?.performClick()
                }

                override fun onTick(time: Long) {
                    // Shows the remaining whole seconds wrapped to 0 to 59; e.g. 12,400 ms left
                    // shows 12.
                    tvConfirm?.text = StringDecoder.decode("", "") + "${(time / 1000)%60}" + ""
                }
            }
        countDownTimer?.start()
    }

    private var tvConfirm: TextView? = null
    /**
     * Views are looked up first because showBtnAnimation, initData and initListeners all use them.
     */
    private fun initView() {
        lotteryView = findViewById(R.id.lottery_view)
        tvConfirm = findViewById(R.id.tv_confirm)
        recyclerView = findViewById(R.id.recycler_view)
        tvDescription = findViewById(R.id.tv_description)


        showBtnAnimation()

        // initData runs before initListeners so luckyNumber and dataList are ready before the
        // countdown can start a spin.
        initData()
        initListeners()
        if (FeatureFlags.isPagEffectEnabled()) {
            val composition = PAGFile.Load(context.assets, StringDecoder.decode("", ""))
            pagView = findViewById(R.id.pag_check_in)
            pagView?.setComposition(composition)
            // A repeat count of -1 keeps the PAG animation looping.
            pagView?.setRepeatCount(-1)
            pagView?.play()
        }

    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun showBtnAnimation() {
        // Both animators take the button from scale 1 to 1.1 and back on properties whose names
        // are decoded at runtime, and the set below plays them together.
        val animator1 = ObjectAnimator.ofFloat(tvConfirm, StringDecoder.decode("", ""), 1f, 1.1f, 1f)
        // Each animator plays its curve forward once and then once reversed.
        animator1.repeatCount = 1
        animator1.repeatMode = ValueAnimator.REVERSE

        val animator2 = ObjectAnimator.ofFloat(tvConfirm, StringDecoder.decode("", ""), 1f, 1.1f, 1f)
        animator2.repeatCount = 1
        animator2.repeatMode = ValueAnimator.REVERSE

        animatorSet = AnimatorSet()
        animatorSet?.let {
            it.duration = 400
            it.interpolator = LinearInterpolator()
            it.play(animator1)?.with(animator2)

        }
        // After 10 ms, restarts the set every 420 ms on the main thread until the subscription is
        // disposed.
        buttonObservable = Observable.interval(10, 420, TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            animatorSet?.start()
        }
    }

    private fun smoothScreen() {
        // Only applied above API 21; lower versions keep the default layout.
        if (Build.VERSION.SDK_INT > 21) {
            // Throws at once if the content view is missing instead of continuing without padding.
            val content = findViewById<View>(android.R.id.content) ?: throw NullPointerException(
                StringDecoder.decode("", "")
            )
            val parent = content as ViewGroup
            // Looks up a dimension resource by name at runtime and pads the content's top by its
            // pixel size, keeping the layout clear of that strip while the window covers the whole
            // screen.
            val identifier = context.resources.getIdentifier(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            val height = context.resources.getDimensionPixelSize(identifier)
            parent.setPadding(0, height, 0, 0)

            // These flags let the window extend past the screen decorations, which the top padding
            // above offsets.
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)

            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        }
    }
    private var hasLottery = false
    private fun startAnim() {
        // Adding 32 gives four full laps of the eight-cell ring before stopping; e.g. luckyNumber
        // 4 ends at 36, 36 % 8 = 4, and getPostion maps step 4 to cell 8.
        val animator = ValueAnimator.ofInt(0, luckyNumber + 32).setDuration(5000)
        animator.addUpdateListener {
            // Ring steps 0 to 2 are the top row and already equal their grid index, so only higher
            // steps go through getPostion.
            var postion = it.animatedValue as Int % 8
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (it.animatedValue as Int))
            if (postion > 2) {
                postion = getPostion(postion)

            }
            // Exactly one cell is marked selected per frame; cell 4 is never chosen because
            // getPostion never returns it.
            val size = dataList.size
            for (i in 0 until size) {
                if (i == postion) {
                    dataList[i].isSelect = true
                } else {
                    dataList[i].isSelect = false
                }

            }
            // Refreshes the whole grid each frame because the highlight moves to a different cell.
            lotteryAdapter.notifyDataSetChanged()
        }
        animator.let {
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    SoundManager.stopSound(6)
                    SoundManager.fadeOutSound(0)
                    val target = dataList.firstOrNull {
                        it.id == mYuanbaoBean.lowGiftYuanBaoConfig.awardNum
                    }
                    val num = target?.awardAmount

                    //延迟一秒显示
                    RxTimer.timer(1000).subscribe {
                        // Reset only inside the delayed callback, so the confirm button stays
                        // locked during the one-second wait.
                        hasLottery = false
                        lotteryCallback.onLotteryResult(num!!)
                        dismiss()
                    }
                }
            })


            it.start()
        }

    }

    /**
     * Clears the draw state, cancels the countdown and stops both sounds so nothing fires on a
     * closed dialog.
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
        // Drops the reference only; the interval keeps running until onDetachedFromWindow disposes
        // it.
        buttonObservable = null
    }

    override fun show() {
        // Handler() binds to the calling thread's looper; one second later it sets the home-press
        // value and records the show event for types 1 to 3, while type 4 records nothing here.
        Handler().postDelayed({
            if (mYuanbaoBean.type == 1) {
                YoYoApplication.instance.homePress = HomePress.Low_Gift_Yuan_Bao_1
                AppStatsUtil.trackEvent(EventKeys.LOW_GIFT_YUANBAO_1_SHOW)
            } else if (mYuanbaoBean.type == 2) {
                YoYoApplication.instance.homePress = HomePress.Low_Gift_Yuan_Bao_2
                AppStatsUtil.trackEvent(EventKeys.LOW_GIFT_YUANBAO_2_SHOW)
            } else if (mYuanbaoBean.type == 3) {
                YoYoApplication.instance.homePress = HomePress.Low_Gift_Yuan_Bao_3
                AppStatsUtil.trackEvent(EventKeys.LOW_GIFT_YUANBAO_3_SHOW)
            }
        }, 1000)
        // The dialog appears at once; only the bookkeeping above is delayed.
        super.show()
    }

    // Maps a step around the ring to its cell in the 3x3 grid, clockwise from the top-left cell
    fun getPostion(position: Int): Int {
        // Any value outside 3 to 7, including steps 0 to 2, falls to the else branch and returns
        // 0, so callers pass only steps above 2.
        var positionNew = 0
        when (position) {
            3 ->
                positionNew = 5
            4 ->
                positionNew = 8
            5 ->
                positionNew = 7
            6 ->
                positionNew = 6
            7 ->
                positionNew = 3
            else -> positionNew = 0
        }
        return positionNew
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * Disposing the interval and ending the set here stops the button pulse once the window is
     * gone.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lotteryView = null
        hasLottery = false
        buttonObservable?.dispose()
        animatorSet?.end()
    }
}
