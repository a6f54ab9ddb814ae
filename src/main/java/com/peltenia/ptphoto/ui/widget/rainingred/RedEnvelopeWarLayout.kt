/*
 * Runs a timed game overlay in which, after the first tap on the start image, a tappable envelope
 * image is spawned every 200 ms and slides down a slightly slanted path while fading in and out,
 * for a 10-second countdown. setup stores the activity and callbacks and calls initViews, which
 * wires clicks, the looping finger hint, the shared stateLiveData observer and the timer. Spawning
 * can start from the start tap or from a matching stateLiveData value, and stop2 or detaching from
 * the window cancels the timer and the spawn subscription. A separate counter text can be set
 * directly or counted up with a 1500 ms animation.
 */
package com.peltenia.ptphoto.ui.widget.rainingred

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.blankj.utilcode.util.Ou39fO0u3bf
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.hjq.shape.layout.ShapeConstraintLayout
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.app.yoYoApplication
import com.peltenia.ptphoto.tools.utils.NumberUtils.randomInt
import com.peltenia.ptphoto.u39fu39fou39f0

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Inflates its own layout in init, so every id looked up through findCachedView must exist in that
 * layout, or the `as` casts throw.
 */
class RedEnvelopeWarLayout constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Non-null means an interval subscription is running; startSpawning checks this so repeated
     * starts never stack a second spawner.
     */
    private var spawnDisposable: Disposable? = null
    private var pendingDisposable: Disposable? = null

    private var countDownTimer: CountDownTimer? = null

    private val viewCache = mutableMapOf<Int, View>()

    private var activity: AppCompatActivity? = null

    /**
     * Callbacks default to no-ops, so invoking them before setup is harmless; setup only replaces
     * those it receives as non-null.
     */
    var startBP: () -> Unit = {}
    var closeBP: () -> Unit = {}
    var mFinish: () -> Unit = {}
    var mCountdown: () -> Unit = {}
    var userClick: () -> Unit = {}

    /**
     * Set by the first tap on the start image, so later taps skip the start sequence and only hide
     * the hint.
     */
    var whetherToStart = false


    private val screenWidth = u3bfo0u39f0.O0Oοο()
    private val pathRadius = Ou39fO0u3bf.ΟΟoΟ0(600f)

    init {
        LayoutInflater.from(context).inflate(com.tjym.cmsrbfq.R.layout.layout_red_envelope_war, this)

    }

    /**
     * Counts the text from start to end over 1500 ms; for example, from 0 to 100 the text reads 50
     * at 750 ms, because each frame is truncated with toInt.
     */
    fun animateGoldCoin(start:Float, end:Float) {
        val tvGoldCoin:TextView = findCachedView(R.id.rain_gold_envelope_num) as TextView

        // clearAnimation only clears a view animation, so a ValueAnimator from an earlier call
        // keeps running and writing to the same text.
        tvGoldCoin.clearAnimation()
        ValueAnimator.ofFloat(start,end).apply {
            duration = 1500
            interpolator = LinearInterpolator() // 使用线性插值器

            addUpdateListener { animator ->
                onGoldAnimUpdate(animator)
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    u3bfOu3bfu39f0.ΟoΟΟo(
                        u39fu39fou39f0.ΟΟoΟ0("", ""),
                        u39fu39fou39f0.ΟΟoΟ0("", "")
                    )
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    private fun onGoldAnimUpdate(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue.toString().toDouble()
        u3bfOu3bfu39f0.ΟoΟΟo(
            u39fu39fou39f0.ΟΟoΟ0("", ""),
            u39fu39fou39f0.ΟΟoΟ0("", "") + animatedValue
        )
        val tvGoldCoin:TextView = findCachedView(R.id.rain_gold_envelope_num) as TextView
        tvGoldCoin.text = animatedValue.toInt().toString()
    }

    /**
     * Adds a leading space and a fixed suffix around the given number, so num is shown as given
     * and not parsed.
     */
    fun setGoldCoin(num:String){
        val tvGoldCoin:TextView = findCachedView(R.id.rain_gold_envelope_num) as TextView
        tvGoldCoin.text = " "+num+u39fu39fou39f0.ΟΟoΟ0("", "")
    }



    /**
     * The activity is stored before initViews because the stateLiveData observer needs it; with a
     * null activity no observer is registered. Calling this again runs initViews again.
     */
    fun setup(
        view: ImageView?,
        activity: AppCompatActivity?,
        mFinish: (() -> Unit)?,
        mCountdown: (() -> Unit)?,
        userClick: (() -> Unit)?,
    ) {
        this.activity = activity
        visibility = View.VISIBLE
        initViews()

        mFinish?.let {
            this.mFinish = it
        }
        mCountdown?.let {
            this.mCountdown = it
        }
        userClick?.let {
            this.userClick = it
        }
    }

    // 初始化点击事件、手势动画和倒计时
    private fun initViews() {
        (findCachedView(R.id.iv_back) as ImageView).setOnClickListener {
            onBackClick(it)
        }
        (findCachedView(R.id.iv_raining_red_packet) as ImageView).setOnClickListener {
            onRedPacketClick(it)
        }

        // The observer is tied to the activity, so countdown events from stateLiveData reach
        // onCountdownEvent while that activity is active.
        activity?.let { activity ->
            yoYoApplication().stateLiveData
                .observeInActivity(activity) { countdownText ->
                    onCountdownEvent(countdownText)
                }
        }

        val file: PAGFile = PAGFile.Load(context.assets, u39fu39fou39f0.ΟΟoΟ0("", ""))
        val fingerPag = findCachedView(R.id.finger_pag) as PAGView
        fingerPag.setComposition(file)
        // A repeatCount of -1 loops the hint animation until onRedPacketClick stops and hides it.
        fingerPag.repeatCount = -1
        fingerPag.play()

        (findCachedView(R.id.cdRedEnvelopWar) as TextView).text =
            u39fu39fou39f0.ΟΟoΟ0("", "")

        // 10秒倒计时，每秒更新一次
        countDownTimer = object : CountDownTimer(10_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 更新倒计时剩余秒数
                val tvTime = findCachedView(R.id.cdRedEnvelopWar) as TextView
                // Whole seconds are truncated, so 9_996 ms left shows 9. The last tick usually
                // shows 1 or 0 before onFinish.
                val display = "${millisUntilFinished / 1000}"
                tvTime.text = display
            }

            // Publishes a fixed value to the shared stateLiveData, so the observer from initViews
            // also receives it through onCountdownEvent, then notifies the owner through
            // mCountdown.
            override fun onFinish() {
                yoYoApplication().stateLiveData.value =
                    u39fu39fou39f0.ΟΟoΟ0("", "")
                mCountdown.invoke()
            }
        }
    }


    /**
     * Reports an analytics event on every tap, even when the game has already started.
     */
    private fun onRedPacketClick(it: View) {
        // 红包点击事件打点
         val taskEventParam = JSONObject()
        taskEventParam.put(u39fu39fou39f0.ΟΟoΟ0("", ""), u39fu39fou39f0.ΟΟoΟ0("", ""))
        taskEventParam.put(u39fu39fou39f0.ΟΟoΟ0("", ""), u39fu39fou39f0.ΟΟoΟ0("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            u39fu39fou39f0.ΟΟoΟ0("", ""),
            taskEventParam
        )

        // On the first tap only: notify userClick, start spawning and the 10-second timer, then
        // call startBP.
        if (!whetherToStart) {
            userClick.invoke()
            whetherToStart = true
            startSpawning()
            countDownTimer?.start()
            startBP.invoke()
        }
        val fingerPag = findCachedView(R.id.finger_pag) as PAGView
        // The hint and its backdrop are hidden only while the hint is still playing, so later taps
        // leave them alone.
        if (fingerPag.isPlaying) {
            fingerPag.stop()
            fingerPag.visibility = View.GONE
            (findCachedView(R.id.shape_const) as ShapeConstraintLayout).visibility = View.GONE
        }

    }

    private fun onBackClick(it: View) {
        mFinish.invoke()
    }


    /**
     * One specific value shows the layout and starts spawning; any other value, including the one
     * the timer publishes in onFinish, stops everything through stop2.
     */
    private fun onCountdownEvent(countdownText: String) {
        if (countdownText == u39fu39fou39f0.ΟΟoΟ0("", "")) {
            show()
            startBP.invoke()
        } else {
            stop2()
        }
    }

    private fun show() {
        visibility = View.VISIBLE
        startSpawning()
    }

    private fun startSpawning() {
        // 每200ms生成一个红包
        if (spawnDisposable == null) {
            // The first tick fires at once and then every 200 ms, which gives five envelopes a
            // second; with a 3000 ms lifetime each, about 15 are on screen at a time.
            spawnDisposable = Flowable.interval(0, 200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onSpawnTick(it) }
        }
    }

    private fun onSpawnTick(it: Long?) {
        animateEnvelope()
    }

    private fun animateEnvelope() {

        // Type 1 selects the first drawable and the 85° path; any other value selects the second
        // drawable and the 95° path.
        val type = randomInt(1, 2)
        val leftValue = type == 1
        val envelope: View = createEnvelopeView(type) // 创建红包视图

        // 起点X坐标，在屏幕范围内随机
        val endX =
            (Math.random() * screenWidth).toDouble() - screenWidth / 5// 将Int类型的screenWidth转换为Double，再乘以随机数

        // 起点Y坐标为顶部区域高度的一半
        val topY =
            (findCachedView(R.id.headerRedEnvelopeWar) as ConstraintLayout).bottom / 2

        // 终点坐标：类型1沿85°方向偏移，否则沿95°方向偏移
        val leftX =
            (endX + pathRadius * Math.cos(Math.toRadians(if (leftValue) 85.0 else 95.0)))
        // With path length R, 85° moves x by about +0.087R and 95° by about -0.087R, while y grows
        // by about 0.996R in both cases, so the drift is almost straight down with a slight lean.
        val leftY = topY + pathRadius * Math.sin(Math.toRadians(if (leftValue) 85.0 else 95.0))

        // 使用属性动画改变红包的位置和透明度
        val animatorX = ObjectAnimator.ofFloat(
            envelope,
            u39fu39fou39f0.ΟΟoΟ0("", ""),
            endX.toFloat(),
            leftX.toFloat()
        )

        val animatorY = ObjectAnimator.ofFloat(
            envelope,
            u39fu39fou39f0.ΟΟoΟ0("", ""),
            topY.toFloat(),
            leftY.toFloat()
        )

        // The five values are spaced evenly over 3000 ms, so the value rises over the first 750
        // ms, holds, and falls over the last 750 ms.
        val alphaAnimator = ObjectAnimator.ofFloat(
            envelope, u39fu39fou39f0.ΟΟoΟ0("", ""), 0f, 1f, 1f, 1f, 0f
        )

        // 创建一个动画集
        val animatorSet = AnimatorSet()
        // 同时播放多个动画
        animatorSet.playTogether(alphaAnimator, animatorX, animatorY)
        // 设置动画持续时间
        animatorSet.setDuration(3000)
        // 动画结束后移除红包View
        animatorSet.addListener(object : Animator.AnimatorListener {
            /**
             * 动画结束时调用方法
             * @param animation 结束的动画
             */
            override fun onAnimationEnd(animation: Animator) {
                // Removes the container whether or not it was tapped, and with it any tap effect
                // added inside it.
                if (ViewCompat.isAttachedToWindow(envelope)) {
                    removeView(envelope)
                }
            }

            /**
             * 动画开始时调用方法
             * @param animation 开始的动画
             */
            override fun onAnimationStart(animation: Animator) {
            }

            /**
             * 动画取消时调用方法
             * @param animation 取消的动画
             */
            override fun onAnimationCancel(animation: Animator) {
            }

            /**
             * 动画重复时调用方法
             * @param animation 重复的动画
             */
            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // 将红包视图添加到画板上
        addView(envelope)
        // 开始播放动画
        animatorSet.start()
    }

    /**
     * The image sits inside its own container so that the tap effect can be added next to it and
     * share the container's animation and removal.
     */
    private fun createEnvelopeView(i: Int): View {
        val container = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                Ou39fO0u3bf.ΟΟoΟ0(100f),
                Ou39fO0u3bf.ΟΟoΟ0(100f)
            )
        }

        // 从drawable获取红包图片
        val imageView = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                Ou39fO0u3bf.ΟΟoΟ0(76f) * 1,
                Ou39fO0u3bf.ΟΟoΟ0(90f) * 1
            )

            val resId = if (i == 1) com.tjym.cmsrbfq.R.drawable.icon_red_envelop else com.tjym.cmsrbfq.R.drawable.icon_red_envelop2
            setImageResource(resId)

            // 设置点击事件：点击红包显示金币动画
            setOnClickListener { view ->
                onEnvelopeClick(container, view)
            }
        }
        container.addView(imageView)

        return container
    }

    /**
     * The image is hidden at once, but its container keeps moving until the animation set ends.
     * The image's left and top within the container position the effect.
     */
    private fun onEnvelopeClick(container: FrameLayout, view: View) {
        // 点击红包时立即隐藏红包
        view.visibility = GONE

        // 获取红包的位置
        val location = Point(
            view.left,
            view.top
        )

        // 显示金币动画
        playTapEffect(container, location)
    }

    private fun disposePending() {
        // 如果待处理的任务存在且未被处理，则对其进行处理
        pendingDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                pendingDisposable = null
            }
        }
    }

    /**
     * Clears the field so that a later startSpawning can subscribe again.
     */
    private fun disposeSpawner() {
        // 检测红包生成订阅对象，如果存在且未处理完毕，则处理它以停止生成过程
        spawnDisposable?.let {
            if (!it.isDisposed) {
                spawnDisposable?.dispose()
                spawnDisposable = null
            }
        }
    }

    /**
     * Cancels the timer and the spawner, but whetherToStart stays true, so a later start-image tap
     * will not restart them. Envelopes already on screen still finish their animations.
     */
    fun stop2() {
        countDownTimer?.cancel()
        // 停止产生红包的任务并清除相关订阅
        disposeSpawner()
        // 停止待处理任务并清除相关订阅
        disposePending()
    }

    /**
     * Builds a new effect view for each tap and plays it with repeatCount 1; it is placed by
     * margins from the given point.
     */
    private fun playTapEffect(container: FrameLayout, location: Point) {
        // 创建 PAGView
        val pagView = org.libpag.PAGView(context)
        val file: PAGFile = PAGFile.Load(pagView.context.assets, u39fu39fou39f0.ΟΟoΟ0("", ""))
        pagView.setComposition(file)
        pagView.repeatCount = 1

        // 设置布局参数
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.leftMargin = location.x
        params.topMargin = location.y

        pagView.layoutParams = params
        pagView.play()
        // 添加到容器
        container.addView(pagView)
    }

    /**
     * Stops the interval and the timer so that no envelopes are added and no ticks update the text
     * after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // View从窗口脱离时，停止生成红包
        disposeSpawner()
        // View从窗口脱离时，处理待处理任务
        disposePending()
        // 在视图从窗口分离时取消倒计时（如果有的话）
        countDownTimer?.cancel()


    }


    /**
     * Only successful lookups are cached, so a missing id is searched again on each call; cached
     * views are assumed to stay in this layout.
     */
    fun findCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = findViewById(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        return cachedView
    }
}
