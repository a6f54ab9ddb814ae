/*
 * Lists video-count range options as a menu in which the selected entry gets its own title color
 * and a visible line view. Tapping an entry passes its start and end numbers to listener, then
 * moves the isSelect flag in list to that entry and rebinds all rows, so only one entry stays
 * marked.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.SelectVideoNumberMenuBean

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class VideoSelectMenuAdapter(private var list: ArrayList<SelectVideoNumberMenuBean>,
                             private val listener:VideoNumberSelectListener):
    BaseQuickAdapter<SelectVideoNumberMenuBean,BaseViewHolder>(R.layout.dialog_short_video_select_number_menu_item,list) {

    override fun convert(holder: BaseViewHolder, item: SelectVideoNumberMenuBean) {

        var menuItem = holder.getView<LinearLayout>(R.id.menu_item)
        holder.setText(R.id.menu_title, item.menuName)
        if (item.isSelect){
            holder.setTextColor(R.id.menu_title, Color.parseColor(StringDecoder.decode("", "")))
            holder.setVisible(R.id.menu_line_view,true)
        }else{
            holder.setTextColor(R.id.menu_title, Color.parseColor(StringDecoder.decode("", "")))
            holder.setVisible(R.id.menu_line_view,false)
        }
        // The listener is told first, and the flags change after it; notifyDataSetChanged then
        // rebinds every row, so the previously selected entry also redraws as unselected.
        setOnclickNoRepeat(menuItem) {
            listener.onVideoNumberSelected(item.startVideoNumber, item.endVideoNumber)
            // Every entry but the one at the tapped position is cleared, so exactly one stays
            // selected.
            for(index in 0 until list.size){
                if(index == holder.position){
                    list[index].isSelect = true
                }else{
                    list[index].isSelect = false
                }
            }
            notifyDataSetChanged()
        }
    }
    /**
     * Receives the start and end numbers of the tapped entry.
     */
    interface VideoNumberSelectListener {
        fun onVideoNumberSelected(startVideoNumber: Int, endVideoNumber: Int)
    }
}
