/*
 * Shows one prize image per AnswerExtractConfig in the item_lottery_view list. For each row,
 * convert passes the item and its prizeMaterial to u3bfOu3bfu39f0.ΟoΟΟo, then Glide loads
 * prizeMaterial into img_lottery.
 */
package com.peltenia.ptphoto.ui.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.data.model.bean.AnswerExtractConfig

/**
 * The list defaults to a new empty ArrayList, so the adapter can be created before any data exists
 * and filled later.
 */
class LotteryAdapter(list: ArrayList<AnswerExtractConfig> = arrayListOf()) :
    BaseQuickAdapter<AnswerExtractConfig, BaseViewHolder>(R.layout.item_lottery_view, list) {
    override fun convert(holder: BaseViewHolder, item: AnswerExtractConfig) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("","") , StringDecoder.decode("","")+item)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("","") , StringDecoder.decode("","")+item.prizeMaterial)

        // dontAnimate skips Glide's transition, so a recycled row swaps to its new image without a
        // fade; AUTOMATIC lets Glide choose how to disk-cache the image.
        val imageView = holder.getView<ImageView>(R.id.img_lottery)
        // The default drawable is shown both while loading and on failure
        Glide.with(YoYoApplication.restoreChannelList())
            .load(item.prizeMaterial)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .dontAnimate()
            .placeholder(R.drawable.dialog_lottery_default_view)
            .error(R.drawable.dialog_lottery_default_view)
            .into(imageView)
    }
}
