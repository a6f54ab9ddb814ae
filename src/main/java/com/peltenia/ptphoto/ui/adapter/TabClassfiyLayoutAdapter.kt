/*
 * Renders tab labels whose size and weight show whether each tab is selected, and reports taps on
 * a tab to a listener by adapter position.
 */
package com.peltenia.ptphoto.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.data.model.bean.TabLayoutBean
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class TabClassfiyLayoutAdapter protected constructor() :
    BaseQuickAdapter<TabLayoutBean, BaseViewHolder>(0, null) {

    /**
     * Any tap while this is unset throws UninitializedPropertyAccessException, since lateinit has
     * no default.
     */
    private lateinit var listener: OnTabClassfiyLayoutSelectListener

    interface OnTabClassfiyLayoutSelectListener {
        fun onTabSelected(position: Int)
    }

    override fun convert(holder: BaseViewHolder, item: TabLayoutBean) {
        val name = holder.getView<TextView>(R.id.tab_layout_name)
        val llay_content = holder.getView<LinearLayout>(R.id.tab_layout)
        name.text = item.tabName
        // A selected tab is 18sp with fake bold and others are 16sp regular; both branches set the
        // values so recycled rows reset.
        if (item.isSelect) {
            name.textSize = 18f
            name.paint.isFakeBoldText = true
        } else {
            name.textSize = 16f
            name.paint.isFakeBoldText = false
        }

        // Reattached on each bind, and holder.position is read when the tap happens, so it
        // reflects the row's position at that moment.
        setOnclickNoRepeat(llay_content) {
            listener.onTabSelected(holder.position)
        }
    }
}
