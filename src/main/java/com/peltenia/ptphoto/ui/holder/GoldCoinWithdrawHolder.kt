/*
 * Keeps references to one withdrawal option row's views: the shaped background, the amount text,
 * and a number text together with its own linear layout, all found once at creation.
 */
package com.peltenia.ptphoto.ui.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hjq.shape.layout.ShapeConstraintLayout
import com.tjym.cmsrbfq.R

class GoldCoinWithdrawHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Typed as the shape library's layout rather than a plain ConstraintLayout, so callers can
     * reach its shape settings directly.
     */
    val backgroundLayout: ShapeConstraintLayout =
        itemView.findViewById<ShapeConstraintLayout>(R.id.sp_cl_bg)
    val moneyText: TextView =
        itemView.findViewById(R.id.tv_money)
    val withdrawalNumberLayout: LinearLayout =
        itemView.findViewById(R.id.ll_withdrawl_number)
    val withdrawalNumber: TextView =
        itemView.findViewById(R.id.tv_withdrawl_number)
}
