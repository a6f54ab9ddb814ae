/*
 * Renders each tag string as a 12sp label. On every bind it parses a colour from a decoded string,
 * passes that colour to the container's shape drawable builder and then makes a second call on the
 * same builder.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

// 标签adapter
class ShortVideoRecommedVideoTagAdapter protected constructor() :
     BaseQuickAdapter<String, BaseViewHolder>(0, null) {

     override fun convert(holder: BaseViewHolder, item: String) {
          val tagItem = holder.getView<ShapeLinearLayout>(R.id.tag_item)
          val tagName = holder.getView<TextView>(R.id.tag_name)
          val shapeDrawableBuilder = tagItem.shapeDrawableBuilder
          // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour
          // format it recognises.
          shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
          shapeDrawableBuilder.O0Oοο()
          tagName.textSize = 12f
          tagName.text = item
     }

}
