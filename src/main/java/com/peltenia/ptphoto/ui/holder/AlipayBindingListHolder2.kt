/*
 * Holds the day label, reward count and already-claimed layout of one list row, each looked up by
 * id once when the holder is created and then reused on every bind.
 */
package com.peltenia.ptphoto.ui.holder

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.tjym.cmsrbfq.R

class AlipayBindingListHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val day : TextView =
        itemView.findViewById<TextView>(R.id.tv_day)

    val rewardNum : TextView =
        itemView.findViewById<TextView>(R.id.tv_reward_num)

    val alreadyGetLayout : ConstraintLayout =
        itemView.findViewById<ConstraintLayout>(R.id.cl_already_get)
}
