/*
 * Binds each entry of a hot-drama ranking to a card showing the title, the episode total, the view
 * count, the collect count (abbreviated above 10000), a cover and a rank badge. The rank comes
 * from the row's adapter position, so the data must already be in ranked order. Card taps and
 * collect-button taps go to a ShortVideoHotListener, which is read at click time and skipped while
 * it is null.
 */
package com.peltenia.ptphoto.ui.adapter

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeImageView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.ShortDramaInfoVOListBean
import com.peltenia.ptphoto.utils.ImageLoader
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class ShortVideoHotAdapter protected constructor(): BaseQuickAdapter<ShortDramaInfoVOListBean, BaseViewHolder>(0, null) {

     private var listener :ShortVideoHotListener ?= null

     override fun convert(holder: BaseViewHolder, item: ShortDramaInfoVOListBean) {
          val videoImg = holder.getView<ShapeImageView>(R.id.video_img)
          val linearItem = holder.getView<ShapeRelativeLayout>(R.id.linear_item)
          val btnCollect = holder.getView<LinearLayout>(R.id.btn_collect)
          val rankNumber = holder.getView<TextView>(R.id.rank_number)

          holder.setText(R.id.video_name,item.shortDramaTitle)
          if (item.shortDramaStatus == 0){
               holder.setText(R.id.video_all_number,item.shortDramaTotal.toString()+ StringDecoder.decode("", ""))
          }else{
               holder.setText(R.id.video_all_number,item.shortDramaTotal.toString()+"")
          }
          holder.setText(R.id.video_see_numer,item.showViewNum.toString())
          // 收藏数
          if (item.showChaseDramaNum > 10000){
               holder.setText(R.id.collect_number, TextFormatter.instance.formatFloorDecimal(item.showChaseDramaNum / 10000.0)+"")
          }else{
               holder.setText(R.id.collect_number,item.showChaseDramaNum.toString())
          }
          
          if (!TextUtils.isEmpty(item.shortDramaCoverImage)){
               ImageLoader.loadRoundedImage(context, item.shortDramaCoverImage, videoImg, 10)
          }
          // 设置排名数字的背景
          if (holder.position == 0){
               rankNumber.setBackgroundResource(R.drawable.icon_short_play_hot_rank1)
          }else if (holder.position == 1){
               rankNumber.setBackgroundResource(R.drawable.icon_short_play_hot_rank2)
          }else if (holder.position == 2){
               rankNumber.setBackgroundResource(R.drawable.icon_short_play_hot_rank3)
          }else{
               rankNumber.setBackgroundResource(R.drawable.icon_short_play_hot_rank4)
          }
          // The label is one-based, so position 0 shows 1 and position 3 shows 4.
          rankNumber.text = (holder.position+1).toString()
          setOnclickNoRepeat(linearItem) {
               listener?.onItemClick(item)
          }
          setOnclickNoRepeat(btnCollect) {
               // The position is taken when the click happens, so the listener gets the row's
               // place at that moment.
               listener?.onCancelCollect(holder.position,item)
          }
     }
     
     interface ShortVideoHotListener{
          /**
           * 点击item
           */
          fun onItemClick(item: ShortDramaInfoVOListBean?)
          /**
           * 点击收藏按钮
           */
          fun onCancelCollect(position : Int,item: ShortDramaInfoVOListBean?)
     }

}
