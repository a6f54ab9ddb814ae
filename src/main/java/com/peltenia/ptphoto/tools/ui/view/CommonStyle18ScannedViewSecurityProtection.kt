/*
 * Shows the result screen after a scan for one clean type. Setting cleanType, directly or through
 * setType, inflates the layout that StyleHelper picks into this FrameLayout. It then fills in the
 * description, the item list, the button's colors and label, and two PAG animations. start()
 * stores the button callback and plays both animations, stop() halts them and hides the hand
 * animation, and release() just calls stop(). Every view field stays null until a type is set.
 */
package com.peltenia.ptphoto.tools.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.cache.StyleHelper
import com.peltenia.ptphoto.tools.adapter.CommonCleanStyle18ScannedAdapter
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.gone
import mineViewModel.view.ScannedView
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

// 扫描完成页面
class CommonStyle18ScannedViewSecurityProtection : FrameLayout, ScannedView {
    private var descText: TextView? = null
    private var button: ShapeTextView? = null
    private var recyclerView: RecyclerView? = null
    private var scannedView: PAGView? = null
    private var handView: PAGView? = null
    private var buttonText: String? = null

    /**
     * Called on a debounced button click; each call to start() replaces it.
     */
    var listener: (() -> Unit)? = null

    /**
     * Assigning a type rebuilds the views through initView, so it must happen before start() or
     * setButtonText().
     */
    var cleanType: Int = -1
        set(value) {
            field = value
            initView(cleanType)
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, type: Int) : super(context, attrs, type)

    override fun start(listener: (() -> Unit)?) {
        this.listener = listener
        // A null view also passes the != true check, but the safe call then skips play(); an
        // animation that is already running is not restarted.
        if(scannedView?.isPlaying()!=true){
            scannedView?.play()
        }
        if(handView?.isPlaying()!=true){
            handView?.play()
        }
    }

    override fun stop() {
        scannedView?.stop()
        handView?.stop()
        handView?.gone()
    }

    override fun setType(type: Int) {
        cleanType = type
    }

    override fun release(){
        stop()
    }

    override fun setButtonText(text: String) {
        // The label read in initView acts as a prefix, so the text is appended to it. With label
        // "Clean " and text "12 MB", the button shows "Clean 12 MB".
        button?.text = buttonText + text
    }

    fun initView(cleanType: Int) {
        // The layout is inflated into this view, so the lookups below search this view's children.
        View.inflate(context, StyleHelper.getLayoutRes(cleanType), this)
        scannedView = findViewById(R.id.pag_scanned)
        handView = findViewById(R.id.pag_view_hand)
        recyclerView = findViewById(R.id.recycler_view)
        descText = findViewById(R.id.tv_scanned_desc)
        button = findViewById(R.id.scanned_button)
        val adLayout = findViewById<LinearLayout>(R.id.ad_container)
        // Kept so that setButtonText can append to it later.
        buttonText = StyleHelper.getLabel(cleanType)

        // 上报展示事件
        JSONObject().apply {
            put(StringDecoder.decode("",""), StringDecoder.decode("",""))
        }.also {
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("",""), it)
        }

        descText?.text = StyleHelper.buildMessage(cleanType)
        val items = StyleHelper.buildItems(cleanType)

        recyclerView?.apply {
            // A LinearLayoutManager is vertical by default, so each item gets its own row.
            layoutManager = LinearLayoutManager(context)
            adapter = CommonCleanStyle18ScannedAdapter().apply {
                setItems(items)
            }
        }
        button?.apply {
            shapeDrawableBuilder.apply {
                // Only the first two colors are used, on the button's shape drawable, so the array
                // must hold at least two entries.
                val pairColors = StyleHelper.getPairColors(cleanType)
                oοO00(pairColors[0], pairColors[1])
                O0Oοο()
            }
            this.setTextColor(StyleHelper.getAccentColor(cleanType))
            this.text = buttonText
        }
        scannedView?.apply {
            // Both animations are loaded here, but they only begin playing in start().
            setComposition(PAGFile.Load(context.assets, StyleHelper.getSubtitle(cleanType)))
            repeatCount = -1
        }
        handView?.apply {
            setComposition(PAGFile.Load(context.assets, StringDecoder.decode("","")))
            repeatCount = -1
        }
        setOnclickNoRepeat(button) {
            // Only clicks on the button reach the listener, which is whichever one the latest
            // start() stored.
            if (it == button) {
                listener?.invoke()
            }
        }
    }
}
