/*
 * Runs a five-round reaction test in which each round paints the main image a random color and
 * starts a 1 ms stopwatch that writes the elapsed time into tv_bottom_time. A round ends when the
 * user taps the image or when the pending reactionTask fires. Both paths read the time back from
 * that text, add it to totalTime and minTime, and call showResult. showResult then either starts
 * the next round or, once collectCount reaches 5, shows the result page with total, average, best
 * time and a label. initView creates the handler, timerTask and reactionTask, so the other methods
 * assume it has already run.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.databinding.FragmentReactionTestBinding
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.state.RankingViewModel
import kotlin.random.Random
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

class ReactionTestFragment : BaseFragment1<RankingViewModel, FragmentReactionTestBinding>() {

    //定义ColorPool类，用于从0到8的数字中随机取出一个数字
    class ColorPool {
        private val random = Random.Default
        private var pool: MutableList<Int> = (0..8).toMutableList() // 创建一个从0到8的整数列表

        fun next(): Int {
            // Once all nine are used, the refill holds only 0..7, so from then on this instance
            // never returns 8.
            if (pool.isEmpty()) {
                // 当池中为空时，重新生成一个从0到7的整数列表
                pool = (0..7).toMutableList()
            }
            // nextInt(size) gives 0 to size-1, so the index always lies inside the list; with [2,
            // 5, 7] left, index 1 returns 5 and leaves [2, 7].
            val index = random.nextInt(pool.size) // 生成一个随机索引
            val num = pool[index] // 从池中取出一个数字
            pool.removeAt(index) // 从池中移除该数字
            return num // 返回被取出的数字
        }
    }

    /**
     * Index into colorIds for the current round; ColorPool yields 0..8, matching the nine entries.
     */
    private var currentIndex = 0
    /**
     * Main-thread handler shared by the stopwatch and the timeout; removeCallbacks only clears
     * tasks posted to this same handler instance.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Timeout that calls recordReaction when no tap comes in time; it is assigned at the end of
     * initView.
     */
    private var reactionTask: Runnable? = null
    private var startTime: Long = 0
    private var timerTask: Runnable? = null
    /**
     * Sum of the recorded round times in the units parsed from tv_bottom_time; it is divided by 5
     * for the average.
     */
    private var totalTime: Double = 0.0
    private var lastTime: Double = 0.0
    /**
     * Counts rounds begun; onColorPicked increments it, and showResult ends the test when it
     * equals 5.
     */
    var collectCount = 0
    /**
     * Best time so far; because it starts at 5.0, a run whose times are all above 5.0 reports 5.0.
     */
    private var minTime: Double = 5.0
    private var averageTime: Double = 5.0

    /**
     * Nine ARGB colors indexed by currentIndex; the last one is given as a raw ARGB value.
     */
    private val colorIds: IntArray = intArrayOf(
        Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
        Color.MAGENTA, Color.BLACK, Color.GRAY, 0xFFFF9800.toInt()
    )

    companion object {
        // Bundle key for the flag that updateBackButton reads.
        private val argBackKey = StringDecoder.decode("","")
    }

    /**
     * Builds the stopwatch task; it must run before startTimer, which posts nothing while
     * timerTask is null.
     */
    private fun initTimer() {
        handler = Handler()
        timerTask = object : Runnable {
            @SuppressLint("")
            override fun run() {
                val elapsedTime = System.currentTimeMillis() - startTime
                // Splits elapsed milliseconds into whole seconds and the remainder, so 1234 ms
                // gives 1 and 234.
                val seconds = (elapsedTime / 1000).toInt()
                val milliseconds = (elapsedTime % 1000).toInt()
                val formattedTime = String.format(StringDecoder.decode("",""), seconds, milliseconds)
                // The safe call on view lets a tick that arrives after the view is gone pass
                // without a crash.
                view?.findViewById<TextView>(R.id.tv_bottom_time)?.text = formattedTime
                // Reposts itself every 1 ms until stopTimer removes it.
                handler.postDelayed(this, 1L)
            }
        }
    }

    /**
     * Timeout path of a round; it mirrors the tap branch in initClickListeners but leaves stopping
     * the stopwatch to showResult.
     */
    private fun recordReaction() {
        val bottomTime = requireView().findViewById<TextView>(R.id.tv_bottom_time).text.toString()
        lastTime = bottomTime.toDouble()
        minTime = updateMinTime(lastTime)
        totalTime += lastTime
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("",""  ), StringDecoder.decode("","") + lastTime)
        showResult()
    }

    /**
     * Returns the smaller of minTime and time, so 0.52 and 0.41 give 0.41; a time of exactly 0.0
     * yields 10.0 instead.
     */
    private fun updateMinTime(time: Double): Double {
        return if (time == 0.0) 10.0
        else {
            if (minTime < time) minTime
            else time
        }
    }

    /**
     * Averages over the fixed five rounds, so a total of 1.2345 gives 0.2469.
     */
    private fun toAverage(time: Double): Double {
        return time / 5
    }

    @SuppressLint("SuspiciousIndentation", "")
    private fun showResult() {
        // Fewer than five rounds done, so it arms the timeout 7000 ms ahead and schedules the next
        // color; if the pick lands 2000 ms later, that leaves about 5 s to tap.
        if (collectCount != 5) {
            stopTimer()
            reactionTask?.let { handler.postDelayed(it, 7000L) }
            scheduleColorPick()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_test_speed).gone()
            requireView().findViewById<TextView>(R.id.tv_start).gone()
            requireView().findViewById<ShapeTextView>(R.id.shapeTextView9).gone()
            requireView().findViewById<ShapeConstraintLayout>(R.id.lc_result_page).visible()

            averageTime = toAverage(totalTime)

            // Values are cut to five characters rather than rounded, so 1.2345 shows as 1.234.
            if (averageTime.toString().length >= 5 &&
                totalTime.toString().length >= 5) {
                requireView().findViewById<TextView>(R.id.tv_total_time).text =
                    totalTime.toString().substring(0, 5)
                requireView().findViewById<TextView>(R.id.tv_total_time).text =
                    totalTime.toString().substring(0, 5)
            } else {
                requireView().findViewById<TextView>(R.id.tv_total_time).text =
                    totalTime.toString()
                requireView().findViewById<TextView>(R.id.tv_average_time).text =
                    StringDecoder.decode("",""  ) + averageTime + ""
            }

            requireView().findViewById<TextView>(R.id.tv_fest_time).text =
                StringDecoder.decode("",""  ) + minTime + ""
            // Overwrites the average text in both branches above, keeping at most five characters,
            // so 0.2469 becomes 0.246.
            requireView().findViewById<TextView>(R.id.tv_average_time).text =
                StringDecoder.decode("",""  ) + averageTime.toString()
                    .take(5) + ""
            // The label is chosen from the five-round total, not the average.
            requireView().findViewById<TextView>(R.id.tv_surmount_people).text =
                StringDecoder.decode("",""  ) + getSurmountLabel(totalTime) + StringDecoder.decode("","")

            u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("",""  ), StringDecoder.decode("","") +
                    totalTime.toString().length)
            stopTimer()
        }
    }

    private fun updateBackButton() {
        // When arguments or the key are missing, the result is null or false, so the back button
        // shows only when true is passed.
        val showBackButton = arguments?.getBoolean(argBackKey, false)
        view?.findViewById<ImageView>(R.id.img_back)?.visibility =
            if (showBackButton != true) View.GONE else View.VISIBLE
    }

    /**
     * Leaves the last written time on screen so the round's result can still be read from it.
     */
    private fun stopTimer() {
        timerTask?.let { handler.removeCallbacks(it) }
    }

    /**
     * Returns the first matching band in increasing order, so 0.45 falls in the under-0.5 case and
     * 30.0 in the last one.
     */
    private fun getSurmountLabel(time: Double): String {
        return when {
            time < 0.3 -> StringDecoder.decode("","")
            time < 0.4 -> StringDecoder.decode("","")
            time < 0.5 -> StringDecoder.decode("","")
            time < 1.5 -> StringDecoder.decode("","")
            time < 3.0 -> StringDecoder.decode("","")
            time < 5.0 -> StringDecoder.decode("","")
            time < 10.0 -> StringDecoder.decode("","")
            time < 25.0 -> StringDecoder.decode("","")
            else -> StringDecoder.decode("","")
        }
    }

    /**
     * Drops a pending timeout so recordReaction cannot run after a tap or after the fragment
     * stops.
     */
    private fun cancelReactionTask() {
        reactionTask?.let { handler.removeCallbacks(it) }
    }

    /**
     * Schedules onColorPicked through RxTimer with 2000L and routes errors to onError.
     */
    private fun scheduleColorPick() {
        RxTimer.timer(2000L)
            .subscribe({ onColorPicked(it) }, { onError(it) })
    }

    private fun onError(it: Throwable) {
    }

    /**
     * Starts a round by picking a color index, counting the round, painting the image, enabling
     * taps on it and starting the stopwatch.
     */
    private fun onColorPicked(it: Long) {
        currentIndex = ColorPool().next()
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("",""), StringDecoder.decode("","") + currentIndex)
        val color = colorIds[currentIndex]
        collectCount++
        view?.findViewById<TextView>(R.id.tv_collect_select)?.text = collectCount.toString()
        val mainColorImage = view?.findViewById<ShapeImageView>(R.id.img_main_color)
        mainColorImage?.let {
            val builder = it.shapeDrawableBuilder
            builder?.OoοOO(color)?.ΟΟoΟ0()
        }
        val mainColorClickableImage = view?.findViewById<ShapeImageView>(R.id.img_main_color)
        // The image is clickable only while a color is shown, so a tap before the pick cannot
        // record a time.
        mainColorClickableImage?.isClickable = true
        startTimer()
    }

    /**
     * Resets the start point before posting, so each round measures from the moment its color
     * appears.
     */
    private fun startTimer() {
        startTime = System.currentTimeMillis()
        timerTask?.let { handler.postDelayed(it, 1L) }
    }

    private fun initClickListeners() {
        val views = arrayOf(
            requireView().findViewById<TextView>(R.id.tv_start),
            requireView().findViewById<ShapeImageView>(R.id.img_main_color),
            requireView().findViewById<ShapeButton>(R.id.btn_try_again_test),
            requireView().findViewById<ImageView>(R.id.img_back)
        )
        // A single listener serves all four views; the when block compares the clicked view with
        // fresh lookups of the same ids.
        setOnclickNoRepeat(*views) {
            when (it) {
                // With collectCount at 0, showResult takes its not-done branch, which begins the
                // first round.
                requireView().findViewById<TextView>(R.id.tv_start) -> {
                    requireView().findViewById<ShapeImageView>(R.id.img_main_color).isClickable = false
                    requireView().findViewById<TextView>(R.id.tv_start).invisible()
                    requireView().findViewById<ConstraintLayout>(R.id.cl_test_speed).visible()
                    showResult()
                }
                // The timeout is cancelled first so that it cannot record this round a second
                // time.
                requireView().findViewById<ShapeImageView>(R.id.img_main_color) -> {
                    requireView().findViewById<ShapeImageView>(R.id.img_main_color).isClickable = false
                    cancelReactionTask()
                    val bottomTime = requireView().findViewById<TextView>(R.id.tv_bottom_time).text.toString()
                    lastTime = bottomTime.toDouble()
                    minTime = updateMinTime(lastTime)
                    totalTime += lastTime
                    u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("",""  ), StringDecoder.decode("","")
                            + lastTime)
                    stopTimer()
                    showResult()
                }
                requireView().findViewById<ImageView>(R.id.img_back) -> {
                    activity?.finish()
                }
                // Returns to the start screen with the counters cleared, so the next start begins
                // a new five-round run.
                requireView().findViewById<ShapeButton>(R.id.btn_try_again_test) -> {
                    requireView().findViewById<ConstraintLayout>(R.id.cl_test_speed).gone()
                    requireView().findViewById<TextView>(R.id.tv_start).visible()
                    requireView().findViewById<ShapeTextView>(R.id.shapeTextView9).visible()
                    requireView().findViewById<ShapeConstraintLayout>(R.id.lc_result_page).gone()
                    stopTimer()
                    collectCount = 0
                    requireView().findViewById<TextView>(R.id.tv_collect_select).text = collectCount.toString()
                    minTime = 7.0
                    totalTime = 0.0
                    averageTime = 0.0
                    requireView().findViewById<TextView>(R.id.tv_total_time).text = StringDecoder.decode("","")
                    requireView().findViewById<TextView>(R.id.tv_bottom_time).text = StringDecoder.decode("","")
                }
            }
        }
    }

    /**
     * initTimer must run before any start tap, and reactionTask is set last, so a showResult call
     * before that would post no timeout.
     */
    override fun initView(savedInstanceState: Bundle?) {
        updateBackButton()
        initClickListeners()
        initTimer()
        requireView().findViewById<ConstraintLayout>(R.id.cl_test_speed).gone()
        requireView().findViewById<TextView>(R.id.tv_bottom_time).text = StringDecoder.decode("","")
        stopTimer()
        reactionTask = Runnable { recordReaction() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("",""), StringDecoder.decode("","")
        )
        // Clears the pending timeout, since recordReaction calls requireView, which throws once
        // the view is gone.
        cancelReactionTask()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("",""), StringDecoder.decode("","")
        )
        // Clears the pending timeout when the fragment stops, for the same requireView reason as
        // in onDestroy.
        cancelReactionTask()
    }
}
