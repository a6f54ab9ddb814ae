// Stand-in for PictureSelector's gallery: a full-screen grid of the device's images or videos (from
// MediaStore, page by page) where the user picks items and confirms; the chosen LocalMedia go to the
// result callback. Also builds the plain MediaLoader the app pages with itself.
package com.luck.picture.lib.model

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.adapter.PreviewVideoHolder
import com.luck.picture.lib.config.MediaType
import com.luck.picture.lib.config.SelectionMode
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.interfaces.OnSelectFilterListener
import com.luck.picture.lib.loader.MediaLoader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SelectionMainModel(private val context: Context, private val type: MediaType) {
    private var spanCount = 4
    private var maxSelectNum = Int.MAX_VALUE
    private var pageSize = 60
    private var engine: ImageEngine? = null
    private var filter: OnSelectFilterListener? = null
    private var videoHolder: Class<out PreviewVideoHolder> = PreviewVideoHolder::class.java
    private val excluded = HashSet<String>()
    private var maskWhenFull = false
    private var previewImage = false
    private var previewVideo = false

    fun setImageSpanCount(count: Int) = apply { spanCount = count.coerceAtLeast(1) }
    fun setMaxSelectNum(num: Int) = apply { maxSelectNum = num }
    fun setPageSize(size: Int) = apply { pageSize = size.coerceAtLeast(1) }
    fun setImageEngine(engine: ImageEngine?) = apply { this.engine = engine }
    fun setOnSelectFilterListener(listener: OnSelectFilterListener?) = apply { filter = listener }
    fun registry(holder: Class<out PreviewVideoHolder>) = apply { videoHolder = holder }
    /**
     * The mode is ignored in this stub, so the number of items picked is bounded only by
     * setMaxSelectNum, unlike PictureSelector, where SelectionMode.SINGLE allows just one item.
     */
    fun setSelectionMode(mode: SelectionMode) = this
    fun isGif(show: Boolean) = mime(show, "image/gif")
    fun isWebp(show: Boolean) = mime(show, "image/webp")
    fun isBmp(show: Boolean) = mime(show, "image/bmp")
    fun isHeic(show: Boolean) = mime(show, "image/heic")
    fun isMaxSelectEnabledMask(mask: Boolean) = apply { maskWhenFull = mask }
    fun isPreviewImage(preview: Boolean) = apply { previewImage = preview }
    fun isPreviewVideo(preview: Boolean) = apply { previewVideo = preview }
    /**
     * This option and those down to isVideoPauseResumePlay are ignored in this stub. For example,
     * isDisplayCamera never adds a camera cell to the grid, as PictureSelector does when it is
     * true.
     */
    fun isPreviewZoomEffect(zoom: Boolean, fullScreen: Boolean) = this
    fun isDisplayTimeAxis(display: Boolean) = this
    fun isOriginalControl(original: Boolean) = this
    fun isAutoPlay(autoPlay: Boolean) = this
    fun isDisplayCamera(display: Boolean) = this
    fun isLoopAutoVideoPlay(loop: Boolean) = this
    fun isVideoPauseResumePlay(pauseResume: Boolean) = this

    private fun mime(show: Boolean, mime: String) = apply { if (show) excluded.remove(mime) else excluded.add(mime) }

    fun buildMediaLoader() = MediaLoader(context, type, excluded)

    /** Opens the gallery; the confirmed choice goes to [callback]. */
    fun forResult(callback: OnResultCallbackListener) {
        val loader = buildMediaLoader()
        val scope = MainScope()
        val items = ArrayList<LocalMedia>()
        val selected = ArrayList<LocalMedia>()
        var page = 0
        var more = true
        val dialog = Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        val cancel = barText(android.R.string.cancel)
        val done = barText(android.R.string.ok)
        val bar = LinearLayout(context).apply { setBackgroundColor(Color.DKGRAY) }
        bar.addView(cancel)
        bar.addView(View(context), LinearLayout.LayoutParams(0, 1, 1f))
        bar.addView(done)
        val grid = RecyclerView(context).apply { layoutManager = GridLayoutManager(context, spanCount) }
        val ad = FrameLayout(context)
        root.addView(bar, LinearLayout.LayoutParams(-1, -2))
        root.addView(grid, LinearLayout.LayoutParams(-1, 0, 1f))
        root.addView(ad, LinearLayout.LayoutParams(-1, -2))

        fun refresh() {
            done.text = context.getString(android.R.string.ok) + " (" + selected.size + ")"
            grid.adapter?.notifyDataSetChanged()
        }

        fun loadNext() {
            if (!more) return
            more = false
            scope.launch {
                val next = loader.loadMediaMore(-1, ++page, pageSize)
                items.addAll(next)
                more = next.size == pageSize
                refresh()
            }
        }

        grid.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val cell = object : FrameLayout(context) {
                    override fun onMeasure(widthSpec: Int, heightSpec: Int) = super.onMeasure(widthSpec, widthSpec)
                }
                cell.setPadding(2, 2, 2, 2)
                cell.addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }, FrameLayout.LayoutParams(-1, -1))
                cell.addView(TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.WHITE) },
                    FrameLayout.LayoutParams(56, 56, Gravity.END or Gravity.TOP))
                return object : RecyclerView.ViewHolder(cell) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val media = items[position]
                val cell = holder.itemView as FrameLayout
                engine?.loadListImage(context, media.path, cell.getChildAt(0) as ImageView)
                val index = selected.indexOf(media)
                (cell.getChildAt(1) as TextView).apply {
                    text = if (index >= 0) (index + 1).toString() else ""
                    setBackgroundColor(if (index >= 0) Color.rgb(33, 150, 243) else Color.argb(96, 0, 0, 0))
                }
                cell.alpha = if (maskWhenFull && index < 0 && selected.size >= maxSelectNum) 0.4f else 1f
                cell.setOnClickListener {
                    when {
                        selected.remove(media) -> Unit
                        filter?.onSelectFilter(context, media) == true -> return@setOnClickListener
                        selected.size < maxSelectNum -> selected.add(media)
                    }
                    refresh()
                }
                // In this stub a long press opens the preview and a tap only toggles the pick. In
                // PictureSelector, a tap on the cell opens the preview when preview is enabled.
                cell.setOnLongClickListener {
                    val video = media.mimeType?.startsWith("video") == true
                    if (if (video) previewVideo else previewImage) {
                        SelectionPreviewModel(context).setImageEngine(engine).registry(videoHolder).forPreview(position, items)
                    }
                    true
                }
            }
        }
        grid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) loadNext()
            }
        })
        cancel.setOnClickListener { dialog.cancel() }
        done.setOnClickListener {
            dialog.dismiss()
            callback.onResult(ArrayList(selected))
        }
        dialog.setOnCancelListener { callback.onCancel() }
        dialog.setOnDismissListener { scope.cancel() }
        dialog.setContentView(root)
        dialog.show()
        callback.onAdvertisingCallback(ad)
        loadNext()
    }

    private fun barText(text: Int) = TextView(context).apply {
        setText(text)
        setTextColor(Color.WHITE)
        textSize = 16f
        setPadding(32, 24, 32, 24)
    }
}
