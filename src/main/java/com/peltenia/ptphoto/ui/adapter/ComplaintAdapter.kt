/*
 * Shows complaint tags as toggle chips, and any number of them can be checked at once. Each bind
 * picks the chip's shape colours and text colour from the bean's isChecked flag. A tap flips that
 * flag on the bean itself, rebinds only that row, and then passes the row position to the
 * listener. The listener can read the updated flags from the same list.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.ComplaintTagBean
import com.peltenia.ptphoto.databinding.ItemComplaintViewBinding

/**
 * The list is kept as passed in, and its beans' isChecked flags are written on each tap. Anyone
 * holding the same beans therefore sees the user's choices.
 */
class ComplaintAdapter(private val tags: List<ComplaintTagBean>) : RecyclerView.Adapter<ComplaintAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemComplaintViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemComplaintViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    interface OnTagCheckedListener {
        fun onTagChecked(position: Int)
    }
    private var listener: OnTagCheckedListener? = null

    fun setOnTagCheckedListener(listener: OnTagCheckedListener?) {
        this.listener = listener
    }
    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tag = tags[position]
        // Checked chips get one pair of shape colours and R.color.color_734EDC text. Unchecked
        // chips get another pair and R.color.secondColorGray6 text.
        if (tag.isChecked) { // 选中状态
            holder.binding.tvTag.shapeDrawableBuilder?.apply {
                OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
            holder.binding.tvTag.shapeDrawableBuilder?.apply {
                oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
            holder.binding.tvTag.setTextColor(holder.itemView.resources.getColor(R.color.color_734EDC))
        } else {
            holder.binding.tvTag.shapeDrawableBuilder?.apply {
                OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
            holder.binding.tvTag.shapeDrawableBuilder?.apply {
                oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
            holder.binding.tvTag.setTextColor(holder.itemView.resources.getColor(R.color.secondColorGray6))
        }
        holder.binding.tvTag.text = tag.name
        // A checked tag becomes unchecked and an unchecked one becomes checked. notifyItemChanged
        // redraws only this chip, because no other tag's flag changes.
        holder.binding.root.setOnClickListener {
            if (tags[position].isChecked) {
                tag.isChecked = false
                notifyItemChanged(position)
            } else {
                tag.isChecked = true
                notifyItemChanged(position)
            }
            // This is called after the flag flips, so the listener sees the new state at this
            // position.
            listener?.onTagChecked(position)
        }
    }
}
