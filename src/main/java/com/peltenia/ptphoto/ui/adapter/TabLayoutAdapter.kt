/*
 * Renders tab labels whose colour, size and weight change with selection, and shows or hides an
 * underline image. Taps are forwarded to a listener by position.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeImageView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.TabLayoutBean
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class TabLayoutAdapter protected constructor() :
    BaseQuickAdapter<TabLayoutBean, BaseViewHolder>(0, null) {

    /**
     * Any tap while this is unset throws UninitializedPropertyAccessException, since lateinit has
     * no default.
     */
    private lateinit var listener: OnTabLayoutSelectListener

    interface OnTabLayoutSelectListener {
        fun onTabSelected(position: Int)
    }

    override fun convert(holder: BaseViewHolder, item: TabLayoutBean) {
        val name = holder.getView<TextView>(R.id.tab_layout_name)
        val bottomIv = holder.getView<ShapeImageView>(R.id.tab_layout_img)
        val llay_content = holder.getView<LinearLayout>(R.id.tab_layout)
        name.text = item.tabName
        if (item.isSelect) {
            // The colour is parsed from a decoded string on every bind, in both branches, so a
            // recycled label always gets its state's colour.
            name.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            name.textSize = 18f
            name.paint.isFakeBoldText = true
            // INVISIBLE rather than GONE keeps the image's space in both states, so the row's size
            // does not change when selection moves.
            bottomIv.visibility = View.VISIBLE
        } else {
            name.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            name.textSize = 16f
            name.paint.isFakeBoldText = false
            bottomIv.visibility = View.INVISIBLE
        }

        // Reattached on each bind, and holder.position is read when the tap happens rather than at
        // bind time.
        setOnclickNoRepeat(llay_content) {
            listener.onTabSelected(holder.position)
        }
    }
}
