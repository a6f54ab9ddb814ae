/*
 * Binds private resources into a single-layout list that shows the display name, the formatted
 * date and a rounded image loaded through ImageLoader. convert only delegates to bindItem, which
 * sets the texts first and then starts the image load.
 */
package com.peltenia.ptphoto.ui.adapter

import android.app.Activity
import android.widget.ImageView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.utils.ImageLoader

/**
 * 隐私本地图片列表 Adapter
 */
class PrivateLocalPicture1Adapter(activity: Activity, list: MutableList<PrivateResourceBean>) :
    BaseQuickAdapter<PrivateResourceBean, BaseViewHolder>(R.layout.item_privacy_local_picture1, list) {

    override fun convert(holder: BaseViewHolder, bean: PrivateResourceBean) {
        bindItem(holder, bean)
    }

    private fun bindItem(holder: BaseViewHolder, bean: PrivateResourceBean) {
        val imgShow = holder.getView<ImageView>(R.id.img_show)
        holder.setText(R.id.tv_title, bean.displayName)
        holder.setText(R.id.tv_day, TimeUtil.formatTimestamp(bean.dateAdded))
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + bean.absolutePath)
        // The path is converted with toString() before loading, and the fourth argument is
        // computed by a call on 6 rather than passed as a literal, as PrivacyResourceAdapter does
        // with 10.
        ImageLoader.loadRoundedImage(context, bean.absolutePath.toString(), imgShow, com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(6))
    }
}
