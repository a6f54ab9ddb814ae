/*
 * Gives every item the same inset on all four sides, converted from dp: 2 dp at density 3 is 6 px,
 * so neighbours sit 12 px apart.
 */
package com.peltenia.ptphoto.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even spacing around each item of a grid. */
class SpaceItemDecoration(private val spaceDp: Int = 2) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (spaceDp * view.resources.displayMetrics.density).toInt()
        outRect.set(space, space, space, space)
    }
}
