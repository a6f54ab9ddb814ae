/*
 * Caches one time-control record row's name and time texts plus its update and delete views.
 */
package com.peltenia.ptphoto.ui.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tjym.cmsrbfq.R

class WifiTimeControlRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val name:TextView =
        itemView.findViewById<TextView>(R.id.tv_name)

    val time:TextView =
        itemView.findViewById<TextView>(R.id.tv_time)

    /**
     * Typed as plain TextView though the ids carry a shape prefix, so only TextView members are
     * reachable through these fields.
     */
    val update:TextView =
        itemView.findViewById<TextView>(R.id.sp_tv_update)

    val delete:TextView =
        itemView.findViewById<TextView>(R.id.sp_tv_delete)

}
