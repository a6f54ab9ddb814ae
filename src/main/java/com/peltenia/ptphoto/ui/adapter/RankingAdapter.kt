/*
 * Binds ranking rows through BaseQuickAdapter, which inflates fragment_ranking_item and calls
 * convert for each item. convert writes the name, rank, answer counts and rate as text, then
 * styles the row by its adapter position. The first three rows get their own medal, badge and
 * avatar ring drawables, and later rows show the numeric rank instead. The avatar is loaded last
 * as a circle through ImageLoader.
 */
package com.peltenia.ptphoto.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.RankItemInfo
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.ImageLoader

class RankingAdapter(mData: ArrayList<RankItemInfo>) :
    BaseQuickAdapter<RankItemInfo, BaseViewHolder>(R.layout.fragment_ranking_item, mData) {
    override fun convert(holder: BaseViewHolder, item: RankItemInfo) {
        val headImg = holder.getView<ImageView>(R.id.head_img)
        val bgHeadImg = holder.getView<ImageView>(R.id.bg_head_img)
        val rankNumberImage = holder.getView<ImageView>(R.id.rank_numer_image)
        val rankDs = holder.getView<ImageView>(R.id.rank_ds)
        //头像昵称
        if (item!!.nickName.isNotEmpty()) {
            holder.setText(R.id.user_name, item.nickName)
        } else {
            // An empty nickname falls back to text from StringDecoder, so a recycled row never
            // keeps the previous user's name.
            holder.setText(R.id.user_name, StringDecoder.decode("", ""))
        }

        //答题排名
        holder.setText(R.id.ranking_number, "${StringDecoder.decode("", "")}${item.rank}")
        holder.setText(R.id.answer_number, "${item.answerNum}")
        holder.setText(R.id.correct_number, "${item.answerRightNum}")
        // rightRate is shown with a percent sign, so a rate of 85 becomes "85%".
        holder.setText(R.id.correct_scale, "${item.rightRate}%")

        // Rows are recycled, so these defaults are reset before the position switch: the rank text
        // is hidden, the medal is shown and the badge follows the flag. Without this reset, a
        // top-three row reused further down would keep the other branch's state.
        holder.setVisible(R.id.ranking_number, false)

        if(FeatureFlags.isFeatureDisabled09()){
            rankDs.visibility = View.GONE
        }else{
            rankDs.visibility = View.VISIBLE
        }
        rankNumberImage.visibility = View.VISIBLE

        when (holder.adapterPosition) {
            0 -> {
                rankNumberImage.setImageDrawable(context.resources.getDrawable(R.drawable.icon_rank_one, null))
                rankDs.setImageDrawable(context.resources.getDrawable(R.drawable.icon_rank_hj, null))
                bgHeadImg.setImageDrawable(context.resources.getDrawable(R.drawable.shape_oval_ffe000f, null))
            }

            1 -> {
                rankNumberImage.setImageDrawable(context.resources.getDrawable(R.drawable.icon_rank_two, null))
                rankDs.setImageDrawable(context.resources.getDrawable(R.drawable.icon_rank_by, null))
                bgHeadImg.setImageDrawable(context.resources.getDrawable(R.drawable.shape_oval_abb5c1, null))
            }

            2 -> {
                rankNumberImage.setImageDrawable(context.resources.getDrawable(R.drawable.icon_rank_three, null))
                rankDs.setImageDrawable(context.resources.getDrawable(R.drawable.icon_rank_qt, null))
                bgHeadImg.setImageDrawable(context.resources.getDrawable(R.drawable.shape_oval_cda787, null))
            }

            else -> {
                // Rows from position 3 onward drop the ring and show the rank text, which is the
                // decoded prefix followed by the rank, for example 7. The medal goes INVISIBLE, so
                // it keeps its space, while the badge goes GONE and collapses.
                bgHeadImg.setImageDrawable(null)
                holder.setVisible(R.id.ranking_number, true)
                rankNumberImage.visibility = View.INVISIBLE
                rankDs.visibility = View.GONE
            }
        }
        ImageLoader.loadCircleHead(context, item.headImageUrl, headImg, 60, 60, 20)
    }
}
