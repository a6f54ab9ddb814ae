/*
 * Shows a ranked list of short dramas, each row with a rounded cover, a 1-based rank, a title and
 * a description, and hands the tapped item to the OnCollectClickListener held in clickListener.
 */
package com.peltenia.ptphoto.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeImageView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.data.model.bean.ShortDramaInfoVOListBean
import com.peltenia.ptphoto.utils.ImageUtils
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class ShortVideoTotalCollectAdapter protected constructor() :
    BaseQuickAdapter<ShortDramaInfoVOListBean, BaseViewHolder>(0) {

    private var clickListener: OnCollectClickListener? = null


    override fun convert(holder: BaseViewHolder, item: ShortDramaInfoVOListBean) {
        val image = holder.getView<ShapeImageView>(R.id.videoImage)
        val linearItem = holder.getView<ShapeLinearLayout>(R.id.linear_item)
        val rankNumber = holder.getView<TextView>(R.id.rank_number)
        val videoDesc = holder.getView<TextView>(R.id.video_desc)
        val videoName = holder.getView<TextView>(R.id.video_name)
        // A null or empty cover address skips the load, leaving the image view as it was.
        if (!TextUtils.isEmpty(item.shortDramaCoverImage)){
            ImageUtils.loadRoundedImage(context, item.shortDramaCoverImage,image,20)
        }
        // The rank is the position plus one, so the first row reads 1 and the tenth reads 10.
        rankNumber.text = (holder.position+1).toString()

        videoDesc.text = item.shortDramaDesc
        videoName.text = item.shortDramaTitle

        // A tap goes through clickListener!!, so the listener must be non-null by then or a
        // NullPointerException is thrown.
        setOnclickNoRepeat(linearItem) {
            clickListener!!.onCollect(item)
        }

    }

    interface OnCollectClickListener{
        fun onCollect(data: ShortDramaInfoVOListBean)
    }

}
