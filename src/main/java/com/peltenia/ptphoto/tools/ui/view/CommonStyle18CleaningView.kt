/*
 * Shows a cleaning animation as a FrameLayout made of up to two PAG views, a progress label and a
 * hint label. StyleHelper picks the layout, hint and asset paths from a numeric clean type.
 * Setting cleanType, directly or through applyCleanType, inflates the layout and binds the views.
 * Only after that does play start both animations and store a callback that each animation's end
 * fires. Calling play earlier finds null views and does nothing.
 */
package com.peltenia.ptphoto.tools.ui.view

import mineViewModel.view.CleaningView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.cache.StyleHelper
import org.libpag.PAGFile
import org.libpag.PAGView

class CommonStyle18CleaningView : FrameLayout, CleaningView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var pagView: PAGView? = null
    private var secondPagView: PAGView? = null
    private var progressText: TextView? = null
    private var descText: TextView? = null

    /**
     * Each assignment calls initView, so the layout is inflated into this view again on every set.
     */
    var cleanType: Int = -1
        set(value) {
            field = value
            initView(value)
        }

    /**
     * Both PAG views call this callback when they end, so with two animations present it can run
     * twice.
     */
    var listener: (() -> Unit)? = null

    fun initView(cleanType: Int) {
        // Passing this as the root attaches the inflated views as children of this FrameLayout.
        View.inflate(context, StyleHelper.getCleanLayout(cleanType), this)

        // findViewById returns null when the chosen layout lacks an ID. The safe calls below then
        // skip that view, so a layout with one PAG view still works.
        pagView = findViewById(R.id.pag_cleaning)
        secondPagView = findViewById(R.id.pag_cleaning2)
        progressText = findViewById(R.id.tv_cleaning_progress)
        descText = findViewById(R.id.tv_cleaning_desc)
        descText?.text = StyleHelper.getHint(cleanType)
        if(cleanType == 41){
            StyleHelper.getCachedValue(cleanType, {}.toString())
        }

        pagView?.apply {
            // The first animation loads its asset path from getDescription and the second from
            // getActionText, both keyed by the same clean type.
            composition = PAGFile.Load(context.assets, StyleHelper.getDescription(cleanType))

            // The flush listener runs once per rendered frame and keeps the percentage label in
            // step with the animation.
            addPAGFlushListener {
                updateProgressText(this, this@CommonStyle18CleaningView)
            }

            addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(pagView: PAGView) {}

                override fun onAnimationEnd(pagView: PAGView) {
                    listener?.invoke()
                }

                override fun onAnimationCancel(pagView: PAGView) {}

                override fun onAnimationRepeat(pagView: PAGView) {}

                override fun onAnimationUpdate(pagView: PAGView) {}
            })
        }


        secondPagView?.apply {
            composition = PAGFile.Load(this@CommonStyle18CleaningView.context.assets, StyleHelper.getActionText(cleanType))
            addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(pagView: PAGView) {}

                override fun onAnimationEnd(pagView: PAGView) {
                    listener?.invoke()
                }

                override fun onAnimationCancel(pagView: PAGView) {}

                override fun onAnimationRepeat(pagView: PAGView) {}

                override fun onAnimationUpdate(pagView: PAGView) {}
            })
        }
    }

    override fun play(listener: (() -> Unit)?) {
        this.listener = listener
        // The isPlaying guard stops repeated play calls from restarting a running animation. The
        // stored listener is still replaced on every call.
        if (pagView?.isPlaying != true)
            pagView?.play()

        if (secondPagView?.isPlaying != true)
            secondPagView?.play()
    }

    override fun stopAnimation() {
        pagView?.stop()
        secondPagView?.stop()
    }

    /**
     * Releasing only stops both animations. The listeners added in initView stay attached.
     */
    override fun release() {
        stopAnimation()
    }

    private fun updateProgressText(pagView: PAGView, view: CommonStyle18CleaningView) {
        // PAG progress runs from 0 to 1, so 0.42 becomes 42.0 before it goes into the decoded
        // format string.
        view.progressText?.text = String.format(StringDecoder.decode("", ""), pagView.progress * 100)
    }

    /**
     * Assigning through the property setter is what triggers initView for the new type.
     */
    override fun applyCleanType(cleanType: Int) {
        this.cleanType = cleanType
    }
}
