/*
 * Binds Wi-Fi network rows: a signal icon chosen from the bean's level, the network name, a
 * divider below every row except the last, and an action button. The button's text, colors and
 * background depend on the row position, the bean's state, two feature flags and, in one case, a
 * random draw. Only the first row looks at state; every other row takes one of three button styles
 * chosen only by the flags. Every button branch also writes its label into the bean's stateCopy,
 * so the bean carries the text that was shown.
 */
package com.peltenia.ptphoto.tools.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.hyy.highlightpro.util.DisplayUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.tools.bean.WifiBean
import com.peltenia.ptphoto.tools.utils.NumberUtils
import com.peltenia.ptphoto.utils.FeatureFlags

class WifiListAdapter(data: MutableList<WifiBean>?) :
    BaseQuickAdapter<WifiBean, BaseViewHolder>(R.layout.tools_item_wifi_list, data) {
    /**
     * Runs each time a row is bound or rebound and rewrites every view it touches.
     */
    override fun convert(holder: BaseViewHolder, item: WifiBean) {

        //设置wifi信号图标状态
        when (item.level) {
            1 -> {
                holder.setImageResource(R.id.img_wifi_level, R.drawable.tools_icon_wifi_level1_view)
            }
            2 -> {
                holder.setImageResource(R.id.img_wifi_level, R.drawable.tools_icon_wifi_level2_view)
            }
            3 -> {
                holder.setImageResource(R.id.img_wifi_level, R.drawable.tools_icon_wifi_level3_view)
            }
            4 -> {
                holder.setImageResource(R.id.img_wifi_level, R.drawable.tools_icon_wifi_level4_view)
            }
            else -> {
                holder.setImageResource(R.id.img_wifi_level, R.drawable.tools_icon_wifi_level1_view)
            }
        }

        // adapterPosition is compared with the last data index. With three items lastIndex is 2,
        // so only the row at position 2 hides its bottom line, and setVisible keeps that line's
        // space.
        holder.setText(R.id.tv_wifi_name, item.wifiName)
            .setVisible(R.id.view_bottom_line, holder.adapterPosition != data.lastIndex)
        // Every branch below sets the button's text, text color, fill and stroke size, so a
        // recycled holder keeps none of the previous row's look.
        val shapeTextView = holder.getView<ShapeTextView>(R.id.shape_tv_btn)

        // Only position 0 reads item.state; other rows go to the flag-only styles in the final
        // else.
        if (holder.adapterPosition == 0) {
            when (item.state) {
                // State 1 on the first row gets white text first. The isFeatureDisabled30 branch
                // then overrides it with a parsed color and an outlined, transparent background.
                1 -> {
                    shapeTextView.setTextColor(Color.WHITE)
                    shapeTextView.text = StringDecoder.decode("", "")
                    item.stateCopy = StringDecoder.decode("", "")
                    // isFeatureDisabled11 is tested before isFeatureDisabled30, so when both
                    // return true the first branch wins. When neither is true, the fill comes from
                    // the color resource.
                    if (FeatureFlags.isFeatureDisabled11()){
                        shapeTextView.shapeDrawableBuilder.setSolidColor(Color.parseColor(
                            StringDecoder.decode("", "")))
                            .setStrokeSize(0)
                            .intoBackground()
                    }else if (FeatureFlags.isFeatureDisabled30()){
                        shapeTextView.setTextColor(Color.parseColor(
                            StringDecoder.decode("", ""
                            )))
                        // dp2px(1f) gives the pixels for 1dp, and toInt truncates them. For
                        // example, 2.75 on a 2.75x screen becomes a 2px stroke.
                        shapeTextView.shapeDrawableBuilder
                            .setSolidColor(Color.TRANSPARENT)
                            .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                            .setStrokeSize(DisplayUtils.dp2px(1f).toInt())
                            .intoBackground()
                    }else{
                        // Filled style using the color_wifi_btn_bg resource, with no stroke.
                        shapeTextView.shapeDrawableBuilder.setSolidColor(context.resources.getColor(R.color.color_wifi_btn_bg))
                            .setStrokeSize(0)
                            .intoBackground()
                    }
                }
                else -> {
                    // For any state other than 1, the first row draws a random number on each
                    // bind. A result of 1 gives the white-text filled styles and anything else the
                    // outlined styles, so the same item can change look when rebound.
                    if (NumberUtils.randomInt(1, 2) == 1) {
                        shapeTextView.text = StringDecoder.decode("", "")
                        shapeTextView.setTextColor(Color.WHITE)
                        item.stateCopy = StringDecoder.decode("", "")
                        if (FeatureFlags.isFeatureDisabled11()){
                            shapeTextView.shapeDrawableBuilder.setSolidColor(Color.parseColor(
                                StringDecoder.decode("", "")))
                                .setStrokeSize(0)
                                .intoBackground()
                        }else if (FeatureFlags.isFeatureDisabled30()){
                            shapeTextView.shapeDrawableBuilder.setSolidColor(Color.parseColor(
                                StringDecoder.decode("", ""
                                )))
                                .setStrokeSize(0)
                                .intoBackground()
                        }else{
                            shapeTextView.shapeDrawableBuilder.setSolidColor(context.resources.getColor(R.color.color_wifi_btn_bg))
                                .setStrokeSize(0)
                                .intoBackground()
                        }
                    } else {
                        // Outlined styles use a transparent fill with a 1dp colored stroke. The
                        // exception is isFeatureDisabled30, which also fills with a parsed color.
                        if (FeatureFlags.isFeatureDisabled11()){
                            shapeTextView.text = StringDecoder.decode("", "")
                            shapeTextView.setTextColor(Color.parseColor(
                                StringDecoder.decode("", "")))
                            item.stateCopy = StringDecoder.decode("", "")
                            shapeTextView.shapeDrawableBuilder
                                .setSolidColor(Color.TRANSPARENT)
                                .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                                .setStrokeSize(DisplayUtils.dp2px(1f).toInt())
                                .intoBackground()
                        }else if (FeatureFlags.isFeatureDisabled30()){
                            shapeTextView.text = StringDecoder.decode("", "")
                            shapeTextView.setTextColor(Color.parseColor(
                                StringDecoder.decode("", ""
                                )))
                            item.stateCopy = StringDecoder.decode("", "")
                            shapeTextView.shapeDrawableBuilder.setSolidColor(Color.parseColor(
                                StringDecoder.decode("", ""
                                )))
                                .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                                .setStrokeSize(DisplayUtils.dp2px(1f).toInt())
                                .intoBackground()
                        }else{
                            shapeTextView.text= StringDecoder.decode("", "")
                            shapeTextView.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                            item.stateCopy = StringDecoder.decode("", "")
                            shapeTextView.shapeDrawableBuilder
                                .setSolidColor(Color.TRANSPARENT)
                                .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                                .setStrokeSize(DisplayUtils.dp2px(1f).toInt())
                                .intoBackground()
                        }
                    }
                }
            }
        } else {
            // Rows after the first use the same three flag-driven style shapes as the outlined
            // branches above, whatever their item.state.
            if (FeatureFlags.isFeatureDisabled11()){
                shapeTextView.text = StringDecoder.decode("", "")
                shapeTextView.setTextColor(Color.parseColor(
                    StringDecoder.decode("", ""
                    )))
                item.stateCopy = StringDecoder.decode("", "")
                shapeTextView.shapeDrawableBuilder
                    .setSolidColor(Color.TRANSPARENT)
                    .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                    .setStrokeSize(DisplayUtils.dp2px(1f).toInt())
                    .intoBackground()
            }else if (FeatureFlags.isFeatureDisabled30()){
                shapeTextView.text = StringDecoder.decode("", "")
                shapeTextView.setTextColor(Color.parseColor(
                    StringDecoder.decode("", ""
                    )))
                item.stateCopy = StringDecoder.decode("", "")
                shapeTextView.shapeDrawableBuilder.setSolidColor(Color.parseColor(
                    StringDecoder.decode("", ""
                    )))
                    .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                    .setStrokeSize(DisplayUtils.dp2px(1f).toInt())
                    .intoBackground()
            }else{
                shapeTextView.text = StringDecoder.decode("", "")
                shapeTextView.setTextColor(Color.parseColor(
                    StringDecoder.decode("", ""
                    )))
                item.stateCopy = StringDecoder.decode("", "")
                shapeTextView.shapeDrawableBuilder
                    .setSolidColor(Color.TRANSPARENT)
                    .setStrokeColor(Color.parseColor(StringDecoder.decode("", "")))
                    .setStrokeSize(DisplayUtils.dp2px(1f).toInt())
                    .intoBackground()
            }

        }
    }
}
