/*
 * Renders a nine-slot lottery grid of LotteryPhoneBean items. On each bind, convert sets the
 * background colours from isSelect and the icon from the row's adapter position. Only the centre
 * slot shows a highlighted count read from KvCache. Taps on that count area go to the
 * ClickCallback passed in at construction, so the host decides what happens.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.LotteryPhoneBean
import com.peltenia.ptphoto.utils.TextStyleUtils
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * One clickListener is shared by every row.
 */
class LotteryPhoneAdapter(list: ArrayList<LotteryPhoneBean>, val clickListener: ClickCallback) :
    BaseQuickAdapter<LotteryPhoneBean, BaseViewHolder>(R.layout.item_lottery_phone, list) {
    override fun convert(holder: BaseViewHolder, item: LotteryPhoneBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("","") , StringDecoder.decode("","")+item)
        val bg_view = holder.getView<ShapeRelativeLayout>(R.id.sl_bg)
        val phone_view = holder.getView<ImageView>(R.id.img_lottery)
        val ll_number = holder.getView<LinearLayout>(R.id.ll_lottery_number)
        val phone_number = holder.getView<TextView>(R.id.tv_lottery_number)

        // Both branches pass two parsed colours to oοO00 and then call O0Oοο, so each bind redraws
        // the background, including on recycled views.
        if (item.isSelect) {
            val shapeDrawableBuilder = bg_view.shapeDrawableBuilder
            shapeDrawableBuilder.oοO00(
                Color.parseColor(StringDecoder.decode("","")),
                Color.parseColor(StringDecoder.decode("",""))
            )
            shapeDrawableBuilder.O0Oοο()
        } else {
            val shapeDrawableBuilder = bg_view.shapeDrawableBuilder
            shapeDrawableBuilder.oοO00(
                Color.parseColor(StringDecoder.decode("","")),
                Color.parseColor(StringDecoder.decode("",""))
            )
            shapeDrawableBuilder.O0Oοο()
        }

        // The icon follows holder.adapterPosition, not the item: positions 0 to 8 map to
        // icon_lottery_phone1 to icon_lottery_phone9, so position 3 gets icon_lottery_phone4. Any
        // other position, including -1 for an unbound holder, sets no image, and the view keeps
        // whatever icon it had.
        if (holder.adapterPosition == 0) {
            phone_view.setImageResource(R.drawable.icon_lottery_phone1)
        } else if (holder.adapterPosition == 1) {
            phone_view.setImageResource(R.drawable.icon_lottery_phone2)
        } else if (holder.adapterPosition == 2) {
            phone_view.setImageResource(R.drawable.icon_lottery_phone3)
        } else if (holder.adapterPosition == 3) {
            phone_view.setImageResource(R.drawable.icon_lottery_phone4)
        } else if (holder.adapterPosition == 4) {
            phone_view.setImageResource(R.drawable.icon_lottery_phone5)
        } else if (holder.adapterPosition == 5) {
            phone_view.setImageResource(R.drawable.icon_lottery_phone6)
        } else if (holder.adapterPosition == 6) {
            phone_view.setImageResource(R.drawable.icon_lottery_phone7)
        } else if (holder.adapterPosition == 7) {
            phone_view.setImageResource(R.drawable.icon_lottery_phone8)
        } else if (holder.adapterPosition == 8) {
            phone_view.setImageResource(R.drawable.icon_lottery_phone9)
        }

        // Only the centre slot shows the stored number of remaining chances
        if (holder.adapterPosition == 4) {
            ll_number.visibility = View.VISIBLE

            // The count falls back to 0 when nothing is stored. The same digits are the part that
            // gets highlighted, so a stored 3 colours the "3" after the prefix.
            val number = KvCache.getIntWithDefault(StringDecoder.decode("",""), 0)
            phone_number.text = TextStyleUtils.setHighlightText(StringDecoder.decode("","") + number + "", number.toString(), Color.parseColor(StringDecoder.decode("","")))
        } else {
            ll_number.visibility = View.GONE
        }

        // The listener is attached on every bind, but only the centre slot can be tapped, because
        // ll_number is GONE everywhere else.
        setOnclickNoRepeat(ll_number) {
            clickListener.onClick()
        }
    }


    /**
     * The host implements this to react to a tap on the centre count; it gets neither the position
     * nor the item.
     */
    interface ClickCallback {
        fun onClick()
    }

}
