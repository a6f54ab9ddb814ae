/*
 * Lists EventDataInfo schedule entries, each row showing a type icon, a tinted background, a
 * title, a remark and a day count. bind picks the icon and colours from eventType in three
 * branches, with the last one taking any other type. It then picks the date behind the countdown:
 * birthday or jnDay for two types, endTime otherwise. DateUtils.daysBetween compares that date
 * with the formatted current date, and SpanUtils writes the result. Tapping a row starts
 * EventDetailsActivity from the application context.
 */
package com.peltenia.ptphoto.ui.adapter

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.hjq.shape.layout.ShapeConstraintLayout
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.data.model.bean.EventDataInfo
import com.peltenia.ptphoto.ui.activity.EventDetailsActivity
import com.peltenia.ptphoto.utils.DateUtils

class HqwnlScheduleAdapter : RecyclerView.Adapter<HqwnlScheduleAdapter.MyHolder>() {

    /**
     * Owned by the adapter; setItems replaces its contents instead of keeping the caller's list.
     */
    private val items: MutableList<EventDataInfo> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bind(items[position])
    }

    fun setItems(newItems: List<EventDataInfo>?) {
        items.clear()
        // Null is treated like an empty list: the rows are cleared and the view is refreshed.
        if (newItems != null) items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.tjym.cmsrbfq.R.layout.layout_recycle_item_schedule_hqwnl, parent, false)
        return MyHolder(view)
    }

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(data: EventDataInfo) {
            // Every branch sets both the icon and the two shape colours, so a recycled row never
            // keeps the previous entry's look.
            if (data.eventType == StringDecoder.decode("", "")) {
                itemView.findViewById<ImageView>(R.id.iv_schedule_type)
                    ?.setImageResource(com.tjym.cmsrbfq.R.drawable.ic_hqwnl_schedule_item_type2)
                itemView.findViewById<ShapeConstraintLayout>(R.id.cl_background).shapeDrawableBuilder
                    .OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                    .oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                    .ΟΟoΟ0()
            } else if (data.eventType == StringDecoder.decode("", "")) {
                itemView.findViewById<ImageView>(R.id.iv_schedule_type)
                    ?.setImageResource(com.tjym.cmsrbfq.R.drawable.ic_hqwnl_schedule_item_type3)
                itemView.findViewById<ShapeConstraintLayout>(R.id.cl_background).shapeDrawableBuilder
                    .OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                    .oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                    .ΟΟoΟ0()
            } else {
                itemView.findViewById<ImageView>(R.id.iv_schedule_type)
                    ?.setImageResource(com.tjym.cmsrbfq.R.drawable.ic_hqwnl_schedule_item_type1)
                itemView.findViewById<ShapeConstraintLayout>(R.id.cl_background).shapeDrawableBuilder
                    .OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                    .oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                    .ΟΟoΟ0()
            }

            // endTime is the default, with an empty string when it is null; the two branches below
            // replace it for their event types.
            var countdownDesc: String = data.endTime ?: ""
            if (data.eventType == StringDecoder.decode("", "")) {
                // For this type, birthday supplies the countdown date, and endTime is ignored.
                countdownDesc = data.birthday
            } else if (data.eventType == StringDecoder.decode("", "")) {
                countdownDesc = data.jnDay
            }

            itemView.findViewById<TextView>(R.id.tv_title_home).text = data.title
            itemView.findViewById<TextView>(R.id.tv_remark).text = data.remark
            // Both the current date and the chosen field are handled with decoded pattern strings,
            // so the chosen field has to follow that same pattern.
            val day: Long = DateUtils.daysBetween(
                DateUtils.formatNow(StringDecoder.decode("", "")),
                countdownDesc, StringDecoder.decode("", "")
            )
            // A decoded prefix is appended, then the day number, and the parsed colour goes to
            // o0OOΟ right after the number.
            SpanUtils.with(itemView.findViewById<TextView>(R.id.tv_countdown))
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .ΟΟoΟ0("$day")
                .o0OOΟ(Color.parseColor(StringDecoder.decode("", "")))
                .oΟοOΟ()

            // Rows are not tied to an Activity context, so the intent is launched through the
            // application context.
            itemView.setOnClickListener {
                val intent = Intent(
                    YoYoApplication.instance
                        .applicationContext, EventDetailsActivity::class.java
                )
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // otherwise startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Both the key and the value are decoded constants that do not depend on data, so
                // every row passes the same extra.
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                YoYoApplication.instance.applicationContext.startActivity(intent)
            }
        }
    }
}
