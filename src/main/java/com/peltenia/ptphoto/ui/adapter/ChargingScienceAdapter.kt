/*
 * Binds each TaggedValue into a card: getCount supplies the drawable resource for the top image,
 * getLabel the title and getTag the details text.
 */
package com.peltenia.ptphoto.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.tools.bean.TaggedValue

class ChargingScienceAdapter(list: List<TaggedValue>) :
    BaseQuickAdapter<TaggedValue, BaseViewHolder>(R.layout.item_science_charging, list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: TaggedValue) {
        val ivTopImage = holder.getView<ImageView>(R.id.iv_top_image)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDetails = holder.getView<TextView>(R.id.tv_details)
        ivTopImage.setImageResource(item.getCount())
        tvTitle.text = item.getLabel()
        tvDetails.text = item.getTag()
    }

}
