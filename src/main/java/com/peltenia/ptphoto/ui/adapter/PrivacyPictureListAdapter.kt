/*
 * Shows one image per entry in data and reports taps through ItemClickListener. The drawable is
 * looked up by name from the row's position, not from the Int item value.
 */
package com.peltenia.ptphoto.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.ext.util.setOnclickNoTwoRepeat

class PrivacyPictureListAdapter(data: ArrayList<Int>, val listener: ItemClickListener) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_privacy_picture, data) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        val imgShow = holder.getView<ImageView>(R.id.img_show)
        // The name is a decoded prefix plus the 1-based position, so row 0 looks up that prefix
        // followed by "1". getIdentifier returns 0 when no matching resource exists.
        val resId = context.resources.getIdentifier(StringDecoder.decode("", "") + (holder.position + 1), StringDecoder.decode("", ""), context.packageName)
        imgShow.setImageResource(resId)
        // setOnclickNoTwoRepeat keeps repeated taps from firing twice, and the position is read
        // when the click happens rather than when the row was bound.
        setOnclickNoTwoRepeat(imgShow) {
            listener.onItemClick(holder.position)
        }
    }

    interface ItemClickListener {
        fun onItemClick(pos: Int)
    }
}
