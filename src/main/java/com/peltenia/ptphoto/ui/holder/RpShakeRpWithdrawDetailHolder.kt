/*
 * Binds one withdrawal detail row, finding the title, time and value texts by id when the holder
 * is built.
 */
package com.peltenia.ptphoto.ui.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hjq.shape.layout.ShapeConstraintLayout
import com.kwad.sdk.R

class RpShakeRpWithdrawDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Runs before the property initializers below because it is declared first; the unqualified R
     * here is the imported SDK class, while the other ids use the app's R by full name.
     */
    init {
        // The root layout is looked up and cast, but not kept
        val layout: ShapeConstraintLayout = itemView.findViewById<ShapeConstraintLayout>(R.id.root)
    }

    val title : TextView =
        itemView.findViewById<TextView>(com.tjym.cmsrbfq.R.id.tv_title)

    val time : TextView =
        itemView.findViewById<TextView>(com.tjym.cmsrbfq.R.id.tv_time)

    val value : TextView =
        itemView.findViewById<TextView>(com.tjym.cmsrbfq.R.id.tv_value)

}
