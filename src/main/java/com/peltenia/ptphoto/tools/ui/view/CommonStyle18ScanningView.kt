/*
 * Shows scanning progress for one clean type: a PAG animation, a description, and a progress bar
 * with a percent label. A fixed six-second animator drives the bar and label. Setting cleanType
 * inflates the type's layout, then loads the headline animation and the title. start() applies the
 * type's text color and progress drawable, runs the animator, and calls the listener when it ends.
 */
package com.peltenia.ptphoto.tools.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.cache.ScanningView
import com.peltenia.ptphoto.cache.StyleHelper
import org.libpag.PAGFile
import org.libpag.PAGView

class CommonStyle18ScanningView : FrameLayout, ScanningView {
    private var progressText: TextView ?= null
    private var descText: TextView ?= null
    private var progressBar: ProgressBar? = null
    private var scanningView: PAGView?= null

    /**
     * Assigning a type builds the views, so setType must come before start(). The colors and
     * drawable that start() applies also depend on this type.
     */
    var cleanType= -1
        set(value) {
            field = value
            initView(value)
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, type: Int) : super(context, attrs, type)

    override fun start(listener: (() -> Unit)?) {
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("",""))

        if(scanningView?.isPlaying()!=true){
            scanningView?.play()
        }
        progressText?.setTextColor(StyleHelper.getTextColor(cleanType))
        descText?.setTextColor(StyleHelper.getTextColor(cleanType))
        progressBar?.progressDrawable = context.resources.getDrawable(StyleHelper.getIconRes(cleanType))
        // The progress is driven by time, not by any real work: the fraction climbs from 0 to 1
        // over 6000 ms.
        ValueAnimator.ofFloat(0f, 1f)?.apply {
            duration = 6000
            addUpdateListener {
                fun updateProgress(animator: ValueAnimator){
                    // toInt truncates the value, so a fraction of 0.505 gives 50.5, and the bar
                    // shows 50.
                    progressBar?.progress = (animator.animatedFraction * 100).toInt()
                    progressText?.text = String.format(
                        StringDecoder.decode("","")
                        ,animator.animatedFraction * 100)
                }

                updateProgress(it)
            }
            // 扫描动画结束后回调
            addListener(object : AnimatorListenerAdapter() {
                // onAnimationEnd also fires when an animator is cancelled, so the listener would
                // run in that case too.
                override fun onAnimationEnd(animation: Animator) {
                    listener?.invoke()
                }
            })
        }?.start()
    }

    /**
     * Only the PAG animation is stopped here; the progress animator is never stored, so it keeps
     * running.
     */
    override fun release() {
        stopAnimation()
    }

    override fun stopAnimation() {
        scanningView?.stop()
    }

    fun initView(cleanType: Int) {
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("",""))
        val inflater = LayoutInflater.from(context)
        // With attachToRoot set to true, inflate returns this view, so the lookups below search
        // this container.
        val view = inflater.inflate(StyleHelper.getScanLayout(cleanType), this, true)
        scanningView = view.findViewById(R.id.pag_scanning)
        progressText = view.findViewById(R.id.tv_scanning_progress)
        descText = view.findViewById(R.id.tv_scanning_desc)
        progressBar = view.findViewById(R.id.pb_scanning)
        scanningView?.apply {
            setComposition(PAGFile.Load(context.assets, StyleHelper.getHeadline(cleanType)))
            repeatCount = -1
        }
        // The title is set only once, here; the progress text stays as the layout defines it until
        // the animator's first update.
        descText?.text = StyleHelper.getTitle(cleanType)
    }

    override fun setType(type: Int) {
        cleanType = type
    }
}
