/*
 * Holds one withdrawal day row's views, the day and withdraw labels, a logo image and a tips text,
 * found by id once at construction.
 */
package com.peltenia.ptphoto.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.kwad.sdk.R

class RpShakeRpWithdrawHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The unqualified R here resolves through the SDK import, unlike the fully qualified app ids
     * used by the fields below; this block runs before those fields.
     */
    init {
        // The root layout is looked up and cast, but not kept
        val layout: ShapeConstraintLayout = itemView.findViewById<ShapeConstraintLayout>(R.id.root)
    }

    /**
     * Day and withdraw are shape-library text views, so callers can change their shaped
     * backgrounds, while logo and tips are plain views.
     */
    val day : ShapeTextView =
        itemView.findViewById<ShapeTextView>(com.tjym.cmsrbfq.R.id.tv_day)
    val logo : ImageView =
        itemView.findViewById<ImageView>(com.tjym.cmsrbfq.R.id.img_logo)
    val tips : TextView =
        itemView.findViewById<TextView>(com.tjym.cmsrbfq.R.id.tv_tips)
    val withdraw : ShapeTextView =
        itemView.findViewById<ShapeTextView>(com.tjym.cmsrbfq.R.id.sp_tv_withdraw)

}
