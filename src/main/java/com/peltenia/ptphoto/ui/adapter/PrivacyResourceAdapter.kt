/*
 * Binds a mixed list of private resources for a RecyclerView: rows of type 0 show a thumbnail,
 * name, date and selection marks, and rows of type 1 pass an empty container to an outside
 * listener to fill. Both listeners live in nullable fields, so callbacks that happen before
 * setClickListener or setAdBindListener are called are dropped silently. Type-1 rows are added at
 * run time through addAd, which inserts a placeholder bean and notifies the list. Several row
 * details are shown only when certain FeatureFlags checks return true.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.view.ShapeView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.ImageLoader
import java.util.ArrayList

/**
 * 隐私资源列表适配器
 * 类型0：图片/视频条目  类型1：广告容器
 * 点击与长按通过 ItemClickListener 回调外部
 */
class PrivacyResourceAdapter(list: ArrayList<PrivateResourceBean>) :
    BaseMultiItemQuickAdapter<PrivateResourceBean, BaseViewHolder>(list) {

    /**
     * Null until setClickListener runs; the row handlers read this field at tap time, so setting
     * it later still reaches rows that were already bound.
     */
    private var clickListener: ItemClickListener? = null

    // 广告容器注入接口
    interface AdBindListener {
        fun onAdBind(position: Int, adContainer: ShapeFrameLayout, holder: BaseViewHolder)
    }
    /**
     * Null until setAdBindListener runs; while it is null, ad rows are bound without any callback.
     */
    private var adBindListener: AdBindListener? = null

    /**
     * Maps each itemType to its layout, 0 to the resource row and 1 to the ad row; the bean's
     * itemType picks which layout a row uses.
     */
    init {
        addItemType(0, R.layout.item_privacy_resource_one)
        addItemType(1, R.layout.item_privacy_resource_two)
    }

    override fun convert(holder: BaseViewHolder, bean: PrivateResourceBean) {
        // Only type 0 gets the resource binding; every other view type falls through to the ad
        // container branch.
        if (holder.itemViewType == 0) {
            val mImageView = holder.getView<ImageView>(R.id.iv_top_image)
            val title = holder.getView<TextView>(R.id.tv_title)
            val day = holder.getView<TextView>(R.id.tv_day)
            val ivPreviewSelected = holder.getView<ImageView>(R.id.iv_preview_selected)

            // 功能开关：决定是否显示播放按钮
            if (FeatureFlags.isFeatureDisabled29() || FeatureFlags.isFeatureDisabled20() ||
                FeatureFlags.isFeatureDisabled06() || FeatureFlags.isFeatureDisabled08() ||
                FeatureFlags.isFeatureDisabled39() || FeatureFlags.isFeatureDisabled05() ||
                FeatureFlags.isFeatureDisabled32()
            ) {
                holder.getView<View>(R.id.iv_video_play).visibility =
                    if (bean.fileType == 2) View.VISIBLE else View.GONE
            }

            // 功能开关：视频分隔线与选中遮罩
            if (FeatureFlags.isFeatureDisabled08() || FeatureFlags.isFeatureDisabled39()) {
                val sv_line = holder.getView<ShapeView>(R.id.sv_line)
                val sv_mengban = holder.getView<ShapeView>(R.id.sv_mengban)
                sv_line.visibility = if (bean.fileType == 2) View.VISIBLE else View.GONE
                sv_mengban.visibility = if (bean.select) View.VISIBLE else View.GONE
            }

            u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), bean.videoThumbnailPath + StringDecoder.decode("", "") + bean.fileType + StringDecoder.decode("", "") + bean.absolutePath)

            // 加载图片/视频缩略图
            if (bean.fileType == 2) {
                // 视频取第一秒帧作为缩略图
                val requestBuilder = Glide.with(context).asBitmap()
                requestBuilder.load(bean.absolutePath)
                requestBuilder.frame(1000000L).into(mImageView)
            } else {
                // Items that are not fileType 2 go through ImageLoader, with 10 as the last
                // argument.
                ImageLoader.loadRoundedImage(
                    context,
                    bean.absolutePath,
                    mImageView,
                    10
                )
            }

            title?.text = bean.displayName
            // Marking the title selected lets it scroll if its layout uses marquee ellipsizing.
            title?.isSelected = true
            day?.text = TimeUtil.formatTimestamp(bean.dateAdded)

            // 选中状态
            if (bean.select) {
                ivPreviewSelected?.visibility = View.VISIBLE
            } else {
                ivPreviewSelected?.visibility = View.GONE
            }

            // 点击
            holder.itemView.setOnClickListener { v ->
                if (clickListener != null) {
                    clickListener!!.onItemClick(holder.layoutPosition, bean)
                }
            }

            // 长按
            holder.itemView.setOnLongClickListener { v ->
                if (clickListener != null) {
                    clickListener!!.onItemLongClick(holder.layoutPosition, bean)
                }
                // Returning true consumes the long press, so no ordinary click fires after it.
                true
            }
            // Text colours change only under flag 06: one pair is used for channel type 1 without
            // premium access, and another pair for every other case.
            if(FeatureFlags.isFeatureDisabled06()){
                if (FeatureFlags.getChannelType() == 1 &&
                    !FeatureFlags.isPremiumAllowed()
                ) {
                    title?.setTextColor(Color.parseColor(
                        StringDecoder.decode("", "")
                    ))
                    day?.setTextColor(Color.parseColor(
                        StringDecoder.decode("", "")
                    ))
                } else {
                    title?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    day?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }
            }

        } else {
            bindAdContainer(holder, bean)
        }
    }

    /**
     * 绑定广告容器
     * 通过 AdBindListener 回调外部填充广告容器
     */
    private fun bindAdContainer(holder: BaseViewHolder, bean: PrivateResourceBean) {
        val adContainer = holder.getView<ShapeFrameLayout>(R.id.ad_container_parent)
        adBindListener?.onAdBind(holder.position, adContainer, holder)
    }

    fun setClickListener(l: ItemClickListener) {
        this.clickListener = l
    }

    fun setAdBindListener(l: AdBindListener) {
        this.adBindListener = l
    }

    // 在该位置插入一个广告条目
    fun addAd(index: Int) {
        data.add(index, PrivateResourceBean(itemType = 1))
        notifyItemInserted(index)
    }

    /**
     * Both callbacks receive the row's layout position at the moment of the gesture and the bean
     * bound to that row.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int, resourceBean: PrivateResourceBean)
        fun onItemLongClick(position: Int, resourceBean: PrivateResourceBean)
    }
}
