/*
 * Shows private resources as rows with a title, a formatted date and a bitmap thumbnail, and
 * passes type-1 rows to an outside listener as ad containers. convert dispatches on the view type,
 * and types other than 0 and 1 are not bound.
 */
package com.peltenia.ptphoto.ui.adapter

import android.app.Activity
import android.widget.ImageView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeFrameLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean

/**
 * 隐私主页 Adapter
 * 类型0：资源条目  类型1：广告占位
 */
class PrivateHomeAdapter(activity: Activity, list: MutableList<PrivateResourceBean>) :
    BaseMultiItemQuickAdapter<PrivateResourceBean, BaseViewHolder>(list) {

    /**
     * Null until setAdBindListener runs; ad rows get no callback before then.
     */
    private var adBindListener: HomeAdBindListener? = null

    interface HomeAdBindListener {
        fun onAdBind(position: Int, adContainer: ShapeFrameLayout)
    }

    init {
        addItemType(0, R.layout.item_private_home_view)
        addItemType(1, R.layout.item_privacy_resource_two)
    }

    override fun convert(holder: BaseViewHolder, bean: PrivateResourceBean) {
        when (holder.itemViewType) {
            0 -> bindResource(holder, bean)
            1 -> bindAdContainer(holder)
        }
    }

    /** 加载资源缩略图与基本信息 */
    private fun bindResource(holder: BaseViewHolder, bean: PrivateResourceBean) {
        holder.setText(R.id.tv_title, bean.displayName)
        holder.setText(R.id.tv_day, TimeUtil.formatTimestamp(bean.dateAdded))
        val imageView = holder.getView<ImageView>(R.id.iv_top_image)
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + bean.absolutePath)
        // Every item is loaded as a bitmap with the one-second frame option (Glide counts it in
        // microseconds), whatever its fileType, whereas PrivacyResourceAdapter does this only for
        // fileType 2.
        val requestBuilder = Glide.with(context).asBitmap()
        requestBuilder.load(bean.absolutePath)
        requestBuilder.frame(1000000L).into(imageView)
    }

    /** 绑定广告容器 */
    private fun bindAdContainer(holder: BaseViewHolder) {
        val adContainer = holder.getView<ShapeFrameLayout>(R.id.ad_container_parent)
        // Unlike the listener in PrivacyResourceAdapter, this one receives only the position and
        // the container, not the holder.
        adBindListener?.onAdBind(holder.position, adContainer)
    }

    fun setAdBindListener(l: HomeAdBindListener) {
        this.adBindListener = l
    }
}
