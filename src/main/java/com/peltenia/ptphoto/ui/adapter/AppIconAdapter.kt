/*
 * Lists a fixed set of app icons, each row showing its image, name and a selected mark, and
 * reports taps by row index through onItemClick. The adapter never changes isSelect itself. The
 * mark moves only after the beans are updated and the adapter is notified.
 */
package com.peltenia.ptphoto.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.data.model.bean.AppIconBean
import com.peltenia.ptphoto.databinding.ItemAppIconSelectBinding

class AppIconAdapter(
    private val icons: List<AppIconBean>,
    val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<AppIconAdapter.AppIconHolder>() {

    override fun getItemCount(): Int {

        return icons.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppIconHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_app_icon_select, parent, false)
        return AppIconHolder(view)
    }

    override fun onBindViewHolder(holder: AppIconHolder, position: Int) {
        val icon = icons[position]
        // The position is captured at bind time, so the index passed to onItemClick is the one the
        // row was last bound with.
        holder.bind(icon) { onItemClick(position) }
    }

    inner class AppIconHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemAppIconSelectBinding.bind(itemView)
        fun bind(
            icon: AppIconBean,
            callback: () -> Unit
        ) {
            binding.iconImage.setImageResource(icon.icon)
            binding.nameText.text = icon.name
            binding.selectedMark.isVisible = icon.isSelect
            binding.root.setOnClickListener { callback.invoke() }
        }
    }
}
