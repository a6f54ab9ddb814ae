// Stand-in for PictureSelector's PreviewVideoHolder: a preview page that shows a video's cover and plays
// the video when tapped.
package com.luck.picture.lib.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia

open class PreviewVideoHolder(itemView: FrameLayout) : RecyclerView.ViewHolder(itemView) {
    private val cover = ImageView(itemView.context)
    private val video = VideoView(itemView.context)

    init {
        itemView.addView(video, FrameLayout.LayoutParams(-1, -1, Gravity.CENTER))
        itemView.addView(cover, FrameLayout.LayoutParams(-1, -1))
        cover.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    open fun bind(media: LocalMedia, engine: ImageEngine?) {
        cover.visibility = View.VISIBLE
        engine?.loadImage(itemView.context, media.path, cover)
        itemView.setOnClickListener {
            cover.visibility = View.GONE
            video.setVideoPath(media.absolutePath ?: media.path)
            video.start()
        }
    }

    companion object {
        fun create(parent: ViewGroup, holder: Class<out PreviewVideoHolder>): PreviewVideoHolder =
            holder.getConstructor(FrameLayout::class.java).newInstance(
                FrameLayout(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }
            )
    }
}
