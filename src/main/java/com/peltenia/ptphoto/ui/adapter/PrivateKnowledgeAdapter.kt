/*
 * Binds TaggedRange items into a single-layout list that shows an image, a title and a details
 * text.
 */
package com.peltenia.ptphoto.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.tools.bean.TaggedRange

/**
 * 隐私知识库 Adapter
 */
class PrivateKnowledgeAdapter(list: MutableList<TaggedRange>) :
    BaseQuickAdapter<TaggedRange, BaseViewHolder>(R.layout.item_private_knowledge, list) {

    override fun convert(helper: BaseViewHolder, item: TaggedRange) {
        val imgItem: ImageView = helper.getView(R.id.iv_top_image)
        val tv_title: TextView = helper.getView<TextView>(R.id.tv_title)
        val tv_details: TextView = helper.getView<TextView>(R.id.tv_details)

        // startIndex goes straight to setImageResource, so it must hold a drawable resource id;
        // name fills the title and tag fills the details.
        imgItem.setImageResource(item.startIndex)
        tv_title.text = item.name
        tv_details.text = item.tag
    }
}
