/*
 * Renders each daily-answer withdrawal row in one of three states chosen by the item's status: 4
 * is finished, 3 shows a withdrawal amount with a live countdown, and any other value shows answer
 * progress against limitNum. convert fetches the row's views into adapter-level fields, and
 * startCountDown, its timer callbacks and showFinishedState then write to those fields rather than
 * to a holder. One CountDownTimer is kept at a time. When a countdown ends the list is rebound,
 * and tapping the button publishes the item to the app-wide view model.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Html
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeButton
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.EverydayWithdrawBean
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * 每日答题提现适配器
 */
class EverydayWithdrawAdapter(data: ArrayList<EverydayWithdrawBean> = arrayListOf()) : BaseQuickAdapter<EverydayWithdrawBean, BaseViewHolder>(
    R.layout.item_everyday_withdraw, data) {
    /**
     * These view fields hold the views of the row most recently bound by convert, so later writes
     * from the timer or showFinishedState land on that row.
     */
    private var goAnswerButton: ShapeButton? = null
    private var countDownView:  TextView? = null
    /**
     * Each startCountDown call overwrites this reference, so cancelCountDown can reach only the
     * latest timer.
     */
    private var countDownTimer: CountDownTimer? = null
    private var currentNumberView: TextView? = null
    private var withdrawChanceView: TextView? = null

    private var progressBar: ProgressBar? = null



    override fun convert(holder: BaseViewHolder, item: EverydayWithdrawBean) {
        holder.getView<TextView>(R.id.tv_today_answer_middle).text = TextFormatter.highlightBold(
            item.limitNum.toString(), item.limitNum.toString(), StringDecoder.decode("", ""))

        val currentMoney = StringDecoder.decode("", "") +
                item.currentNum.toString() + StringDecoder.decode("", "") + item.limitNum.toString()
        currentNumberView = holder.getView<TextView>(R.id.tv_current_number)
        // The text is parsed as HTML, so markup inside the decoded pieces shows as styling rather
        // than literal tags.
        currentNumberView?.text =  Html.fromHtml(currentMoney)
        progressBar = holder.getView<ProgressBar>(R.id.progress_current_number)
        // With limitNum 5 and currentNum 3 the bar shows 3 of 5; ProgressBar clamps any currentNum
        // above max to full.
        progressBar?.max  = item.limitNum
        progressBar?.progress = item.currentNum



        // The views are fetched again on every bind so the shared fields point at this row before
        // any state method runs.
        goAnswerButton = holder.getView<ShapeButton>(R.id.btn_go_answer)
        countDownView = holder.getView<TextView>(R.id.tv_count_down)
        withdrawChanceView = holder.getView<TextView>(R.id.tv_withdraw_chance)

        // Status 4 is finished, status 3 is waiting to withdraw with a countdown, and every other
        // status shows answer progress.
        if(item.status == 4){
            showFinishedState(item)

        }else{

            if(item.status == 3){
                goAnswerButton?.text = StringDecoder.decode("", "")
                // Status 3 uses the f9d423/ff4e50 colour pair, the same pair used below once the
                // answer limit is reached.
                goAnswerButton?.getShapeDrawableBuilder()
                    ?.apply {
                        oοO00(
                            context.resources.getColor(R.color.color_f9d423),
                            context.resources.getColor(R.color.color_ff4e50)
                        )
                    }?.O0Oοο()

                countDownView?.visibility     = View.VISIBLE
                withdrawChanceView?.visibility  = View.VISIBLE
                // The amount shown is currentMoney plus addAmount, for example 1.5 + 0.3 = 1.8,
                // before formatting.
                val  currentMoney =  TextFormatter.formatSignificant((item.currentMoney + item.addAmount).toString())
                withdrawChanceView?.text  = StringDecoder.decode("", "") + currentMoney + StringDecoder.decode("", "")
                withdrawChanceView?.setTextColor(context.resources.getColor(R.color.color_ff2b3f))
                // Remaining time: the extract countdown minus the time passed since the item was received
                val leftTime = item.taskExtractCountdown - (AdConfigManager.getServerTime() - item.receiveTime)
                // With taskExtractCountdown 600000, receiveTime 700000 and server time 1000000,
                // leftTime is 600000 − 300000 = 300000, which CountDownTimer reads as five minutes
                // in milliseconds.
                startCountDown(countDownView, leftTime, item)
                // During the countdown the progress text and bar are hidden, so the withdrawal
                // amount takes their place.
                currentNumberView?.visibility = View.GONE
                progressBar?.visibility = View.GONE
            }else{

                countDownView?.visibility     = View.GONE
                withdrawChanceView?.visibility  = View.GONE
                currentNumberView?.visibility = View.VISIBLE
                progressBar?.visibility = View.VISIBLE

                // Below the limit the button gets the 38ef7d/11998e colours; at or above it gets
                // the same colours as the countdown state.
                if (item.currentNum < item.limitNum) {
                    goAnswerButton?.text = StringDecoder.decode("", "")
                    goAnswerButton?.getShapeDrawableBuilder()
                        ?.apply {
                            oοO00(
                                context.resources.getColor(R.color.color_38ef7d),
                                context.resources.getColor(R.color.color_11998e)
                            )
                        }?.O0Oοο()
                } else {
                    goAnswerButton?.text = StringDecoder.decode("", "")
                    goAnswerButton?.getShapeDrawableBuilder()
                        ?.apply {
                            oοO00(
                                context.resources.getColor(R.color.color_f9d423),
                                context.resources.getColor(R.color.color_ff4e50)
                            )
                        }?.O0Oοο()
                }

            }

        }

        // The handler is attached again on every bind and captures this item, so a click acts on
        // the row's current bean.
        setOnclickNoRepeat(holder.getView<View>(R.id.btn_go_answer)) {
            // getItemPosition searches the current data, so only the item now first in the list
            // logs the first event name.
            if(getItemPosition(item) == 0){
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }else{
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            // The adapter only publishes the clicked item; whatever observes everydayWithdrawItem
            // decides what happens next.
            getAppViewModel().everydayWithdrawItem.value = item
            SoundManager.playSound(4)

        }




    }

    /**
     * 开始倒计时
     */
    private fun startCountDown(view: TextView?,leftTime:Long,item:EverydayWithdrawBean) {
        // Setting status to 4 on the bean makes later binds take the finished branch directly,
        // with no timer.
        if (leftTime <= 0) { // If the time has already passed
            item.status = 4
            showFinishedState(item)
            return
        }
        // The timer ticks once per second and rewrites the countdown text from the remaining
        // milliseconds.
        countDownTimer = object : CountDownTimer(leftTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + millisUntilFinished)
                val remainedTime = TimeUtil.formatDuration(millisUntilFinished)
                view?.text = "$remainedTime"
            }

            override fun onFinish() {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // onFinish does not change the status, but notifyDataSetChanged rebinds the rows,
                // convert then computes leftTime as zero or less, and startCountDown marks the
                // item as status 4.
                showFinishedState(item)
                notifyDataSetChanged()
                countDownTimer?.cancel()

            }
        }
        countDownTimer?.start()
    }

    private fun showFinishedState(item: EverydayWithdrawBean) {
        // Show completed state
        goAnswerButton?.text = StringDecoder.decode("", "")
        goAnswerButton?.getShapeDrawableBuilder()
            ?.apply {
                oοO00(
                    context.resources.getColor(R.color.color_c9c9c9),
                    context.resources.getColor(R.color.color_909090)
                )
            }?.O0Oοο()

        withdrawChanceView?.visibility = View.VISIBLE

        withdrawChanceView?.let {
            // The span joins the formatted amount with a decoded suffix and colours it with a
            // decoded colour; Color.parseColor throws IllegalArgumentException on text it cannot
            // parse.
            SpanUtils()
                .ΟΟoΟ0(TextFormatter.formatSignificant((item.currentMoney + item.addAmount).toString())  + "")
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .OoοOO(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                .oΟοOΟ()
                .also { spannableStringBuilder ->
                    it.text = spannableStringBuilder
                }

        }

        // The finished state hides the progress views and shows fixed text in the countdown view
        // in place of a running timer.
        currentNumberView?.visibility = View.GONE

        progressBar?.visibility = View.GONE
        countDownView?.visibility = View.VISIBLE
        countDownView?.text = StringDecoder.decode("", "")
    }

    /**
     * This stops only the timer held in countDownTimer; earlier timers whose references were
     * overwritten keep running.
     */
    fun cancelCountDown() {
        countDownTimer?.cancel()
    }
}
