// Stand-in for Glide's RequestBuilder under its obfuscated class and member names, over the real one.
package com.bumptech.glide

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target

class O0Ou3bfu3bf_2<T>(private var builder: RequestBuilder<T>) {
    /** load */
    fun οΟoΟο(model: Any?) = apply { builder = builder.load(model) }
    /** diskCacheStrategy */
    fun OοOΟO(strategy: DiskCacheStrategy) = apply { builder = builder.diskCacheStrategy(strategy) }
    /** override */
    fun oΟο0O(width: Int, height: Int) = apply { builder = builder.override(width, height) }
    /** dontAnimate */
    fun OO0oO() = apply { builder = builder.dontAnimate() }
    /** placeholder */
    fun ΟoΟΟo(resourceId: Int) = apply { builder = builder.placeholder(resourceId) }
    /** error */
    fun οοOο0(resourceId: Int) = apply { builder = builder.error(resourceId) }
    /** transform */
    fun OoΟΟo(transformation: Transformation<Bitmap>) = apply { builder = builder.transform(transformation) }
    /** into(imageView) */
    fun οoΟΟ0(view: ImageView) = builder.into(view)
    /** into(target) */
    fun <Y : Target<T>> o0ΟoO(target: Y): Y = builder.into(target)
}
