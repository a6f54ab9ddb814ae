/*
 * Shows a list of SpannableTextInfo entries, one row per entry, each showing the entry's text in
 * the title view of the inflated item layout. Callers replace the whole list through setItems.
 * onBindViewHolder then hands each position's entry to its holder's bind.
 */
package com.peltenia.ptphoto.tools.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.tools.ui.view.SpannableTextInfo

class CommonCleanStyle18ScannedAdapter : RecyclerView.Adapter<CommonCleanStyle18ScannedAdapter.ClearHolder>() {
    private val items: MutableList<SpannableTextInfo> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ClearHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show. A null argument throws through !!. notifyDataSetChanged then redraws every row.
     */
    fun setItems(newItems: List<SpannableTextInfo>?) {
        items.clear()
        items.addAll(newItems!!)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClearHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recycle_common_clean_style18_scanned, parent, false)
        return ClearHolder(view)
    }

    inner class ClearHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var item: SpannableTextInfo? = null
        private var titleView: TextView? = null

        init {
            titleView = itemView.findViewById<View?>(R.id.title_tv) as TextView
            val checkImg = itemView.findViewById<View?>(R.id.check_img) as ImageView
        }

        fun bind(item: SpannableTextInfo?) {
            this.item = item
            // The title view is looked up once per holder in init, so bind only sets the text; a
            // null item sets null text.
            if (titleView != null) {
                titleView!!.setText(item?.text)
            }
        }
    }
}
