/*
 * Fills each fragment_ranking_item row with a ranking entry's nickname, rank, answer count,
 * correct count and correct rate through BaseQuickAdapter's convert callback. The row at position
 * 0 shows a rank badge image in place of the numeric rank. Every other row shows the number, hides
 * the badge and removes the rank_ds image.
 */
package com.peltenia.ptphoto.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.RankItemInfo
import com.peltenia.ptphoto.utils.ImageLoadUtils

class RankingTwoAdapter (
    lastFightList: ArrayList<RankItemInfo>
) : BaseQuickAdapter<RankItemInfo, BaseViewHolder>(R.layout.fragment_ranking_item, lastFightList) {
    override fun convert(holder: BaseViewHolder, item: RankItemInfo) {
        val imgHead = holder.getView<ImageView>(R.id.head_img)
        val imgHeadBg = holder.getView<ImageView>(R.id.bg_head_img)
        val imgrknum = holder.getView<ImageView>(R.id.rank_numer_image)
        val imgds = holder.getView<ImageView>(R.id.rank_ds)


        // An empty nickname is replaced by fallback text obtained from StringDecoder.
        if (item.nickName.isNotEmpty()) {
            holder.setText(R.id.user_name, item.nickName)
        } else {
            holder.setText(R.id.user_name, StringDecoder.decode("", ""))
        }
        holder.setText(R.id.ranking_number, item.rank.toString())

        holder.setText(R.id.answer_number, item.answerNum.toString())

        holder.setText(R.id.correct_number, item.answerRightNum.toString())

        // The rate is shown as rightRate's toString form followed by a percent sign.
        holder.setText(R.id.correct_scale, item.rightRate.toString() + "%")

        // Resets the number and badge before the position check, so a recycled view that was last
        // bound at a later position shows the badge again when it is rebound at position 0.
        holder.setVisible(R.id.ranking_number,false)
        imgrknum.visibility=View.VISIBLE
        // The choice is made by adapter position, not by item.rank, so the badge goes on whichever
        // item is first in the list.
        when(holder.adapterPosition){
            0->{
                imgrknum.setImageDrawable(context.resources.getDrawable(R.drawable.icon_rank_four, null))
            }
            else->{
                // Rows after the first clear the head background and take rank_ds out of the
                // layout with GONE, while the badge is INVISIBLE and keeps its space.
                imgHeadBg.setImageDrawable(null)
                holder.setVisible(R.id.ranking_number,true)
                imgrknum.visibility=View.INVISIBLE
                imgds.visibility=View.GONE
            }
        }

        // Loads the avatar as a circle into head_img, with 60, 60 and 20 passed to ImageLoadUtils
        // as they stand.
        ImageLoadUtils.loadCircleHead(context, item.headImageUrl, imgHead, 60, 60, 20)
    }
}
