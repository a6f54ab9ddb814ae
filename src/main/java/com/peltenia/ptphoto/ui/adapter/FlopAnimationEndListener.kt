/*
 * Joins two animation phases. When the turn-away animation ends, the card back leaves the layout
 * and the prize image and content panel become visible. Only then does the adapter's animateOpen
 * start the second phase on that panel, with position and flag passed through unchanged.
 */
package com.peltenia.ptphoto.ui.adapter

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout

/** Card turned away: show its face (the prize) and turn it open. */
class FlopAnimationEndListener(
    private val ivCard: ImageView,
    private val rlContent: RelativeLayout,
    private val flag: Boolean,
    private val ivPrize: ImageView,
    private val adapter: FlopAdapter,
    private val position: Int
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        ivCard.visibility = View.GONE
        ivPrize.visibility = View.VISIBLE
        rlContent.visibility = View.VISIBLE
        adapter.animateOpen(rlContent, position, flag)
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
