/*
 * Binds each DailyDetails of a check-in list into the item_check_in layout, styling each row by
 * reward type, received state and its position relative to a position set by the caller. convert
 * runs on every bind. It first colors the day badge, outer frame and copy text by rewardType under
 * one of three FeatureFlags branches, then writes the day label and the formatted amount, and
 * finally sets visibility for the received or pending state. The setters only store state that
 * convert reads; none of them refreshes rows, so the caller must notify the adapter afterwards.
 * Holders are reused, so any attribute a branch skips keeps the value from the row previously
 * bound there.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.DailyDetails
import com.peltenia.ptphoto.utils.FeatureFlags
import org.libpag.PAGView
import java.util.ArrayList

/**
 * The constructor list becomes the adapter's data, one element per day; an element's index in that
 * list drives both the day label and the today and next-day checks.
 */
class CheckInAdapter(list: ArrayList<DailyDetails>) : BaseQuickAdapter<DailyDetails, BaseViewHolder>(R.layout.item_check_in, list) {
    /**
     * Index of the row treated as today. A value of -1 matches no row as today, but
     * currentPosition + 1 is then 0, so the first row takes the next-day branch. For example, with
     * 2, row 2 is today and row 3 is the next day.
     */
    private var currentPosition: Int = -1
    /**
     * Read only for an unreceived row at currentPosition + 1; when true, that row's day text is
     * replaced, its animation stopped and its cover hidden.
     */
    private var clearPending = false
    /**
     * Nine labels indexed by the row's position in the data, so the list must hold at most nine
     * items and the item must be found in it, or the lookup in convert goes out of range.
     */
    private var dayLabels = arrayOf(
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
    )

    /**
     * Stores the flag only; rows pick it up on their next bind.
     */
    fun setClearPending(value: Boolean) {
        this.clearPending = value
    }

    /**
     * Stores the today index only; call a notify method afterwards so the old and new today rows
     * rebind.
     */
    fun setCurrentPosition(position: Int) {
        this.currentPosition = position
    }

    fun setProgressRatio(ratio: Double) {
    }

