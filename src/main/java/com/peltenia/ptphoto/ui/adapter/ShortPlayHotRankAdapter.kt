/*
 * Binds hot-ranking rows for short dramas. Each row shows the title, the episode total, an
 * optional cover and description, and a current-episode badge. It also shows a chase icon and
 * label taken from isChaseDrama, and a rank badge taken from the adapter position. Row taps and
 * collect-button taps go to OnRankItemClickListener.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.ShortDramaInfoVOListBean
import com.peltenia.ptphoto.utils.ImageLoader
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class ShortPlayHotRankAdapter protected constructor() :
    BaseQuickAdapter<ShortDramaInfoVOListBean, BaseViewHolder>(0, null) {

    /**
     * onCollectClick receives holder.position as read when the tap happens, not when the row was
     * bound.
     */
    interface OnRankItemClickListener {
        fun onItemClick(item: ShortDramaInfoVOListBean)
        fun onCollectClick(position: Int, item: ShortDramaInfoVOListBean)
    }

    private var listener: OnRankItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ShortDramaInfoVOListBean) {
        val shortPlayImg = holder.getView<ImageView>(R.id.short_play_img)
        val linearItem = holder.getView<RelativeLayout>(R.id.linear_item)
        val btnCollect = holder.getView<LinearLayout>(R.id.btn_collect)
        val iconShortPlay = holder.getView<ImageView>(R.id.icon_short_play)
        val linearCurrentNumber =
            holder
                .getView<ShapeLinearLayout>(R.id.linear_current_number)
        val imgVideoCollect = holder.getView<ImageView>(R.id.img_video_collect)

        val rankNumber = holder.getView<TextView>(R.id.rank_number)

        holder.setText(R.id.short_video_name, item.shortDramaTitle)


        // A shortDramaStatus of 0 appends a decoded suffix to the total. Any other status shows
        // the bare number.
        if (item.shortDramaStatus == 0) {
            holder.setText(
                R.id.short_video_total,
                item.shortDramaTotal.toString() + StringDecoder.decode("","")
            )
        } else {
            holder.setText(R.id.short_video_total, item.shortDramaTotal.toString())
        }

        if (!TextUtils.isEmpty(item.shortDramaCoverImage)) {
            ImageLoader.loadRoundedImage(
                context,
                item.shortDramaCoverImage,
                shortPlayImg,
                10
            )
        }

        // The description is only set when it is non-null.
        if (item.shortDramaDesc != null) {
            holder.setText(R.id.short_video_desc, item.shortDramaDesc)
        }

        // A nonzero shortDramaCurrent selects the black play icon and shows a decoded prefix
        // followed by the number, so 5 gives the prefix then "5". Zero selects the white icon and
        // a fixed decoded text. Both branches set their own text color, pass a parsed color to
        // OoοOO and then call O0Oοο.
        if (item.shortDramaCurrent != 0) {
            iconShortPlay.setImageResource(R.drawable.icon_short_play_black_play)
            holder.setText(
                R.id.short_play_current_number,
                StringDecoder.decode("","") + item.shortDramaCurrent
            )
            holder.setTextColor(
                R.id.short_play_current_number,
                Color.parseColor(StringDecoder.decode("",""))
            )
            linearCurrentNumber.shapeDrawableBuilder.OoοOO(
                Color.parseColor(StringDecoder.decode("",""))
            )
            linearCurrentNumber.shapeDrawableBuilder.O0Oοο()
        } else {
            iconShortPlay.setImageResource(R.drawable.icon_short_play_white_play)
            holder.setText(R.id.short_play_current_number, StringDecoder.decode("",""))
            holder.setTextColor(
                R.id.short_play_current_number,
                Color.parseColor(StringDecoder.decode("",""))
            )
            linearCurrentNumber.shapeDrawableBuilder.OoοOO(
                Color.parseColor(StringDecoder.decode("",""))
            )
            linearCurrentNumber.shapeDrawableBuilder.O0Oοο()
        }

        // Only 0 selects the uncollect icon. Every other value, not just 1, selects the collect
        // icon with its own decoded label.
        if (item.isChaseDrama == 0) {
            imgVideoCollect.setImageResource(R.drawable.icon_video_uncollect)
            holder.setText(R.id.collect_status, StringDecoder.decode("",""))
        } else {
            imgVideoCollect.setImageResource(R.drawable.icon_video_collect)
            holder.setText(R.id.collect_status, StringDecoder.decode("",""))
        }


        // Positions 0 to 2 each get a distinct background, and every later position shares the
        // fourth one. The label is position plus one, so position 0 shows "1" and position 7 shows
        // "8".
        if (holder.position == 0) {
            rankNumber.setBackgroundResource(R.drawable.icon_short_play_hot_rank1)

        } else if (holder.position == 1) {
            rankNumber.setBackgroundResource(R.drawable.icon_short_play_hot_rank2)
        } else if (holder.position == 2) {
            rankNumber.setBackgroundResource(R.drawable.icon_short_play_hot_rank3)

        } else {
            rankNumber.setBackgroundResource(R.drawable.icon_short_play_hot_rank4)
        }
        rankNumber.text = (holder.position + 1).toString()

        // Because of the ?. calls, taps do nothing while no listener is set.
        setOnclickNoRepeat(linearItem) {
            listener?.onItemClick(item)
        }

        // The collect button has its own handler, separate from the row's. A tap here reports
        // onCollectClick rather than onItemClick.
        setOnclickNoRepeat(btnCollect) {
            listener?.onCollectClick(
                holder.position,
                item
            )
        }

    }

}
