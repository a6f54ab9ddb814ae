package com.peltenia.ptphoto.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Glide loads for covers (rounded corners, in px) and heads (circles). */
object ImageLoader {
    fun loadRoundedImage(context: Context?, url: Any?, imageView: ImageView, radius: Int) {
        val request = Glide.with(context ?: imageView.context).load(url)
        if (radius > 0) request.transform(CenterCrop(), RoundedCorners(radius)).into(imageView)
        else request.centerCrop().into(imageView)
    }

    fun loadImage(context: Context?, url: Any?, imageView: ImageView, radius: Int) =
        loadRoundedImage(context, url, imageView, radius)

    /** A circle needs no corner radius: [radius] is taken and not used. */
    fun loadCircleHead(context: Context?, url: Any?, imageView: ImageView, width: Int, height: Int, radius: Int) {
        Glide.with(context ?: imageView.context).load(url).override(width, height).transform(CircleCrop()).into(imageView)
    }

    /** A circle needs no corner radius: [radius] is taken and not used. */
    fun loadCircleResource(context: Context?, resId: Int, imageView: ImageView, radius: Int) {
        Glide.with(context ?: imageView.context).load(resId).transform(CircleCrop()).into(imageView)
    }
}

/** Other names the callers use for [ImageLoader]. */
typealias ImageUtils = ImageLoader
typealias ImageLoadUtils = ImageLoader