    /**
     * Runs for every bind, and the order matters: reward-type styling first, then the day label
     * and amount, then state-dependent overrides, so later steps replace colors, icons and text
     * set by earlier ones.
     */
    override fun convert(holder: BaseViewHolder, item: DailyDetails) {
        // getView looks each id up in the holder and casts it to the requested type, so the layout
        // must contain every id with a matching view class.
        val tv_amount: TextView = holder.getView<TextView>(R.id.tv_amount)
        val stv_day: ShapeTextView = holder.getView<ShapeTextView>(R.id.stv_day)
        val tvMax: ShapeTextView = holder.getView<ShapeTextView>(R.id.tv_max)
        val stvCheckFinish: TextView = holder.getView<ShapeTextView>(R.id.stv_check_finish)
        val pagCheckIn: PAGView = holder.getView<PAGView>(R.id.pag_check_in)
        val stvCover: ShapeView = holder.getView<ShapeView>(R.id.stv_cover)
        val stvCover2: ShapeView = holder.getView<ShapeView>(R.id.stv_cover2)
        val srlContent: ShapeRelativeLayout =
            holder.getView<ShapeRelativeLayout>(R.id.srl_content)
        val img_reward: ImageView = holder.getView<ImageView>(R.id.img_reward)
        val iv_big: ImageView = holder.getView<ImageView>(R.id.iv_big)
        val img_recive_finish: ImageView = holder.getView<ImageView>(R.id.img_recive_finish)
        val img_no_recive_trip: ShapeRelativeLayout =
            holder.getView<ShapeRelativeLayout>(R.id.img_no_recive_trip)
        // The copy text is set on every bind, but tvMax is made visible only for unreceived rows
        // further down.
        tvMax.setText(item.showCopywriting)
        // isFeatureDisabled13 is checked first, so if both flags are on, the 31 branch never runs
        // here. Only this branch also sets stv_day's text color and gives the frame builder its
        // color through OoοOO.
        if (FeatureFlags.isFeatureDisabled13()) {
            // A rewardType outside 1 to 3 matches no branch, leaving the icon and colors from
            // whatever row this holder showed before.
            if (item.rewardType == 1) { //zfb
                img_reward.setImageResource(R.drawable.icon_check_item_zfb)
                //未领取
                tv_amount.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                stv_day.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                val normal6SolidBuilder =
                    stv_day.getShapeDrawableBuilder()
                // Each builder gets a color through OoοOO and then O0Oοο is called; the same pair
                // of calls repeats for every builder in this method.
                normal6SolidBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                normal6SolidBuilder.O0Oοο()
                val ge4StrokeBuilder =
                    srlContent.getShapeDrawableBuilder()
                ge4StrokeBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                ge4StrokeBuilder.O0Oοο()
                tvMax.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            } else if (item.rewardType == 2) { //金币
                img_reward.setImageResource(R.drawable.icon_check_item_redpackt)
                //未领取
                tv_amount.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                stv_day.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                val normal6SolidBuilder =
                    stv_day.getShapeDrawableBuilder()
                normal6SolidBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                normal6SolidBuilder.O0Oοο()
                val ge4StrokeBuilder =
                    srlContent.getShapeDrawableBuilder()
                ge4StrokeBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                ge4StrokeBuilder.O0Oοο()
                tvMax.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            } else if (item.rewardType == 3) { //人民币
                img_reward.setImageResource(R.drawable.icon_check_item_yb)
                //未领取
                tv_amount.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                stv_day.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                val normal6SolidBuilder =
                    stv_day.getShapeDrawableBuilder()
                normal6SolidBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                normal6SolidBuilder.O0Oοο()
                val ge4StrokeBuilder =
                    srlContent.getShapeDrawableBuilder()
                ge4StrokeBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                ge4StrokeBuilder.O0Oοο()
                tvMax.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }
        } else if (FeatureFlags.isFeatureDisabled31()) {
            if (item.rewardType == 1) { //zfb
                img_reward.setImageResource(R.drawable.icon_check_item_zfb)
                //未领取
                tv_amount.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                val normal6SolidBuilder =
                    stv_day.getShapeDrawableBuilder()
                normal6SolidBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                normal6SolidBuilder.O0Oοο()
                val ge4StrokeBuilder =
                    srlContent.getShapeDrawableBuilder()
                ge4StrokeBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("",
                    "")))
                ge4StrokeBuilder.O0Oοο()
                tvMax.setTextColor(Color.parseColor(StringDecoder.decode("",
                    "")))
            } else if (item.rewardType == 2) { //金币
                img_reward.setImageResource(R.drawable.icon_check_item_redpackt)
                //未领取
                tv_amount.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                val normal6SolidBuilder =
                    stv_day.getShapeDrawableBuilder()
                normal6SolidBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                normal6SolidBuilder.O0Oοο()
                val ge4StrokeBuilder =
                    srlContent.getShapeDrawableBuilder()
                ge4StrokeBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("",
                    "")))
                ge4StrokeBuilder.O0Oοο()
                tvMax.setTextColor(Color.parseColor(StringDecoder.decode("",
                    "")))
            } else if (item.rewardType == 3) { //人民币
                img_reward.setImageResource(R.drawable.icon_check_item_yb)
                //未领取
                tv_amount.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                val normal6SolidBuilder =
                    stv_day.getShapeDrawableBuilder()
                normal6SolidBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                normal6SolidBuilder.O0Oοο()
                val ge4StrokeBuilder =
                    srlContent.getShapeDrawableBuilder()
                ge4StrokeBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("",
                    "")))
                ge4StrokeBuilder.O0Oοο()
                tvMax.setTextColor(Color.parseColor(StringDecoder.decode("",
                    "")))
            }
        } else {
            // Default branch: makes the same calls as the 31 branch for each reward type.
            if (item.rewardType == 1) { //zfb
                img_reward.setImageResource(R.drawable.icon_check_item_zfb)
                //未领取
                tv_amount.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                val normal6SolidBuilder =
                    stv_day.getShapeDrawableBuilder()
                normal6SolidBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                normal6SolidBuilder.O0Oοο()
                val ge4StrokeBuilder =
                    srlContent.getShapeDrawableBuilder()
                ge4StrokeBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("",
                    "")))
                ge4StrokeBuilder.O0Oοο()
                tvMax.setTextColor(Color.parseColor(StringDecoder.decode("",
                    "")))
            } else if (item.rewardType == 2) { //金币
                img_reward.setImageResource(R.drawable.icon_check_item_redpackt)
                //未领取
                tv_amount.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                val normal6SolidBuilder =
                    stv_day.getShapeDrawableBuilder()
                normal6SolidBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                normal6SolidBuilder.O0Oοο()
                val ge4StrokeBuilder =
                    srlContent.getShapeDrawableBuilder()
                ge4StrokeBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("",
                    "")))
                ge4StrokeBuilder.O0Oοο()
                tvMax.setTextColor(Color.parseColor(StringDecoder.decode("",
                    "")))
            } else if (item.rewardType == 3) { //人民币
                img_reward.setImageResource(R.drawable.icon_check_item_yb)
                //未领取
                tv_amount.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                val normal6SolidBuilder =
                    stv_day.getShapeDrawableBuilder()
                normal6SolidBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                normal6SolidBuilder.O0Oοο()
                val ge4StrokeBuilder =
                    srlContent.getShapeDrawableBuilder()
                ge4StrokeBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("",
                    "")))
                ge4StrokeBuilder.O0Oοο()
                tvMax.setTextColor(Color.parseColor(StringDecoder.decode("",
                    "")))
            }
        }
        // getItemPosition looks the item up in the data list, so equal items resolve to the first
        // match and a missing item gives -1, which breaks the array index. This label is later
        // overwritten for the today row, and for the next-day row when clearPending is set.
        stv_day.setText("" + dayLabels[getItemPosition(item)] + "")
        //展示金额
        if (item.rewardType == 1) { //zfb
            val spanUtils1 = SpanUtils()
            spanUtils1.ΟΟoΟ0(TextFormatter
                .formatSignificant(item.showMoney.toString()).toString())
            spanUtils1.OoοOO(AbsoluteSizeSpan(18, true))
            spanUtils1.ΟΟoΟ0(StringDecoder.decode("", ""))
            tv_amount.setText(spanUtils1.oΟοOΟ())
        } else if (item.rewardType == 2) { //金币
            val spanUtils1 = SpanUtils()
            spanUtils1.ΟΟoΟ0(TextFormatter
                .formatSignificant(item.showMoney.toString()).toString())
            spanUtils1.OoοOO(AbsoluteSizeSpan(18, true))
            spanUtils1.ΟΟoΟ0(StringDecoder.decode("", ""))
            tv_amount.setText(spanUtils1.oΟοOΟ())
        } else if (item.rewardType == 3) { //人民币
            val spanUtils1 = SpanUtils()
            spanUtils1.ΟΟoΟ0(TextFormatter
                .formatSignificant(item.showMoney.toString()).toString())
            spanUtils1.OoοOO(AbsoluteSizeSpan(18, true))
            // Type 3 appends no trailing string, unlike the two branches above.
            tv_amount.setText(spanUtils1.oΟοOΟ())
        }

        // Received rows get the same visibility whatever their position: the second cover is
        // shown, the copy and hint are hidden, and a running animation is stopped.
        if (item.isReceived) {
            img_recive_finish.setVisibility(View.VISIBLE)
            stvCheckFinish.setVisibility(View.GONE)
            tv_amount.setVisibility(View.VISIBLE)
            stvCover2.setVisibility(View.VISIBLE)
            stvCover.setVisibility(View.GONE)
            tvMax.setVisibility(View.GONE)
            img_no_recive_trip.setVisibility(View.GONE)
            // stop is called only while the animation plays, so rebinding an idle received row
            // leaves the PAGView alone.
            if (pagCheckIn.isPlaying()) {
                pagCheckIn.stop()
            }
            // Under flag 13, the received look replaces the amount, badge and frame colors set
            // earlier; under the other flags, received rows keep the reward-type colors.
            if (FeatureFlags.isFeatureDisabled13()) {
                tv_amount.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                val normal6SolidBuilder =
                    stv_day.getShapeDrawableBuilder()
                normal6SolidBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                normal6SolidBuilder.O0Oοο()
                val ge4StrokeBuilder =
                    srlContent.getShapeDrawableBuilder()
                ge4StrokeBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("",
                    "")))
                ge4StrokeBuilder.O0Oοο()
            }
            //领取了
        } else {
            // Unreceived rows show the amount and copy and hide both covers; whether the hint view
            // shows is decided by position below.
            img_recive_finish.setVisibility(View.GONE)
            stvCheckFinish.setVisibility(View.GONE)
            tv_amount.setVisibility(View.VISIBLE)
            tvMax.setVisibility(View.VISIBLE)
            stvCover2.setVisibility(View.GONE)
            stvCover.setVisibility(View.GONE)
            // Only today (currentPosition) and the next day (currentPosition + 1) get special
            // handling. For example, with currentPosition 4, rows 4 and 5 enter here, while row 6
            // falls to the else and hides the hint.
            if (currentPosition == getItemPosition(item) || currentPosition + 1 == getItemPosition(item)) {
                if (currentPosition == getItemPosition(item)) {
                    //今天的任务覆盖显示
                    stv_day.setText(StringDecoder.decode("", ""))
                    stvCover.setVisibility(View.GONE)
                    img_no_recive_trip.setVisibility(View.VISIBLE)
                    // This check and the flag-13 check after it are separate ifs, so both can
                    // style the same row.
                    if (FeatureFlags.isFeatureDisabled31()) {
                        if (item.rewardType == 1) { //zfb
                            val tripBuilder = img_no_recive_trip.getShapeDrawableBuilder()
                            tripBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                            tripBuilder.O0Oοο()
                        } else if (item.rewardType == 2) { //金币
                            val tripBuilder = img_no_recive_trip.getShapeDrawableBuilder()
                            tripBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                            tripBuilder.O0Oοο()
                        } else if (item.rewardType == 3) { //人民币
                            val tripBuilder = img_no_recive_trip.getShapeDrawableBuilder()
                            tripBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                            tripBuilder.O0Oοο()
                        }
                    }
                    // For today under flag 13, type 1 switches to the white icon variant while
                    // types 2 and 3 keep their usual icons, and all colors are reapplied over the
                    // ones set at the top of convert.
                    if (FeatureFlags.isFeatureDisabled13()) {
                        if (item.rewardType == 1) { //zfb
                            img_reward.setImageResource(R.drawable.icon_check_item_zfb_white)
                            tv_amount.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                            stv_day.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                            val normal6SolidBuilder =
                                stv_day.getShapeDrawableBuilder()
                            normal6SolidBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                            normal6SolidBuilder.O0Oοο()
                            val ge4StrokeBuilder =
                                srlContent.getShapeDrawableBuilder()
                            ge4StrokeBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                            ge4StrokeBuilder.O0Oοο()
                        } else if (item.rewardType == 2) { //金币
                            img_reward.setImageResource(R.drawable.icon_check_item_redpackt)
                            tv_amount.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                            stv_day.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                            val normal6SolidBuilder =
                                stv_day.getShapeDrawableBuilder()
                            normal6SolidBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                            normal6SolidBuilder.O0Oοο()
                            val ge4StrokeBuilder =
                                srlContent.getShapeDrawableBuilder()
                            ge4StrokeBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                            ge4StrokeBuilder.O0Oοο()
                        } else if (item.rewardType == 3) { //人民币
                            img_reward.setImageResource(R.drawable.icon_check_item_yb)
                            tv_amount.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                            stv_day.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                            val normal6SolidBuilder =
                                stv_day.getShapeDrawableBuilder()
                            normal6SolidBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                            normal6SolidBuilder.O0Oοο()
                            val ge4StrokeBuilder =
                                srlContent.getShapeDrawableBuilder()
                            ge4StrokeBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                            ge4StrokeBuilder.O0Oοο()
                        }
                    }
                } else if ((currentPosition + 1 == getItemPosition(item))) {
                    // Without clearPending, the next-day row keeps its index-based label and any
                    // running animation; the hint is hidden either way.
                    if (clearPending) {
                        //隔日覆盖显示
                        stv_day.setText(StringDecoder.decode("", ""))
                        if (pagCheckIn.isPlaying()) {
                            pagCheckIn.stop()
                        }
                        stvCover.setVisibility(View.GONE)
                    }
                    img_no_recive_trip.setVisibility(View.GONE)
                }
            } else {
                // Rows that are neither today nor the next day always hide the hint, so a recycled
                // holder cannot carry it over from a today row.
                img_no_recive_trip.setVisibility(View.GONE)
            }
        }
        if (getItemPosition(item) == 6) {
            iv_big.setVisibility(View.GONE)
        } else {
            iv_big.setVisibility(View.GONE)
        }
    }
}
