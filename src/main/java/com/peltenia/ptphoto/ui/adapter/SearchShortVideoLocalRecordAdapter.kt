/*
 * Binds each string into a row's tag_name text and reports taps on the row's btn_liner container
 * to an OnTagClickListener. The click handler is attached through setOnclickNoRepeat.
 */
package com.peltenia.ptphoto.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class SearchShortVideoLocalRecordAdapter protected constructor() :
    BaseQuickAdapter<String, BaseViewHolder>(0, null) {


    interface OnTagClickListener {
        fun onTagClick(tag: String)
    }

    private lateinit var listener:OnTagClickListener

    override fun convert(holder: BaseViewHolder, item: String) {
        val button = holder.getView<ShapeLinearLayout>(R.id.btn_liner)

        holder.setText(R.id.tag_name, item)
        // The handler passes the row's own string to the listener, which is read only when the tap
        // happens.
        setOnclickNoRepeat(button) {
            listener.onTagClick(item)
        }
    }
}
