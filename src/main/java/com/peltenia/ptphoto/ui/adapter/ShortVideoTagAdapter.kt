/*
 * Binds each short-video tag string into a row and colours the row's shape background and its text
 * from two inputs: the tagStyle given at construction and the row's adapter position. tagStyle 1
 * selects one palette and any other value selects another. Within each palette, positions 0 and 1
 * get their own colours and every later position shares a third. Colours come from
 * StringDecoder.decode and are parsed by Color.parseColor on every bind.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

/**
 * tagStyle stays fixed for the adapter's lifetime, and the list is handed straight to
 * BaseQuickAdapter as its data.
 */
class ShortVideoTagAdapter(private val tagStyle: Int, list: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_short_video_tag,
        list
    ) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val tagItem = holder.getView<ShapeLinearLayout>(R.id.tag_item)
        val tagName = holder.getView<TextView>(R.id.tag_name)

        // Each of the six branches sets both the background and the text colour, so a recycled row
        // never keeps the colours of the position it showed before. For example, tagStyle 3 at
        // position 1 takes the middle case of the else palette.
        if (tagStyle == 1) {
            if (holder.position==0){
                // apply returns shapeDrawableBuilder itself, so O0Oοο runs on the same builder
                // after OoοOO.
                tagItem.shapeDrawableBuilder.apply {
                    OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                }.O0Oοο()
                tagName.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }else if (holder.position==1){
                tagItem.shapeDrawableBuilder.apply {
                    OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                }.O0Oοο()
                tagName.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }else{
                tagItem.shapeDrawableBuilder.apply {
                    OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                }.O0Oοο()
                tagName.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }
        }else{
            if (holder.position==0){
                tagItem.shapeDrawableBuilder.apply {
                    OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                }.O0Oοο()
                tagName.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }else if (holder.position==1){
                tagItem.shapeDrawableBuilder.apply {
                    OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                }.O0Oοο()
                tagName.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }else{
                tagItem.shapeDrawableBuilder.apply {
                    OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                }.O0Oοο()
                tagName.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }
        }

        tagName.text = item
    }

}
