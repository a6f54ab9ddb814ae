/*
 * Binds each short-drama record to a card showing the title, the episode total, a progress label,
 * a cover image and an exclusive badge. Taps on the card and on its collect button go to a
 * ShortVideoCollectListener. BaseQuickAdapter calls convert once per bound row. The listener field
 * is read when a click fires, so a tap is dropped while it is null.
 */
package com.peltenia.ptphoto.ui.adapter

import android.text.TextUtils
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeImageView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.UserShortDramaRecordVOListBean
import com.peltenia.ptphoto.utils.ImageLoader
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class ShortVideoCollectAdapter protected constructor() : BaseQuickAdapter<UserShortDramaRecordVOListBean, BaseViewHolder>(0, null){

     private var listener : ShortVideoCollectListener?= null
     override fun convert(holder: BaseViewHolder, item: UserShortDramaRecordVOListBean) {
          val videoImg = holder.getView<ShapeImageView>(R.id.video_img)
          val linearItem = holder.getView<ShapeRelativeLayout>(R.id.linear_item)
          val btnCollect = holder.getView<LinearLayout>(R.id.btn_collect)

          holder.setText(R.id.video_name,item.shortDramaTitle)
          // A status of 0 appends a decoded suffix to the total episode count, and any other
          // status shows the bare number.
          if (item.shortDramaStatus == 0){
               holder.setText(R.id.video_all_number,item.shortDramaTotal.toString()+StringDecoder.decode("", ""))
          }else{
               holder.setText(R.id.video_all_number,item.shortDramaTotal.toString()+"")
          }
          holder.setText(R.id.video_see_numer,StringDecoder.decode("", "")+item.shortDramaCurrent+"")
          
          // The cover is loaded with corner radius 12 only when a URL is present. Because there is
          // no else branch, a recycled row without a cover keeps the image it showed before.
          if (!TextUtils.isEmpty(item.shortDramaCoverImage)){
               ImageLoader.loadRoundedImage(context,item.shortDramaCoverImage,videoImg,12)
          }
          // Only source 2 shows the exclusive badge. The else branch hides the badge again, so a
          // recycled view does not keep a stale one.
          if (item.shortSource == 2){
               holder.setVisible(R.id.icon_exclusive_trip,true)
          }else{
               holder.setVisible(R.id.icon_exclusive_trip,false)
          }
          setOnclickNoRepeat(linearItem) {
               listener?.onItemClick(item)
          }
          setOnclickNoRepeat(btnCollect) {
               // The position is read from the holder when the click fires, not when the row is
               // bound.
               listener?.onCancelCollect(holder.position,item)
          }
     }
     
     interface ShortVideoCollectListener{
          /**
           * 点击item
           */
          fun onItemClick(item: UserShortDramaRecordVOListBean?)
          /**
           * 点击收藏按钮
           */
          fun onCancelCollect(position : Int,item: UserShortDramaRecordVOListBean?)
     }
     
}
