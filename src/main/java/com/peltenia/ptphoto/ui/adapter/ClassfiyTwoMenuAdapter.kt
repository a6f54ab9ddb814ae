/*
 * Shows a list of groups as tags and lets the user select one of them. Each bind colours the row's
 * shape background and text according to the bean's isSelect flag. A tap updates isSelect on every
 * bean in the list, rebinds the whole list so that both the old and the new selection redraw, and
 * then reports the tapped group's id to the listener.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.ShortDramaGroupDirectoryVOListBean
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * 分类二级菜单
 */
class ClassfiyTwoMenuAdapter protected constructor() :
    BaseQuickAdapter<ShortDramaGroupDirectoryVOListBean, BaseViewHolder>(0, null) {

    /**
     * Receives the tapped row's groupId after the selection flags have been updated. While it is
     * null, taps still change the selection but nothing is reported.
     */
    private var listener: OnSelectListener? = null

    interface OnSelectListener {
        fun onItemSelected(data: Int)
    }

    override fun convert(holder: BaseViewHolder, data: ShortDramaGroupDirectoryVOListBean) {
        var tag_name = holder.getView<TextView>(R.id.tag_name)
        var tag_item = holder.getView<ShapeRelativeLayout>(R.id.tag_item)

        tag_name.text = data.groupName

        if (data.isSelect) {
            tag_item.shapeDrawableBuilder.apply {
                OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
            tag_name.setTextColor(Color.parseColor(StringDecoder.decode("", ""))) // 选中时文字颜色
        } else {
            tag_item.shapeDrawableBuilder.apply {
                OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                O0Oοο()
            }
            tag_name.setTextColor(Color.parseColor(StringDecoder.decode("", ""))) // 未选中时文字颜色
        }

        setOnclickNoRepeat(tag_item) {
            // holder.position is read when the tap happens, not at bind time. The tapped row's
            // flag becomes true and every other flag becomes false. For example, with three rows
            // and a tap on the second, the flags become false, true, false.
            this@ClassfiyTwoMenuAdapter.data.forEachIndexed { index, shortDramaGroupDirectoryVOListBean ->
                if (index == holder.position) {
                    shortDramaGroupDirectoryVOListBean.isSelect = true
                } else {
                    shortDramaGroupDirectoryVOListBean.isSelect = false
                }
            }
            // The whole list has to be refreshed because the previously selected row can be
            // anywhere in the list and must be rebound with the unselected style.
            notifyDataSetChanged() //刷新数据
            listener?.onItemSelected(data.groupId)
        }

    }


}
