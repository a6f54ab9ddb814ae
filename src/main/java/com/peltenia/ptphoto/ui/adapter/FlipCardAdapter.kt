/*
 * Builds a list of flip cards and binds each one's face. At construction, init runs initCards,
 * which builds the cards in createCards and passes them to ΟoOο0. The titles come from a default
 * list unless a non-blank cached string replaces them. convert shows or hides the foreground image
 * using each card's isFlip flag.
 */
package com.peltenia.ptphoto.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.u3bfOu3bfu3bfO_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.FlipCardBean

class FlipCardAdapter  : BaseQuickAdapter<FlipCardBean, BaseViewHolder>(
    R.layout.layout_recycle_item_flip_card) {
    init {
        // The adapter has its cards as soon as it is constructed, without a separate load call.
        initCards()

    }


    fun createCards(): List<FlipCardBean> {
        val cards = arrayListOf<String>(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),

        )
        val cardJson =
            KvCache.getString(StringDecoder.decode("", ""), "") as String
        // A non-blank cached string fully replaces the six default titles; a missing or blank one
        // keeps them.
        if (cardJson.isNullOrBlank().not()) {
            // Three pieces joined by the delimiter give three cards, duplicates are kept, and a
            // trailing delimiter adds a card with an empty title.
            val list = cardJson.split(StringDecoder.decode("", ""))
            cards.clear()
            list.forEach {
                cards.add(it)
            }
        }


        val dataList = arrayListOf<FlipCardBean>()
        cards.forEachIndexed { index, s ->
            dataList.add(
                FlipCardBean(
                    id = index,
                    title = s
                )
            )

        }
        u3bfOu3bfu3bfO_2.ΟOOoο(dataList)

        return dataList
    }

    fun initCards() {
        ΟoOο0(createCards())

    }
    override fun convert(holder: BaseViewHolder, item: FlipCardBean) {
        // A flipped card hides the foreground image and an unflipped one shows it; the title is
        // set in both cases.
        holder.itemView.findViewById<ImageView>(com.peltenia.ptphoto.R.id.iv_foreground).visibility = if (item.isFlip) View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(com.peltenia.ptphoto.R.id.tv_title)?.text = item.title

    }
}
