/*
 * Binds each viewing-record entry to a card showing the title, the episode total, a
 * current-episode label, an exclusive badge and a rounded cover. Card taps are forwarded to a
 * ShortVideoRecordListener. There is no collect button, so the listener has a single callback.
 */
package com.peltenia.ptphoto.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeImageView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.UserShortDramaRecordVOListBean
import com.peltenia.ptphoto.utils.ImageLoader
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class ShortVideoRecordAdapter protected constructor() : BaseQuickAdapter<UserShortDramaRecordVOListBean, BaseViewHolder>(0, null){

     private var listener : ShortVideoRecordListener?= null
     override fun convert(holder: BaseViewHolder, item: UserShortDramaRecordVOListBean) {
          val videoImg = holder.getView<ShapeImageView>(R.id.video_img)
          val linearItem = holder.getView<ShapeRelativeLayout>(R.id.linear_item)

          holder.setText(R.id.video_name,item.shortDramaTitle)
          // Status 0 adds a decoded suffix to the episode total, and any other status shows the
          // number alone.
          if (item.shortDramaStatus == 0){
               holder.setText(R.id.video_all_number,item.shortDramaTotal.toString()+StringDecoder.decode("", ""))
          }else{
               holder.setText(R.id.video_all_number,item.shortDramaTotal.toString()+"")
          }
          holder.setText(R.id.current_number,StringDecoder.decode("", "")+item.shortDramaCurrent+"")
          // Only source 2 shows the exclusive badge. The explicit hide keeps a recycled row from
          // showing a stale one.
          if (item.shortSource == 2){
               holder.setVisible(R.id.icon_exclusive_trip,true)
          }else{
               holder.setVisible(R.id.icon_exclusive_trip,false)
          }
          
          if (!TextUtils.isEmpty(item.shortDramaCoverImage)){
               ImageLoader.loadRoundedImage(context,item.shortDramaCoverImage,videoImg,10)
          }
          // The item is captured on each bind, so a tap on a recycled view reports the entry bound
          // to it most recently.
          setOnclickNoRepeat(linearItem) {
               listener?.onItemClick(item)
          }
     }
     
     interface ShortVideoRecordListener{
          /**
           * 点击item
           */
          fun onItemClick(item: UserShortDramaRecordVOListBean?)
     }
     
}
