/*
 * Binds watch-history ShortPlayBean rows with their title, the current episode after a decoded
 * prefix, the episode total and the cover image. A suffix is added to the total only when status
 * is 0. Taps on the row are forwarded to an optional OnItemClickListener.
 */
package com.peltenia.ptphoto.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeImageView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.ShortPlayBean
import com.peltenia.ptphoto.utils.ImageUtils
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class WatchShortPlayRecordAdapter protected constructor() :
    BaseQuickAdapter<ShortPlayBean, BaseViewHolder>(0, null) {

    /**
     * While this is null, taps on a row do nothing.
     */
    private var listener: OnItemClickListener? = null


    override fun convert(holder: BaseViewHolder, data: ShortPlayBean) {
        holder.setText(R.id.recently_watch_video_name, data.title)
        holder.setText(R.id.recently_watch_video_number, StringDecoder.decode("","") + data.shortDramaCurrent+"")
        // Only status 0 adds the decoded suffix after the total; any other status shows the bare
        // number.
        if (data.status == 0) {
            holder.setText(
                R.id.recently_watch_video_all_number,
                data.total.toString() + StringDecoder.decode("","")
            )
        } else {
            holder.setText(R.id.recently_watch_video_all_number, data.total.toString()+"")
        }
        val videoImage = holder.getView<ShapeImageView>(R.id.videoImage)
        val linearLayout = holder.getView<ShapeLinearLayout>(R.id.linear_item)
        // The listener is read when the tap happens, not when the row is bound, so a listener set
        // later still applies.
        setOnclickNoRepeat(linearLayout) {
            listener?.onItemClick(data)
        }

        // An empty or null cover skips the load, which leaves the previous image on a recycled
        // row.
        if (!TextUtils.isEmpty(data.coverImage)){
            ImageUtils.loadImage(context, data.coverImage,videoImage,10)

        }

    }


    interface OnItemClickListener{
        fun onItemClick(data:ShortPlayBean)
    }
}
