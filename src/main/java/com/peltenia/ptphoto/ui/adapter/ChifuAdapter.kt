/*
 * Shows a list of ZlqsHomeBean entries, inflating one row layout per holder and filling the icon,
 * title, date and address from the bean at the bound position. The list is kept as passed and not
 * observed, so callers must notify the adapter after changing it.
 */
package com.peltenia.ptphoto.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.data.model.bean.ZlqsHomeBean

class ChifuAdapter(
    private var context: Context,
    private var data: List<ZlqsHomeBean>
) : RecyclerView.Adapter<ChifuAdapter.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }


    /**
     * Passing parent resolves the row's layout params, and false leaves the attaching to
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.item_recycle_zlqs_hone, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView){

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        private var iv: ImageView? = itemView.findViewById<View>(R.id.iv_icon) as ImageView
        private var tv_title: TextView = itemView.findViewById<View>(R.id.tv_title) as TextView
        private var tv_text: TextView = itemView.findViewById<View>(R.id.tv_text) as TextView
        private var tv_addess: TextView = itemView.findViewById<View>(R.id.tv_addess) as TextView

        /**
         * A null item leaves the row as it was. Otherwise title, date and address come from the
         * bean as run's receiver, and the icon comes from its resource id.
         */
        fun bind(item: ZlqsHomeBean?) {
            item?.run {
                iv?.setImageResource(item.resId)
                tv_title.text = title
                tv_text.text = date
                tv_addess.text = address
            }
        }
    }

}
