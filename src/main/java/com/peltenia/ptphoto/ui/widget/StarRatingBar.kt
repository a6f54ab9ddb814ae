/*
 * Builds five star images that all start off. Tapping one lights it and the stars before it, then
 * reports the rating and the zero-based star index.
 */
package com.peltenia.ptphoto.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/** Five stars; a tap on one sets the rating to it and tells the listener (rating, star index). */
class StarRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: ((Float, Int) -> Unit)? = null

    init {
        for (index in 0 until 5) {
            addView(ImageView(context).apply {
                setImageResource(android.R.drawable.btn_star_big_off)
                // Tapping the third star gives index 2: stars 0 to 2 light up and the listener
                // gets (3.0, 2).
                setOnClickListener { setRating(index + 1); listener?.invoke(index + 1f, index) }
            })
        }
    }

    fun setOnStarChangeListener(listener: (Float, Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Stars before the given count are turned on and the rest off.
     */
    private fun setRating(stars: Int) {
        for (index in 0 until childCount) {
            (getChildAt(index) as ImageView).setImageResource(
                if (index < stars) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
            )
        }
    }
}
