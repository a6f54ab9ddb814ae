/*
 * Draws a strip of progress steps, one per Int in the list: a 0 shows a red-packet icon and any
 * other value shows a completed icon. oΟOoο records the size of the incoming collection before
 * handing it to the superclass. bindProgressItem uses that count to choose the connector shadows,
 * so the first step shows only its right shadow, the last only its left and the steps between show
 * both.
 */
package com.peltenia.ptphoto.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.tjym.cmsrbfq.R

class TaskTodayProgressAdapter (data: ArrayList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_fragment_task_top_item, data) {


    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Set only by oΟOoο; data passed to the constructor leaves it null, and then no step is
     * treated as the last.
     */
    private var itemCount: Int? = null
    override fun oΟOoο(newData: Collection<Int>?) {
        // Stored before the superclass call so the count is already in place if that call rebinds
        // rows.
        itemCount = newData?.size
        super.oΟOoο(newData)
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        bindProgressItem(holder,item)
    }

    /**
     * 进度条-元素
     */

    protected fun bindProgressItem(holder: BaseViewHolder,item: Int) {
        val adapter_item_position = holder!!.getView<ImageView>(R.id.progress_img)
        val shadow_right = holder!!.getView<ShapeRelativeLayout>(R.id.progress_right)
        val shadow_left = holder!!.getView<ShapeRelativeLayout>(R.id.progress_left)
        if(item==0){
            adapter_item_position.setImageDrawable(context.getDrawable(R.drawable.icon_task_top_content_redpacket))
        }else{
            adapter_item_position.setImageDrawable(context.getDrawable(R.drawable.icon_task_top_content_complete))
        }

        // The first step is checked first, so a list with a single step shows just its right
        // shadow.
        if (holder.adapterPosition == 0) {
            shadow_right.visibility=View.VISIBLE
            shadow_left.visibility = View.GONE
        } else {
            // One-based position compared with the count: with 5 steps, adapterPosition 4 gives 5,
            // which matches, so only the left shadow shows.
            val position = holder.adapterPosition+1
            itemCount?.let {
                if (position == it){
                    shadow_right.visibility=View.GONE
                    shadow_left.visibility = View.VISIBLE
                }else{
                    shadow_right.visibility=View.VISIBLE
                    shadow_left.visibility = View.VISIBLE
                }
            } ?: run {
                shadow_right.visibility=View.VISIBLE
                shadow_left.visibility = View.VISIBLE
            }


        }
    }
}
