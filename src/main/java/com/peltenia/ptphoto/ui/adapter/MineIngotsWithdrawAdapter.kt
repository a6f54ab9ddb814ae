/*
 * Binds each ExtractCards item into one row of the withdraw list, showing its formatted amount on
 * a ShapeButton and an optional badge above it. Row colours depend on three inputs: whether the
 * item is received, whether it is selected, and a fixed-order chain of FeatureFlags checks in
 * which the first true check wins. Most colours come from Color.parseColor applied to
 * StringDecoder.decode results, and the rest are literal ints or colour resources. The adapter
 * keeps no state of its own beyond the data list it hands to BaseQuickAdapter, which calls convert
 * once per bound row.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.FeatureFlags

/**
 * The base adapter owns the list passed in here and inflates item_fragment_mine_withdraw for every
 * row, so rows differ only in what convert sets on the tv_number and tv_badge views.
 */
class MineIngotsWithdrawAdapter(data: ArrayList<ExtractCards>) :
    BaseQuickAdapter<ExtractCards, BaseViewHolder>(R.layout.item_fragment_mine_withdraw, data) {

    init {
        // Allocates a list that is never used
        ArrayList<ExtractCards>()
    }

    /**
     * Views are recycled across positions, so every path through this method sets the badge
     * visibility and the number's solid, stroke and text colours. This stops a row from keeping
     * the style of the item it last showed, and any new branch must do the same.
     */
    override fun convert(holder: BaseViewHolder, item: ExtractCards) {
        val tvNumber = holder.getView<ShapeButton>(R.id.tv_number)
        // The amount goes through TextFormatter.formatSignificant as the string form of money, so
        // any rounding or trimming of digits is decided there.
        tvNumber.text = TextFormatter.formatSignificant(item.money.toString()) +
               ""
        val tvBadge: ShapeTextView = holder.getView(R.id.tv_badge)


        // A null subscript and an empty one are handled alike: both hide the badge in the else
        // branch below.
        val scrip: String? = item.subscript
        if (scrip != null && scrip.isNotEmpty()) {
            // A received item's badge ignores every feature flag. It always takes the decoded
            // background and white text, since -0x1 as an ARGB int is 0xFFFFFFFF, opaque white.
            if (item.received) {
                tvBadge.shapeDrawableBuilder.setSolidColor(Color.parseColor(StringDecoder.decode("", ""))).intoBackground()
                tvBadge.setTextColor(-0x1)
            } else {
                // The flags are checked in the order 14, 18, 10, 31, 13. If several are true at
                // once, only the earliest in this order picks the badge colours, and the final
                // else is the default palette when none are true.
                if (FeatureFlags.isFeatureDisabled14()) {
                    tvBadge.shapeDrawableBuilder.setSolidColor(Color.parseColor(StringDecoder.decode("", ""))).intoBackground()
                    tvBadge.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }else if (FeatureFlags.isFeatureDisabled18()) {
                    tvBadge.shapeDrawableBuilder.setSolidColor(Color.parseColor(StringDecoder.decode("", ""))).intoBackground()
                    tvBadge.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                } else if (FeatureFlags.isFeatureDisabled10()) {
                    tvBadge.shapeDrawableBuilder.setSolidColor(Color.parseColor(StringDecoder.decode("", ""))).intoBackground()
                    tvBadge.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }
                else if (FeatureFlags.isFeatureDisabled31()) {
                    tvBadge.shapeDrawableBuilder.setSolidColor(Color.parseColor(StringDecoder.decode("", ""))).intoBackground()
                    tvBadge.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }else if (FeatureFlags.isFeatureDisabled13()){
                    tvBadge.shapeDrawableBuilder.setSolidColor(Color.parseColor(StringDecoder.decode("", ""))).intoBackground()
                    tvBadge.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }else {
                    tvBadge.shapeDrawableBuilder.setSolidColor(Color.parseColor(StringDecoder.decode("", ""))).intoBackground()
                    tvBadge.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }

            }
            // The text is only written when the badge will be shown, so a hidden badge may still
            // hold an old subscript.
            tvBadge.text = item.subscript
            tvBadge.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a row without a subscript takes no space for the
            // badge.
            tvBadge.visibility = View.GONE
        }
        //根据状态设置数据
        if (item.received) {
            // A received item is styled here whatever its selected value is, so received overrides
            // selection. Flag 34 picks an alternate palette, and otherwise the text colour comes
            // from the color_987f7a resource.
            if (FeatureFlags.isFeatureDisabled34()) {
                // Solid and stroke are each set on the shared shapeDrawableBuilder and then pushed
                // with intoBackground. Changing the builder without that call would leave the
                // visible background as it was.
                tvNumber.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                    .intoBackground()
                tvNumber.shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                    .intoBackground()
                tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            } else
            //已领取
            {
                tvNumber.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor(StringDecoder.decode("", ""))).intoBackground()
                tvNumber.shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor(StringDecoder.decode("", ""))).intoBackground()
                tvNumber.setTextColor(context.resources.getColor(R.color.color_987f7a))
            }
        } else {
            // Selection only matters for items not yet received.
            if (item.selected) {
                //选中
                if (FeatureFlags.isFeatureDisabled34()) {
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    // -0x1 gives white text for the flag-34 selected style.
                    tvNumber.setTextColor(-0x1)

                } else if (FeatureFlags.isFeatureDisabled09()) {
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))

                } else if (FeatureFlags.isFeatureDisabled17() || FeatureFlags.isFeatureDisabled14()) {
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                } else if (FeatureFlags.isFeatureDisabled10()) {
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                } else if (FeatureFlags.isFeatureDisabled18()) {
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }
                else if (FeatureFlags.isFeatureDisabled31()){
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    // Text colour here comes from a white colour resource in another library's R
                    // class, not from this app's resources.
                    tvNumber.setTextColor(context.resources.getColor(com.kwad.sdk.R.color.white))

                }else if (FeatureFlags.isFeatureDisabled13()){
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    // Same white resource as the flag-31 branch, while the fill and stroke are
                    // decoded separately.
                    tvNumber.setTextColor(context.resources.getColor(com.kwad.sdk.R.color.white))
                }
                else {
                    // Default selected style when no flag matches: white fill, with the stroke and
                    // text both from the color_ff1f29 resource.
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(-0x1).intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(context.resources.getColor(R.color.color_ff1f29)).intoBackground()
                    tvNumber.setTextColor(context.resources.getColor(R.color.color_ff1f29))
                }
            } else {
                // The unselected chain has no flag-34 check. With only flag 34 true, received and
                // selected rows use their flag-34 branches, but an unselected row falls through to
                // the final else.
                if (FeatureFlags.isFeatureDisabled09()) {
                    // Flag 09, like flag 10 and the default, keeps a white fill and only decodes
                    // the stroke and text colours.
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(-0x1)
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                } else if (FeatureFlags.isFeatureDisabled17() || FeatureFlags.isFeatureDisabled14()) {
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                } else if (FeatureFlags.isFeatureDisabled10()) {
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(-0x1)
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                } else if (FeatureFlags.isFeatureDisabled18()) {
                    // Flag 18 comes after 10 here but before 10 in the badge chain, so when both
                    // are true the badge and the number take different branches.
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.shapeDrawableBuilder
                        .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                        .intoBackground()
                    tvNumber.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                } else if (FeatureFlags.isFeatureDisabled31()) {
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
                } else {
                    tvNumber.shapeDrawableBuilder
                        .setSolidColor(-0x1)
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
