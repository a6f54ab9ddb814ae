/*
 * Shows charging milestones, each with a styled title and an icon for its state. The title is a
 * span built from a decoded prefix followed by the item's target in a parsed colour. The icon is
 * completedIcon once the integer read through oOO0u3bf reaches the target, and pendingIcon
 * otherwise.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.oOO0u3bf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.tools.bean.ChargingItem

class EnjoyChargingAdapter(list: MutableList<ChargingItem>) :
    BaseQuickAdapter<ChargingItem, BaseViewHolder>(R.layout.item_enjoy_charging_home, list) {

    override fun convert(holder: BaseViewHolder, data: ChargingItem) {
        val iv_top_image = holder.getView<ImageView>(R.id.iv_top_image)
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        SpanUtils.oοΟoO(tv_title).ΟΟoΟ0(StringDecoder.decode("", "")).ΟΟoΟ0(data.target.toString()).o0OOΟ(
            Color.parseColor(
                StringDecoder.decode("", ""))
        ).oΟοOΟ()
        // A value equal to the target counts as reached. With target 10, a stored 10 shows
        // completedIcon and a stored 9 shows pendingIcon.
        if (oOO0u3bf.ΟOOoο().OοOΟO(StringDecoder.decode("", ""), 0) >= data.target) {
            iv_top_image.setImageResource(data.completedIcon)
        } else {
            iv_top_image.setImageResource(data.pendingIcon)
        }
    }

}
