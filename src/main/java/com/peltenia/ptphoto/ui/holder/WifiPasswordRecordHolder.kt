/*
 * Holds the views of one saved Wi-Fi record row: name and password texts, edit and delete
 * controls, and an image by the password, all found once when the row is created.
 */
package com.peltenia.ptphoto.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R

class WifiPasswordRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val name:TextView =
        itemView.findViewById<TextView>(R.id.tv_name)

    val password:TextView =
        itemView.findViewById<TextView>(R.id.tv_password)

    val edit:TextView =
        itemView.findViewById<TextView>(R.id.tv_edit)

    /**
     * Only delete uses the shape-library type; edit stays a plain TextView.
     */
    val delete:ShapeTextView =
        itemView.findViewById<ShapeTextView>(R.id.sp_tv_delete)

    val hidePasswordImage:ImageView =
        itemView.findViewById<ImageView>(R.id.img_hide_password)
}
