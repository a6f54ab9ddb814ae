/*
 * Shows withdrawal help entries as a collapsible list, with a title, an arrow icon and a body that
 * is visible only while the item's isChecked is true. Tapping the header flips that flag on the
 * bean and redraws every row. Each entry toggles on its own, so several can be open at once.
 */
package com.peltenia.ptphoto.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.data.model.bean.WithdrawHelpConfig

class WithdrawHelpAdapter(list: ArrayList<WithdrawHelpConfig>) :
    BaseQuickAdapter<WithdrawHelpConfig, BaseViewHolder>(R.layout.item_withdraw_help_view, list) {

    override fun convert(helper: BaseViewHolder, item: WithdrawHelpConfig) {
        val rvSelect = helper.getView<RelativeLayout>(R.id.rv_select)
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        helper.setText(R.id.tv_title, item.title)
        tvContent.text = item.content
        if (item.isChecked){
            tvContent.visibility = View.VISIBLE
            ivSelect.setImageResource(R.drawable.common_simple_top_back)
        }else{
            // GONE removes the body's space, so a collapsed row shrinks to its header.
            tvContent.visibility = View.GONE
            ivSelect.setImageResource(R.drawable.common_simple_bottom_back)
        }
        rvSelect.setOnClickListener {
            item.isChecked = !item.isChecked
            // A full refresh makes convert run again for each row, and convert reads the flipped
            // isChecked to set the body's visibility and the arrow.
            notifyDataSetChanged()
        }
    }

}
