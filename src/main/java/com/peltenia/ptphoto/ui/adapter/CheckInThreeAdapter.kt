/*
 * Binds daily check-in reward rows, picking one of three layouts per item type and filling each
 * row's day label, formatted amount, reward icon and colors from a DailyDetails bean. A row's look
 * is set in three layers. The reward type picks the icon and color set, and the row position picks
 * the amount text size and whether the icon shows. The received flag, together with the stored
 * current day, picks which overlay and claim views show. currentDay and forceHide are plain fields
 * set from outside, and they only affect rows bound after they change.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.DailyDetails
import com.peltenia.ptphoto.StringDecoder

class CheckInThreeAdapter(data: ArrayList<DailyDetails>) :
    BaseMultiItemQuickAdapter<DailyDetails, BaseViewHolder>(data) {
    /**
     * Day labels are indexed directly by DailyDetails.day, so day must lie in 0..8; any other
     * value makes get throw ArrayIndexOutOfBoundsException.
     */
    private var dayList = arrayOf<String>(
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
    )

    /**
     * ✅ 当天日期
     */
    private var currentDay = -1

    /**
     * When true, the row for the day after currentDay also gets its day label replaced, without
     * showing the claim view.
     */
    private var forceHide = false

    /**
     * Registers item types 0, 1 and 2. Each layout must contain every id read in convert, because
     * BaseViewHolder.getView throws when a view is missing.
     */
    init {
        addItemType(0, R.layout.item_check_in_three_one)
        addItemType(1, R.layout.item_check_in_three_two)
        addItemType(2, R.layout.item_check_in_three_three)
    }

    /**
     * Only stores the flag; rows already on screen keep their state until they are rebound.
     */
    fun setForceHide(hide: Boolean) {
        forceHide = hide
    }


    /**
     * Holders are recycled, so visibility is set on both sides of the received check to keep no
     * state from a row bound earlier.
     */
    override fun convert(helper: BaseViewHolder, item: DailyDetails) {

        // 1️⃣ 金额
        val tvAmount = helper.getView<TextView>(R.id.tv_amount)
        // 2️⃣ 日期
        val tvDay = helper.getView<ShapeTextView>(R.id.stv_day)

        val toMax = helper.getView<ShapeTextView>(R.id.tv_max)
        val tvCheckFinish = helper.getView<ShapeTextView>(R.id.stv_check_finish)
        val stvCover = helper.getView<ShapeView>(R.id.stv_cover)
        val stvCover2 = helper.getView<ShapeView>(R.id.stv_cover2)
        val srlMyWork = helper.getView<ShapeRelativeLayout>(R.id.srl_content)
        val imgReward = helper.getView<ImageView>(R.id.img_reward)
        val imgReciveFinish = helper.getView<ShapeLinearLayout>(R.id.img_recive_finish)
        val imgRecive = helper.getView<ShapeRelativeLayout>(R.id.img_no_recive_trip)


        toMax.text = item.showCopywriting
        // Reward types 2 and 3 share the same icon.
        when {
            item.rewardType == 1 -> {
                imgReward.setImageResource(R.drawable.icon_check_item_zfb)
            }

            item.rewardType == 2 -> {
                imgReward.setImageResource(R.drawable.icon_check_item_wx)
            }

            item.rewardType == 3 -> {
                imgReward.setImageResource(R.drawable.icon_check_item_wx)
            }
        }

        // Default day label; the claim branch further down may overwrite it for the current day
        // or, with forceHide, for the next day.
        tvDay.text = "${dayList.get(item.day)}"

        val formatted = TextFormatter.formatSignificant(item.showMoney.toString())
        tvAmount.text = "$formatted"

        // 按位置控制图标隐藏/显示与字号（第1位=第0条）
        when {
            // Rows 0 and 1 hide the icon and row 2 shows it, with the amount size growing through
            // 16, 26 and 32 sp; rows past 2 keep whatever size and icon visibility the holder
            // already had.
            helper.position == 0 -> {
                imgReward.visibility = View.INVISIBLE
                tvAmount.textSize = 16f
            }

            helper.position == 1 -> {
                imgReward.visibility = View.INVISIBLE
                tvAmount.textSize = 26f
            }

            helper.position == 2 -> {
                imgReward.visibility = View.VISIBLE
                tvAmount.textSize = 32f
            }

        }

        // Colors for the amount, the caption, and the card fill and border follow the reward type:
        // 1, 2 and every other value each have their own set.
        if (item.rewardType == 1) {

            tvAmount.setTextColor(
                Color.parseColor(
                    StringDecoder.decode("", "")
                )
            )
            toMax.setTextColor(
                Color.parseColor(
                    StringDecoder.decode("", "")
                )
            )
            srlMyWork.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
            srlMyWork.shapeDrawableBuilder.apply {
                setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
        } else if (item.rewardType == 2) {

            tvAmount.setTextColor(
                Color.parseColor(
                    StringDecoder.decode("", "")
                )
            )
            toMax.setTextColor(
                Color.parseColor(
                    StringDecoder.decode("", "")
                )
            )
            srlMyWork.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
            srlMyWork.shapeDrawableBuilder.apply {
                setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
        } else {

            tvAmount.setTextColor(
                Color.parseColor(
                    StringDecoder.decode("", "")
                )
            )
            toMax.setTextColor(
                Color.parseColor(
                    StringDecoder.decode("", "")
                )
            )
            srlMyWork.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
            srlMyWork.shapeDrawableBuilder.apply {
                setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
        }

        // A received day shows the finished marker and the second cover and hides the caption and
        // claim view, whatever currentDay is.
        if (item.isReceived) {

            imgReciveFinish.visibility = View.VISIBLE
            tvCheckFinish.visibility = View.GONE
            stvCover2.visibility = View.VISIBLE
            stvCover.visibility = View.GONE
            toMax.visibility = View.GONE
            imgRecive.visibility = View.GONE
        } else {

            imgReciveFinish.visibility = View.GONE
            tvCheckFinish.visibility = View.GONE
            toMax.visibility = View.VISIBLE
            stvCover2.visibility = View.GONE
            stvCover.visibility = View.GONE

            // 可领取、下一天未完成可领取时，可以领取功能打开
            if (currentDay == item.day ||
                currentDay + 1 == item.day
            ) {

                // Worked case with currentDay 3: day 3 gets the replaced label and the claim view,
                // and day 4 only hides the claim view, also replacing its label if forceHide is
                // set. Days 0..2 or 5 onward fall to the final else. With the initial currentDay
                // of -1, day 0 counts as the next day.
                if (currentDay == item.day) {
                    tvDay.text = StringDecoder.decode("", "")
                    stvCover.visibility = View.GONE
                    imgRecive.visibility = View.VISIBLE
                } else {
                    if (forceHide) {
                        tvDay.text = StringDecoder.decode("", "")
                        stvCover.visibility = View.GONE
                    }
                    imgRecive.visibility = View.GONE
                }

            } else {
                imgRecive.visibility = View.GONE
            }
        }

    }

    /**
     * 设置当前天数
     */
    fun setCurrentDay(day: Int) {
        // Only stores the day; the adapter must be refreshed for rows on screen to pick it up.
        this.currentDay = day
    }

    fun setAmountRatio(ratio: Double) {
    }


}
