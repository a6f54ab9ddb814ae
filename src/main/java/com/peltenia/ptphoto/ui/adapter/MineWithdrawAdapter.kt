/*
 * Binds ExtractConfig items into rows of item_fragment_mine_withdraw through BaseQuickAdapter,
 * which calls convert for each bound position. An item whose id is -999 shows rl_other_reward with
 * a number read from KvCache. Every other item shows its money on the tv_number button, plus an
 * optional tv_badge. The button style follows a fixed order: received beats selected, and selected
 * beats neither. Within each state, a chain of FeatureFlags checks picks one color set, and the
 * first flag that returns true wins. Holders are recycled, so each branch sets every property it
 * touches and no styling carries over from an earlier row.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.FeatureFlags

/**
 * The list passed to the constructor becomes the adapter's data. ArrayList already implements
 * MutableList, so the cast only changes the static type.
 */
class MineWithdrawAdapter(list: ArrayList<ExtractConfig>) :
    BaseQuickAdapter<ExtractConfig, BaseViewHolder>(R.layout.item_fragment_mine_withdraw,list as MutableList<ExtractConfig>) {

    private var list = ArrayList<ExtractConfig>()

    /**
     * Runs for each position bound to a holder, whether the holder is new or recycled, and works
     * only by changing views. Each path must set the visibility of both rl_other_reward and
     * tv_badge. Otherwise a holder that last showed a -999 row would keep its reward panel, and
     * one that last showed a badge would keep that badge.
     */
    override fun convert(holder: BaseViewHolder, info: ExtractConfig) {
        if (info.id == -999){//其他奖励项
            holder.setVisible(R.id.tv_badge, false)
            holder.setVisible(R.id.rl_other_reward,true)
            // The value is a Double with a default of 0.00, so a missing key renders as "0.0"
            // through Double.toString, not as "0.00". The appended empty string changes nothing.
            // The key itself comes from StringDecoder.decode.
            holder.setText(R.id.tv_video_reward, KvCache.getDoubleWithDefault(
                StringDecoder.decode("", ""), 0.00
            ).toString() +"")
        }else{
            // Hides the reward panel explicitly, so a holder that was last bound to a -999 row
            // stops showing it.
            holder.setVisible(R.id.rl_other_reward,false)
            val tvNumber = holder.getView<ShapeButton>(R.id.tv_number)
            // Formatting works on the string form of money, so whatever toString produces is what
            // formatSignificant receives. The trailing empty string does not change the result.
            tvNumber.text = TextFormatter.formatSignificant(info.money.toString()) + ""
            // The badge appears only when subscript is non-null and non-empty. A null or ""
            // subscript falls to the final else and sets GONE, which also clears a badge left over
            // on a recycled holder.
            val tvBadge = holder.getView<ShapeTextView>(R.id.tv_badge)
            //设置角标
            if (!info.subscript.isNullOrEmpty()) {
                // A received item's badge always uses one decoded fill with white text, whatever
                // the flags say. Only badges on unreceived items consult FeatureFlags.
                if (info.received){
                    tvBadge.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvBadge.setTextColor(Color.WHITE)
                }else{
                    // Flags are tested in the order 14, 18, 10, 31, 13, and only the first one
                    // that returns true applies. For example, if isFeatureDisabled14 and
                    // isFeatureDisabled10 both return true, the 14 colors are used.
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so each decoded value here must be a valid color string.
                    if (FeatureFlags.isFeatureDisabled14()){
                        tvBadge.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                            .intoBackground()
                        tvBadge.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    }else if (FeatureFlags.isFeatureDisabled18()){
                        tvBadge.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                            .intoBackground()
                        tvBadge.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    }else if (FeatureFlags.isFeatureDisabled10()){
                        tvBadge.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                            .intoBackground()
                        tvBadge.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    }else if (FeatureFlags.isFeatureDisabled31()){
                        tvBadge.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                            .intoBackground()
                        tvBadge.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    }else if (FeatureFlags.isFeatureDisabled13()){
                        tvBadge.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                            .intoBackground()
                        tvBadge.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    }else{
                        tvBadge.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                            .intoBackground()
                        tvBadge.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    }
                }
                // Text and visibility are set after coloring, so every non-empty badge path ends
                // up visible and showing the current subscript, whichever branch set its colors.
                tvBadge.text = info.subscript
                tvBadge.visibility = View.VISIBLE
            } else tvBadge.visibility = View.GONE

            // Received is checked first, so an item that is both received and selected gets the
            // received style and its selected state is ignored.
            if (info.received){
                // Only isFeatureDisabled34 changes the received look. The fallback uses a decoded
                // fill and stroke, with the color_987f7a resource for the text.
                if (FeatureFlags.isFeatureDisabled34()){
                    // Every button branch in this method sets fill, stroke and text color. That
                    // way a recycled button never keeps a color from its previous state, and any
                    // new branch must set all three as well. Fill and stroke are each applied
                    // through their own shapeDrawableBuilder chain ending in intoBackground.
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }else{
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(context.resources.getColor(R.color.color_987f7a))
                }
            }else if (info.selected){
                // For a selected item the order is 34, then 09, then 17 or 14, then 10, 18, 31,
                // 13, then the default. For example, if isFeatureDisabled09 and
                // isFeatureDisabled10 both return true, the 09 branch wins. Flag 34 also outranks
                // every other flag here. This branch uses plain white text.
                if (FeatureFlags.isFeatureDisabled34()){
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.WHITE)
                }else if (FeatureFlags.isFeatureDisabled09()){
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }else if (FeatureFlags.isFeatureDisabled17() || FeatureFlags.isFeatureDisabled14()){
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }else if (FeatureFlags.isFeatureDisabled10()){
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }else if (FeatureFlags.isFeatureDisabled18()){
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }else if (FeatureFlags.isFeatureDisabled31()){
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    // The text color comes from a white color resource in another library's R
                    // class, not from this app's resources. The isFeatureDisabled13 branch that
                    // follows does the same.
                    tvNumber.setTextColor(context.resources.getColor(com.kwad.sdk.R.color.white))
                }else if (FeatureFlags.isFeatureDisabled13()){
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(context.resources.getColor(com.kwad.sdk.R.color.white))
                }else {
                    // This is the selected look when no flag matched: a white fill, with stroke
                    // and text both from color_ff1f29, so the border and label share one color.
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.WHITE)
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(context.resources.getColor(R.color.color_ff1f29))
                        .intoBackground()
                    tvNumber.setTextColor(context.resources.getColor(R.color.color_ff1f29))
                }
            }else{
                // The chain for items that are neither received nor selected leaves out
                // isFeatureDisabled34. Flag 34 therefore only affects received and selected rows.
                // The order here is 09, then 17 or 14, then 10, 18, 31, 13, then the default.
                if (FeatureFlags.isFeatureDisabled09()){
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.WHITE)
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }else if (FeatureFlags.isFeatureDisabled17() || FeatureFlags.isFeatureDisabled14()){
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }else if (FeatureFlags.isFeatureDisabled10()){
                    // Like the 09 branch and the default, this keeps a plain white fill and takes
                    // only the stroke and text colors from decoded strings.
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.WHITE)
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }else if (FeatureFlags.isFeatureDisabled18()){
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }else if (FeatureFlags.isFeatureDisabled31()){
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }else if (FeatureFlags.isFeatureDisabled13()){
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }else {
                    // This is what an unselected, unreceived row shows when no flag in its chain
                    // returns true: a white fill with a decoded stroke and text color.
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.WHITE)
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }
            }
        }

    }

}
