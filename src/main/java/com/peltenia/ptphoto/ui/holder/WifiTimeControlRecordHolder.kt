package com.peltenia.ptphoto.ui.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tjym.cmsrbfq.R

class WifiTimeControlRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val nameText:TextView =
        itemView.findViewById<TextView>(R.id.tv_name)

    val timeText:TextView =
        itemView.findViewById<TextView>(R.id.tv_time)

    val updateText:TextView =
        itemView.findViewById<TextView>(R.id.sp_tv_update)

    val deleteText:TextView =
        itemView.findViewById<TextView>(R.id.sp_tv_delete)

}
