/*
 * Binds CheckInBarrageBean items into rows of a second marquee layout: a colored SpanUtils text
 * line and a round Glide-loaded avatar. createView inflates the row and bindView fills it for one
 * position. The three-way choice matches the other check-in adapter: day 0, a non-empty KvCache
 * string, or a dayLabels lookup. Here the first ForegroundColorSpan comes right after the userName
 * piece, ahead of the day or cached-string piece, and dayLabels has only three entries.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.CheckInBarrageBean
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.CustomMarqueeView

class CheckInMarqueeThreeAdapter(list: List<CheckInBarrageBean>) : MarqueeAdapter<CheckInBarrageBean>(list) {

    /**
     * Only three entries, indexed by day in the last branch. Since day 0 is handled first, days 1
     * and 2 are the only ones that fit, and 3 or more throws ArrayIndexOutOfBoundsException.
     */
    private val dayLabels: Array<String> = arrayOf(StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""))

    override fun createView(parent: CustomMarqueeView?): View {
        // A null root leaves the XML root's layout attributes unapplied as LayoutParams.
        val inflate: View =
            LayoutInflater.from(parent?.context).inflate(R.layout.item_check_in_marquee_view_three, null)
        return inflate
    }

    override fun bindView(holder: View?, view: View?, position: Int) {
        val tvText: TextView? = view?.findViewById(R.id.tv_marquee_content)
        val ivIcon: ImageView? = view?.findViewById(R.id.img_marquee_head)
        // A null item or field becomes the text "null" through the template. get(position) throws
        // for an index outside the list.
        val userName = "${getItems()?.get(position)?.userName}" + ""
        val amount = "${getItems()?.get(position)?.amount}" + ""
        // Day 0 shows only the prefix, name, a decoded middle piece and the amount, with no day
        // part.
        if (getItems()?.get(position)?.day == 0 ) {
            tvText?.run {
                val spanUtils = SpanUtils()
                spanUtils.ΟΟoΟ0(StringDecoder.decode("","")).ΟΟoΟ0(userName)
                    .OoοOO(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("",""))))
                    .ΟΟoΟ0(StringDecoder.decode("",""))
                    .ΟΟoΟ0(amount)
                    .OoοOO(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("",""))))
                text = spanUtils.oΟοOΟ()
            }

        } else {
            val readString = KvCache.instance.getString(StringDecoder.decode("",""), "")
            if (!readString.isNullOrEmpty()) {
                tvText?.run {
                    val spanUtils = SpanUtils()
                    // Unlike the other adapter, the name is appended as its own piece before the
                    // color span, and the cached value gets only a trailing space.
                    spanUtils.ΟΟoΟ0(StringDecoder.decode("",""))
                        .ΟΟoΟ0("$userName")
                        .OoοOO(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("",""))))
                        .ΟΟoΟ0("${KvCache.instance.getString(StringDecoder.decode("",""), "")} ")
                        .ΟΟoΟ0(StringDecoder.decode("",""))
                        .ΟΟoΟ0(amount)
                        .OoοOO(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("",""))))
                    text = spanUtils.oΟοOΟ()
                }
            } else {
                tvText?.run {
                    val spanUtils = SpanUtils()
                    spanUtils.ΟΟoΟ0(StringDecoder.decode("","")).ΟΟoΟ0(userName)
                        .OoοOO(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("",""))))
                        .ΟΟoΟ0("第${dayLabels[getItems()!![position].day]}天")
                        .ΟΟoΟ0(StringDecoder.decode("",""))
                        .ΟΟoΟ0(amount)
                        .OoοOO(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("",""))))
                    text = spanUtils.oΟοOΟ()
                }
            }


        }

        // Uses the holder's context for Glide. Both holder!! and ivIcon!! throw when null.
        Glide.with(holder!!.context)
            .load(getItems()?.get(position)?.headPictureId)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) //设置缓存
            .dontAnimate()
            .override(100, 100)
            .placeholder(R.drawable.wx_default_head_view)
            .error(R.drawable.wx_default_head_view)
            .transform(CircleCropTransform())
            .into(ivIcon!!)
    }
}
