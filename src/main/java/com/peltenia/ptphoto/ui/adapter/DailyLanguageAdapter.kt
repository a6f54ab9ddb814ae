/*
 * Binds each bean to the item_daily_language row by writing its two fields into tv_title and
 * tv_content. The library base adapter inflates the rows, recycles them and holds the given list.
 */
package com.peltenia.ptphoto.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.data.model.bean.DailyLanguageBean

/** 每日一言：每条显示标题与内容 */
class DailyLanguageAdapter(list: MutableList<DailyLanguageBean>) :
    BaseQuickAdapter<DailyLanguageBean, BaseViewHolder>(R.layout.item_daily_language, list) {

    override fun convert(holder: BaseViewHolder, item: DailyLanguageBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.content)
    }
}
