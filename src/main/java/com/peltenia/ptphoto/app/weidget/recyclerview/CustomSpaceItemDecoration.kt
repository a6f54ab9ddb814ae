package com.peltenia.ptphoto.app.weidget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing around each item of a grid: [spaceWidth] dp left and right, [spaceHeight] dp above and below. */
class CustomSpaceItemDecoration(private val spaceWidth: Int, private val spaceHeight: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        val horizontal = (spaceWidth * density).toInt()
        val vertical = (spaceHeight * density).toInt()
        outRect.set(horizontal, vertical, horizontal, vertical)
    }
}
