/*
 * Binds private resources into a single-layout list that shows only a thumbnail, with no title or
 * date. Each item's absolutePath is loaded as a bitmap through Glide.
 */
package com.peltenia.ptphoto.ui.adapter

import android.app.Activity
import android.widget.ImageView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean

/**
 * 隐私本地图片列表 Adapter（仅显示缩略图）
 */
class PrivateLocalPictureAdapter(activity: Activity, list: MutableList<PrivateResourceBean>) :
    BaseQuickAdapter<PrivateResourceBean, BaseViewHolder>(R.layout.item_privacy_picture_local, list) {

    override fun convert(holder: BaseViewHolder, bean: PrivateResourceBean) {
        bindItem(holder, bean)
    }

    private fun bindItem(holder: BaseViewHolder, bean: PrivateResourceBean) {
        val imgShow = holder.getView<ImageView>(R.id.img_show)
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + bean.absolutePath)
        // The one-second frame option (1000000 microseconds) is applied to every item, video or
        // not, so a video shows its frame one second in.
        val requestBuilder = Glide.with(context).asBitmap()
        requestBuilder.load(bean.absolutePath)
        requestBuilder.frame(1000000L).into(imgShow)
    }
}
