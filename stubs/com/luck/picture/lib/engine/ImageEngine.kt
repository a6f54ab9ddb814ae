// Stand-in for PictureSelector's ImageEngine: the image loader the app hands to the gallery and preview.
package com.luck.picture.lib.engine

import android.content.Context
import android.widget.ImageView

interface ImageEngine {
    fun loadImage(context: Context, url: String?, imageView: ImageView)
    fun loadImage(context: Context, url: String?, width: Int, height: Int, imageView: ImageView)
    fun loadAlbumCover(context: Context, url: String?, imageView: ImageView)
    fun loadListImage(context: Context, url: String?, imageView: ImageView)
    fun pauseRequests(context: Context)
    fun resumeRequests(context: Context)
}
