/*
 * Shows a full-screen prize wheel whose winning cell is chosen before any spin, then animates the
 * wheel onto that cell. onCreate sets up the window, and initView grabs the views, starts a
 * repeating button pulse and runs initData. initData pads the config to eight wheel cells, tags
 * them with magic numbers, marks which cells the user qualifies for, picks the winner's magic
 * number, id and value, and inserts a blank centre cell for the 3-column grid. A tap spins
 * LotteryView to luckyNumber, and its onFinish reports the result through LotteryCallback.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.data.model.bean.AnswerExtractConfig
import com.peltenia.ptphoto.home.customview.LotteryView
import com.peltenia.ptphoto.ui.adapter.LotteryAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * @ClassName LotteryDialog
 * @Description 转盘弹窗
 */
class LotteryDialog(
    context: Context,
    private val mConfig: ArrayList<AnswerExtractConfig>,
    private val prizeTypeMust: Int,
    private val userScore: Int,
    private val userAnswerNum: Int,
    private val userIngots: Int,
    private val curRoundIncome: Double = 0.0,
    private val lotteryCallback: LotteryCallback
) : BaseDialog(context, R.style.BaseDialog4Lottery) {
    /**
     * onPrize gets the landed cell's id, an amount and a prize type, where type 0 means no
     * luckyList entry sat on the landed magic number; onDismiss is called at the end of dismiss.
     */
    interface LotteryCallback {
        fun onPrize(id: Int, prizeValue: Double, prizeType: Int)
        fun onDismiss()
    }

    /**
     * Fed the same dataList as the wheel, so grid position i and LotteryView's id array index i
     * describe the same cell.
     */
    private val lotteryAdapter: LotteryAdapter by lazy { LotteryAdapter() }
    private var lotteryView: LotteryView? = null
    private var rltBtn: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Grid cells: after initData, at least eight wheel cells plus the blank centre cell at index
     * 4.
     */
    private var dataList: MutableList<AnswerExtractConfig> = ArrayList()
    /**
     * Winning candidates in priority order: type 6 (only when prizeTypeMust is 6), type 2 by
     * descending id, then types 3, 4 and 7.
     */
    private var luckyList: MutableList<AnswerExtractConfig> = ArrayList()
    private var animatorSet: AnimatorSet? = null
    /**
     * Magic number of the cell the wheel must stop on; 31 is the default cell that initData turns
     * into a type-7 cell when none exists.
     */
    private var luckyNumber: Int = 31 //幸运数字
    private var luckyId: Int = 0
    private var luckyValue: String = StringDecoder.decode("", "")
    /**
     * These four flags are scratch values that initData overwrites for each cell in turn; they
     * mean nothing between cells.
     */
    private var isLucky: Boolean = false    //是否中奖
    private var isScoreSatisfy: Boolean = false //积分是否满足
    private var isAnswerRightNumSatisfy: Boolean = false    //答题数是否满足
    private var isIngotsSatisfy: Boolean = false    //元宝是否满足

    //是否抽奖
    private var hasLottery: Boolean = false

    /**
     * Makes the dialog fill the whole screen, including the cutout area from API 28, and stops
     * Back or outside touches from closing it, so the close image wired in initListeners is the
     * exit set up here.
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            decorView.setPadding(0, 0, 0, 0)
            setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT

            if (Build.VERSION.SDK_INT >= 28) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }

            attributes = lp
        }
    }

    /**
     * Computes every cell's lucky flag and the predetermined winner from the user's score, answer
     * count and ingots, then hands the cells to LotteryView and the grid adapter; it relies on
     * initView having found those views first.
     */
    private fun initData() {
        // An empty config leaves the wheel and grid unfilled, and the magic-number loop below
        // indexes eight cells, so at least one config is needed.
        if (mConfig.isEmpty()) return

        dataList.clear()
        // Pads to exactly eight cells with type-7 filler entries, e.g. five configs get three
        // fillers; longer configs are kept whole, but only their first eight cells receive the
        // magic numbers 27 to 34.
        if (mConfig.size < 8) {
            dataList.addAll(mConfig)
            for (i in 1..(8 - mConfig.size)) {
                //补充数据
                dataList.add(
                    AnswerExtractConfig(
                        emptyList(),
                        0,
                        0,
                        StringDecoder.decode("", ""),
                        0,
                        "",
                        7,
                        emptyList(),
                        0,
                        0.0,
                        emptyList(),
                        0.0,
                        emptyList(),
                        0,
                        0,
                        true
                    )
                )
            }
        } else {
            dataList.addAll(mConfig)
        }

        //设置幻数
        arrayOf(27, 28, 29, 34, 30, 33, 32, 31).forEachIndexed { index, magicNum ->
            dataList[index].magicNum = magicNum
        }
        //奖品类型为7的数据
        val luckyData = dataList.filter { it.prizeType == 7 }

        //如果没有奖品类型为7的数据，默认选中幻数为31的格子
        if (luckyData.isEmpty()) {
            // With no type-7 cell, the eighth cell, which carries magic number 31, is converted
            // into the lucky type-7 fallback and supplies luckyId.
            luckyValue = StringDecoder.decode("", "")
            luckyNumber = 31
            dataList.forEach {
                if (it.magicNum == 31) {
                    it.prizeMaterial = ""
                    it.isLucky = true
                    it.prizeType = 7
                    luckyId = it.id
                }
            }
        }

        //按积分、答题数、元宝判断每个格子是否中奖
        dataList.forEach { data ->
            isLucky = if (data.prizeType == 6 && prizeTypeMust == 6) {
                // Type-6 cells qualify outright only when prizeTypeMust is also 6; every type-7
                // cell qualifies.
                true
            } else if (data.prizeType == 7) {
                true
            } else {
                // Reset per cell so one cell's result cannot leak into the next.
                isScoreSatisfy = false
                isAnswerRightNumSatisfy = false
                isIngotsSatisfy = false
                //第几档
                val situation = data.userHasReceived

                //积分是否满足
                val isScoreLoop = data.scoreLoopSwitch == 1
                val score = data.score
                // userHasReceived picks the tier: with score [100, 200, 500] and situation 1 the
                // user needs 200; at situation 3 a looping cell keeps demanding 500 while a
                // non-looping cell fails. Null or empty lists count as met.
                isScoreSatisfy = if (score.isNullOrEmpty()) {
                    true
                } else {
                    if (isScoreLoop) {
                        //循环
                        if (situation < score.size) {
                            userScore >= score[situation].toInt()
                        } else {
                            userScore >= score.last().toInt()
                        }
                    } else {
                        //不循环
                        if (situation < score.size) {
                            userScore >= score[situation].toInt()
                        } else {
                            false
                        }
                    }
                }
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isScoreSatisfy)

                //答题数是否满足
                val isAnswerRightNumLoop = data.answerConditionsLoopSwitch == 1
                val answerConditions = data.answerConditions
                // Same tier rule as the score check, applied to userAnswerNum against
                // answerConditions.
                if (answerConditions == null) {
                    isAnswerRightNumSatisfy = true
                } else {
                    isAnswerRightNumSatisfy = if (answerConditions.isEmpty()) {
                        true
                    } else {
                        if (isAnswerRightNumLoop) {
                            //循环
                            if (situation < answerConditions.size) {
                                userAnswerNum >= answerConditions[situation].toInt()
                            } else {
                                userAnswerNum >= answerConditions.last().toInt()
                            }
                        } else {
                            //不循环
                            if (situation < answerConditions.size) {
                                userAnswerNum >= answerConditions[situation].toInt()
                            } else {
                                false
                            }
                        }
                    }
                    LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isAnswerRightNumSatisfy)
                }

                //元宝是否满足
                val isIngotsLoop = data.yuanBaoNumLoopSwitch == 1
                val yuanbaoNumList = data.yuanBaoNum
                // Same tier rule again, applied to userIngots against yuanBaoNum.
                if (yuanbaoNumList == null) {
                    isIngotsSatisfy = true
                } else {
                    isIngotsSatisfy = if (yuanbaoNumList.isEmpty()) {
                        true
                    } else {
                        if (isIngotsLoop) {
                            //循环
                            if (situation < yuanbaoNumList.size) {
                                userIngots >= yuanbaoNumList[situation].toInt()
                            } else {
                                userIngots >= yuanbaoNumList.last().toInt()
                            }
                        } else {
                            //不循环
                            if (situation < yuanbaoNumList.size) {
                                userIngots >= yuanbaoNumList[situation].toInt()
                            } else {
                                false
                            }
                        }
                    }
                    LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isIngotsSatisfy)
                }
                // Meeting any one of the three conditions is enough, e.g. too few points but
                // enough ingots still marks the cell lucky.
                isScoreSatisfy || isAnswerRightNumSatisfy || isIngotsSatisfy

            }
            // Stored on the shared bean, so the filters below and the adapter both see the result.
            data.isLucky = isLucky
        }

        //命中奖励的数据
        val prizeData: MutableList<AnswerExtractConfig> =
            dataList.filter { it.isLucky }.toMutableList()
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + prizeData.size)

        //创建中奖数据
        luckyList.clear()
        // Only prize types 2, 3, 4, 7 and, when prizeTypeMust is 6, type 6 can enter luckyList;
        // lucky cells of other types are left out.
        if (prizeData.isNotEmpty()) {
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + prizeData)
            //必中类型为6时，先加入类型为6的奖品
            if (prizeTypeMust == 6) {
                val mfsvip = prizeData.filter { it.prizeType == 6 }.toMutableList()
                if (mfsvip.isNotEmpty()) {
                    luckyList.addAll(mfsvip)
                }
            }

            //类型为2的奖品按倒序排列后加入
            val yuanbaodatas = prizeData.filter { it.prizeType == 2 }.toMutableList()
            if (yuanbaodatas.isNotEmpty()) {
                // sortedByDescending returns a new list, e.g. ids 9, 3, 5 are added as 9, 5, 3.
                yuanbaodatas.sortedByDescending { it.id }.also {
                    LogUtils.oOΟoo(StringDecoder.decode("", ""), it)
                    luckyList.addAll(it)
                }
            }

            val powerdatas = prizeData.filter { it.prizeType == 3 }.toMutableList()
            if (powerdatas.isNotEmpty()) {
                luckyList.addAll(powerdatas)
            }


            val headdatas = prizeData.filter { it.prizeType == 4 }.toMutableList()
            if (headdatas.isNotEmpty()) {
                luckyList.addAll(headdatas)
            }

            val signdatas = prizeData.filter { it.prizeType == 7 }.toMutableList()
            if (signdatas.isNotEmpty()) {
                luckyList.addAll(signdatas)
            }

            //获取幸运数字
            val luckyConfig = luckyList.find { it.isLucky }
            // Every luckyList entry is lucky, so find returns the first, highest-priority
            // candidate; luckyValue becomes one random entry of its winningAmount, picked fresh
            // each time the dialog is built.
            if (luckyConfig?.winningAmount?.size!! > 0) {
                luckyValue = luckyConfig?.winningAmount?.random().toString()
            }

            // The winner's magic number is what the tap passes to LotteryView.startFun, fixing
            // where the wheel stops.
            luckyNumber = luckyConfig?.magicNum ?: 31
            luckyId = luckyConfig?.id ?: 0
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + luckyNumber)

        } else {
            //没有中奖时，以奖品类型为7的格子作为结果
            val signData = dataList.filter { it.prizeType == 7 }.toMutableList()
            signData.forEach {
                luckyNumber = it.magicNum
                luckyId = it.id
            }
            luckyList.addAll(signData)
        }

        //补充空的那个中心位置的数据(4)
        dataList.add(
            4,
            AnswerExtractConfig(
                emptyList(),
                0,
                0,
                StringDecoder.decode("", ""),
                0,
                "",
                0,
                emptyList(),
                0,
                0.0,
                emptyList(),
                0.0,
                emptyList(),
                0,
                0,
                false
            )
        )

        // 把各格子的id传给转盘
        lotteryView?.addResInfo(dataList.map { it.id }.toIntArray())

        // The blank centre cell was inserted at index 4, shifting cells 4 to 7 down by one, so the
        // 3-column grid shows the wheel cells around an empty middle.
        GridLayoutManager(context, 3).let { manager ->
            recyclerView?.setupRecyclerView(manager, lotteryAdapter)
        }
        lotteryAdapter.setData(dataList)
    }

    private fun initListeners() {

        // hasLottery blocks repeat spins until onFinish clears it.
        rltBtn?.setOnClickListener {
            if (!hasLottery) {
                Toast.makeText(context, StringDecoder.decode("", ""), Toast.LENGTH_SHORT)
                    .also { LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + luckyNumber) }
                // The target is the precomputed luckyNumber, so the outcome is settled before the
                // tap.
                lotteryView?.startFun(luckyNumber)
                // Sound 6 runs for the spin and is stopped in onFinish and in dismiss.
                SoundManager.playSound(6, true)
                hasLottery = true
            }

        }

        // LotteryView calls onFinish when the spin ends; luckyList is matched on luckyNumber to
        // choose what to report.
        lotteryView?.addClick(object : LotteryView.onClick {
            override fun onFinish(type: Int) {
                SoundManager.stopSound(6)
                SoundManager.stopAllSounds(0)
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type)
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + dataList.filter { it.isLucky })
                //如果luckyList有指向在指定幻数上的元素，那么就根据该元素中的中奖类型显示优先显示
                luckyList.filter { it.magicNum == luckyNumber }.also { lottery ->
                    if (lottery.isEmpty()) {
                        //如果没有命中（窗口签到）
                        dataList.filter { it.prizeType == 7 }.also {
                            // With no luckyList entry on the landed number, the first type-7 cell
                            // in dataList is reported with luckyValue parsed as a number and type
                            // 0.
                            lotteryCallback.onPrize(it[0].id, luckyValue.toDouble(), 0)
                        }
                    } else {
                        // When prizeTypeMust is 6, the reported amount is curRoundIncome rather
                        // than the random winningAmount, e.g. landing on a type-2 cell with
                        // curRoundIncome 1.5 reports 1.5.
                        if (prizeTypeMust == 6) {
                            lotteryCallback.onPrize(
                                lottery[0].id,
                                curRoundIncome,
                                lottery[0].prizeType
                            )
                        } else {
                            lotteryCallback.onPrize(
                                lottery[0].id,
                                luckyValue.toDouble(),
                                lottery[0].prizeType
                            )
                        }
                    }
                }
                // Clearing the flag allows another tap to spin again.
                hasLottery = false
            }
        })

        findViewById<ImageView>(R.id.img_close).setOnClickListener { dismiss() }

    }

    private fun initView() {
        lotteryView = findViewById(R.id.lottery_view)
        rltBtn = findViewById(R.id.rlt_btn)
        recyclerView = findViewById(R.id.recycler_view)

        // The pulse animators target rltBtn, so this must run after the lookups above; initData in
        // turn needs lotteryView and recyclerView, and listeners are attached last.
        showBtnAnimation()

        initData()
        initListeners()

    }

    /**
     * Handle to the interval that restarts the pulse; onDetachedFromWindow disposes it.
     */
    private var buttonObservable: Disposable? = null

    /**
     * 按钮抖动动画
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun showBtnAnimation() {
        // Two animators on rltBtn share the same 1 to 1.1 to 1 curve, each playing once more in
        // reverse, and are started together.
        val pulseAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            rltBtn, StringDecoder.decode("", ""), *floatArrayOf(1f, 1.1f, 1f)
        )
        pulseAnimator.repeatCount = 1
        pulseAnimator.repeatMode = ObjectAnimator.REVERSE
        val pairedPulseAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            rltBtn, StringDecoder.decode("", ""), *floatArrayOf(1f, 1.1f, 1f)
        )
        pairedPulseAnimator.repeatCount = 1
        pairedPulseAnimator.repeatMode = ObjectAnimator.REVERSE
        animatorSet = AnimatorSet()
        // The set's duration applies to each child, so each runs 400 ms per pass.
        animatorSet?.duration = 400
        animatorSet?.interpolator = LinearInterpolator()
        animatorSet?.play(pulseAnimator)?.with(pairedPulseAnimator)

        // The first pulse starts 10 ms after setup and then every 420 ms; observeOn moves the
        // ticks from the timer thread to the main thread, where animatorSet is started.
        buttonObservable = Observable.interval(10, 420, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                animatorSet?.start()
            }
    }

    /**
     * 内容区域留出顶部内边距，并扩展窗口布局范围
     */
    private fun smoothScreen() {
        // Above API 21, pads the content view's top by a dimension resource looked up by name and
        // lets the window lay out beyond the screen limits; onCreate calls it after initView.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            (findViewById<View>(android.R.id.content) as ViewGroup).also {
                val identifier = context.resources.getIdentifier(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                it.setPadding(
                    0, context.resources.getDimensionPixelSize(identifier),
                    0, 0
                )
                window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }
    }

    /**
     * Tears down the dialog's state and then notifies the callback, so onDismiss runs with the
     * lists already cleared.
     */
    override fun dismiss() {
        super.dismiss()
        // Later ?. calls on lotteryView become no-ops.
        lotteryView = null
        hasLottery = false
        // Stops the spin sound in case the dialog closes mid-spin.
        SoundManager.stopSound(6)
        SoundManager.stopSound(0)

        //清空列表
        recyclerView?.removeAllViews()
        // The adapter's data and dataList are both cleared, leaving the grid empty.
        lotteryAdapter.data.clear()
        dataList.clear()

        lotteryCallback.onDismiss()
        buttonObservable = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * setContentView must precede initAttr and initView, because initView's findViewById calls
     * need the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lottery_view)
        initAttr()
        initView()
        smoothScreen()
    }

    /**
     * Ends the pulse timer and animation when the window goes away, and resets the spin guard.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lotteryView = null
        hasLottery = false

        buttonObservable?.dispose()
        animatorSet?.end()
    }
}
