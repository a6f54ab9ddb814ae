/*
 * Binds hot-search entries into a list. Each row shows the entry's hotSearchName. The first three
 * rows also pass a decoded color string through Color.parseColor to the row's
 * shapeDrawableBuilder. A tap on the row hands the entry's skipDramaId to the OnDramaSkipListener.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.SearchPageConfigBean
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class SearchShortVideoRecordAdapter protected constructor() :
    BaseQuickAdapter<SearchPageConfigBean.HotSearchBean, BaseViewHolder>(0, null) {

    /**
     * Receives only the skipDramaId of the tapped entry, not the whole bean.
     */
    interface OnDramaSkipListener {
        fun onDramaSkip(dramaId: Int)
    }

    private var listener: OnDramaSkipListener? = null

    override fun convert(holder: BaseViewHolder, item: SearchPageConfigBean.HotSearchBean) {
        val btnLiner =
            holder
                .getView<com.hjq.shape.layout.ShapeLinearLayout>(R.id.btn_liner)

        //搜索历史记录
        holder.setText(R.id.tag_name, item.hotSearchName)

        // Positions 0, 1 and 2 each parse their own decoded color, pass it to OoοOO and then call
        // O0Oοο. Rows at position 3 and later skip this block.
        if (holder.position == 0) {
            btnLiner.shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("","")))
            btnLiner.shapeDrawableBuilder.O0Oοο()
        } else if (holder.position == 1) {
            btnLiner.shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("","")))
            btnLiner.shapeDrawableBuilder.O0Oοο()

        }else if (holder.position == 2) {
            btnLiner.shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("","")))
            btnLiner.shapeDrawableBuilder.O0Oοο()

        }

        // The handler is replaced on every bind, so a recycled row reports the entry it currently
        // shows.
        setOnclickNoRepeat(btnLiner) {
            listener!!.onDramaSkip(item.skipDramaId)
        }
    }
}
