/*
 * Turns each adapter position into a child view and lets the flipper cross-fade between them, one
 * every three seconds.
 */
package com.peltenia.ptphoto.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper
import com.peltenia.ptphoto.ui.adapter.MarqueeAdapter

/** Vertical marquee: shows the adapter's rows one at a time, flipping every few seconds. */
class CustomMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    init {
        flipInterval = 3000
        setInAnimation(context, android.R.anim.fade_in)
        setOutAnimation(context, android.R.anim.fade_out)
    }

    fun setAdapter(adapter: MarqueeAdapter<*>) {
        // Stopping and clearing first lets a new adapter replace the old rows.
        stopFlipping()
        removeAllViews()
        for (position in 0 until adapter.getCount()) {
            val itemView = adapter.createView(this)
            adapter.bindView(this, itemView, position)
            addView(itemView)
        }
        // One row, or none, is shown still, without flipping.
        if (adapter.getCount() > 1) startFlipping()
    }
}
