/*
 * Binds LowGiftYuanBaoRewardBean rewards into BaseQuickAdapter rows built from
 * item_ingots_lottery_view. Each row shows a selection marker that follows isSelect and loads the
 * award image with Glide.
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
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoRewardBean

class IngotsLotteryAdapter(
    list: ArrayList<LowGiftYuanBaoRewardBean> = arrayListOf()
) :
    BaseQuickAdapter<LowGiftYuanBaoRewardBean, BaseViewHolder>(R.layout.item_ingots_lottery_view, list
    ) {
    override fun convert(holder: BaseViewHolder, item: LowGiftYuanBaoRewardBean) {
        // On every bind, two decoded strings, the second followed by the item's toString, are
        // passed to u3bfOu3bfu39f0.ΟoΟΟo.
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + item
        )
        val img_lottery: ImageView = holder.getView(R.id.img_lottery)
        // Visibility is set in both branches, so a recycled row drops the previous item's marker.
        if (item.isSelect) {
            holder.setVisible(R.id.select_img, true)
        } else {
            holder.setVisible(R.id.select_img, false)
        }
        // Glide is bound to the application, so loads follow the application lifecycle rather than
        // a screen's. One default drawable covers both loading and failure, and dontAnimate skips
        // the transition.
        Glide.with(YoYoApplication.instance)
            .load(item.awardMaterial)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .dontAnimate()
            .placeholder(R.drawable.dialog_lottery_default_view)
            .error(R.drawable.dialog_lottery_default_view)
            .into(img_lottery)
    }
}
