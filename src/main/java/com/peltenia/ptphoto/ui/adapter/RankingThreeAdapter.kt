/*
 * Binds ranking rows like the main ranking adapter. It is built through a protected no-argument
 * constructor with layout id 0 and no initial data, and it sets no badge or ring drawables.
 * convert fills the text fields and resets the rank text and medal image. It then picks the medal
 * by adapter position under one of two schemes chosen by showFourRanks.
 */
package com.peltenia.ptphoto.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.RankItemInfo
import com.peltenia.ptphoto.utils.ImageLoader

class RankingThreeAdapter protected constructor() :
    BaseQuickAdapter<RankItemInfo, BaseViewHolder>(0, null) {
    /**
     * Selects the scheme in convert. When true, positions 0 to 3 get the medals one to four; when
     * false, only position 0 gets the fourth medal.
     */
    private var showFourRanks: Boolean = false

    override fun convert(holder: BaseViewHolder, item: RankItemInfo) {
        val headImg = holder.getView<ImageView>(R.id.head_img)
        val bgHeadImg = holder.getView<ImageView>(R.id.bg_head_img)
        val rankNumberImage = holder.getView<ImageView>(R.id.rank_numer_image)
        val rankDs = holder.getView<ImageView>(R.id.rank_ds)

        //头像昵称
        if (item.nickName.length != 0) {
            holder.setText(R.id.user_name, item.nickName)
        } else {
            holder.setText(R.id.user_name, StringDecoder.decode("", ""))
        }

        //答题排名
        holder.setText(R.id.ranking_number, item.rank.toString())
        holder.setText(R.id.answer_number, item.answerNum.toString())
        holder.setText(R.id.correct_number, item.answerRightNum.toString())
        holder.setText(R.id.correct_scale, item.rightRate.toString() + "%")

        holder.setVisible(R.id.ranking_number, false)
        rankNumberImage.visibility = View.VISIBLE

        if (showFourRanks) {
            when (holder.adapterPosition) {
                0 -> rankNumberImage.setImageDrawable(context.resources.getDrawable(R.drawable.icon_rank_one, null))
                1 -> rankNumberImage.setImageDrawable(context.resources.getDrawable(R.drawable.icon_rank_two, null))
                2 -> rankNumberImage.setImageDrawable(context.resources.getDrawable(R.drawable.icon_rank_three, null))
                3 -> rankNumberImage.setImageDrawable(context.resources.getDrawable(R.drawable.icon_rank_four, null))
                else -> {
                    bgHeadImg.setImageDrawable(null)
                    holder.setVisible(R.id.ranking_number, true)
                    rankNumberImage.visibility = View.INVISIBLE
                    rankDs.visibility = View.GONE
                }
            }
        } else {
            when (holder.adapterPosition) {
                0 -> {
                    rankNumberImage.setImageDrawable(context.resources.getDrawable(R.drawable.icon_rank_four, null))
                }

                else -> {
                    bgHeadImg.setImageDrawable(null)
                    holder.setVisible(R.id.ranking_number, true)
                    rankNumberImage.visibility = View.INVISIBLE
                    rankDs.visibility = View.GONE
                }
            }
        }
        ImageLoader.loadCircleHead(context, item.headImageUrl, headImg, 60, 60, 20)
    }

}
