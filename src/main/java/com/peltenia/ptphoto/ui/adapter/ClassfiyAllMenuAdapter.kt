/*
 * Renders a single-choice list of group entries. The selected bean gets a highlight color, fake
 * bold text and an underline, and the others get plain text and no underline. Selection lives in
 * the isSelect flags on the beans themselves. A click therefore rewrites every flag, redraws all
 * rows and then reports the clicked group id to the listener.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.ShortDramaGroupDirectoryVOListBean

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class ClassfiyAllMenuAdapter protected constructor() :
    BaseQuickAdapter<ShortDramaGroupDirectoryVOListBean, BaseViewHolder>(
        0,
        null
    ) {

    fun interface OnGroupClickListener {
        fun onGroupClick(
            groupId: Int
        )
    }

    /**
     * Must be set before the first click, because the click handler dereferences it with !! and
     * would throw NullPointerException.
     */
    private var listener: OnGroupClickListener? = null


    override fun convert(helper: BaseViewHolder, item: ShortDramaGroupDirectoryVOListBean) {


        val tvClassName = helper.getView<TextView>(R.id.classfiy_name)
        val rlMyWork = helper.getView<RelativeLayout>(R.id.classfiy_item)
        val line = helper.getView<View>(R.id.classfiy_name_line)
        tvClassName.text = item.groupName

        if (item.isSelect) {
            tvClassName.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            tvClassName.paint.isFakeBoldText = true
            line.visibility = View.VISIBLE
        } else {
            tvClassName.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            tvClassName.paint.isFakeBoldText = false
            line.visibility = View.GONE
        }


        // Inside this lambda, this is the adapter. The inner item parameter shadows the bound item
        // only within forEachIndexed, so groupId is read from the clicked row's bean. The index
        // compared is the holder position captured at bind time, and notifyDataSetChanged rebinds
        // every row so each picks up its new flag.
        setOnclickNoRepeat(rlMyWork) {
            this?.data?.forEachIndexed { index, item ->
                if (index == helper.position) {
                    item.isSelect = true
                } else {
                    item.isSelect = false
                }
            }
            this.notifyDataSetChanged()
            listener!!.onGroupClick(
                groupId = item.groupId
            )
        }

    }
}
