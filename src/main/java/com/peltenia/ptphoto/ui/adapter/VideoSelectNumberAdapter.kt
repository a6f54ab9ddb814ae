/*
 * Renders a grid of episode numbers in which one number is highlighted and every number above the
 * unlocked limit shows a lock. convert reads selectedNumber and unlockedNumber at bind time, so
 * after changing either one the rows only update once the adapter is notified. The selected row
 * gets one border style and a looping PAG animation in place of its number text, while the other
 * rows get the other style and their number. Taps are reported to OnNumberSelectListener with the
 * number and whether it is unlocked; the adapter itself never changes selectedNumber.
 */
package com.peltenia.ptphoto.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.libpag.PAGFile
import org.libpag.PAGView

class VideoSelectNumberAdapter(unlockedNumber: Int, fragmentPositionIndex: Int, selectedNumber: Int, list: ArrayList<Int>, val listener: OnNumberSelectListener) : BaseQuickAdapter<Int,BaseViewHolder>(R.layout.dialog_short_video_select_number_item,list) {


    /**
     * Both fields start at 1 and are then overwritten from the constructor arguments in init.
     */
    var unlockedNumber = 1

    var selectedNumber = 1

    init {
        this.unlockedNumber = unlockedNumber
        this.selectedNumber = selectedNumber
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        val parentView = holder.getView<ShapeRelativeLayout>(R.id.video_number_item)
        val gifView = holder.getView<PAGView>(R.id.icon_sj)
        if (item == selectedNumber) {
            val parentViewBuilder = parentView.shapeDrawableBuilder
            parentViewBuilder.OoοOO(Color.parseColor(StringDecoder.decode("","")))
            parentViewBuilder.O0Oοο()
            holder.setVisible(R.id.icon_sj, true)
            holder.setVisible(R.id.icon_video_number, false)
            // The animation asset is loaded again on every bind of the selected row.
            val pagFile = PAGFile.Load(context.assets, StringDecoder.decode("",""))
            gifView.setComposition(pagFile)
            //循环播放的次数
            gifView.setRepeatCount(-1);
            //开始播放动画
            gifView.play();
        }else{
            val parentViewBuilder = parentView.shapeDrawableBuilder
            parentViewBuilder.OoοOO(Color.parseColor(StringDecoder.decode("","")))
            parentViewBuilder.O0Oοο()
            holder.setVisible(R.id.icon_sj, false)
            holder.setVisible(R.id.icon_video_number, true)
        }
        // Numbers up to and including unlockedNumber are open; with unlockedNumber 3, items 1 to 3
        // hide the lock and item 4 shows it.
        if (item <= unlockedNumber ){
            holder.setVisible(R.id.icon_lock,false)
        }else{
            holder.setVisible(R.id.icon_lock,true)
        }
        holder.setText(R.id.icon_video_number,item.toString())
        // The click is set again on each bind, so a recycled holder reports the item it is showing
        // now rather than an older one.
        setOnclickNoRepeat(parentView) {
            if (item<=unlockedNumber){
                listener.onNumberSelect(item,true)
            }else{
                listener.onNumberSelect(item,false)
            }
        }
    }

    /**
     * Callers decide what to do with a locked tap, since unlock is false only when number is above
     * unlockedNumber.
     */
    interface OnNumberSelectListener{
        fun onNumberSelect(number:Int,unlock:Boolean)
    }
}
