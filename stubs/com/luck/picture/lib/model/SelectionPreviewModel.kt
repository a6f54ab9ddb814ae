// Stand-in for PictureSelector's preview: a full-screen pager over the given media, opened at one item.
package com.luck.picture.lib.model

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.lib.adapter.PreviewVideoHolder
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia

class SelectionPreviewModel(private val context: Context) {
    private var engine: ImageEngine? = null
    private var videoHolder: Class<out PreviewVideoHolder> = PreviewVideoHolder::class.java

    fun setImageEngine(engine: ImageEngine?) = apply { this.engine = engine }

    /**
     * Ignored in this stub, so the preview never shows a delete button, unlike PictureSelector,
     * where true adds one.
     */
    fun isDisplayDelete(display: Boolean) = this

    /**
     * Ignored in this stub, so a long press does nothing, whereas PictureSelector offers to save
     * the item when this is on.
     */
    fun isLongPressDownload(enable: Boolean) = this

    internal fun registry(holder: Class<out PreviewVideoHolder>) = apply { videoHolder = holder }

    /** Shows [list] full screen, starting at [position]. */
    fun forPreview(position: Int, list: List<LocalMedia>) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val pager = ViewPager2(context)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = list.size
            override fun getItemViewType(position: Int) = if (list[position].mimeType?.startsWith("video") == true) 1 else 0
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                if (viewType == 1) PreviewVideoHolder.create(parent, videoHolder)
                else object : RecyclerView.ViewHolder(ImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                if (holder is PreviewVideoHolder) holder.bind(list[position], engine)
                else engine?.loadImage(context, list[position].path, holder.itemView as ImageView)
            }
        }
        pager.setBackgroundColor(Color.BLACK)
        dialog.setContentView(pager, FrameLayout.LayoutParams(-1, -1))
        pager.setCurrentItem(position.coerceIn(0, (list.size - 1).coerceAtLeast(0)), false)
        dialog.show()
    }
}
