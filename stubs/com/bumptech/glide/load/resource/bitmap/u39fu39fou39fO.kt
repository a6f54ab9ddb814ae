// Stand-in for Glide's RoundedCorners under its obfuscated name: rounds a bitmap's corners.
package com.bumptech.glide.load.resource.bitmap

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.nio.ByteBuffer
import java.security.MessageDigest

class u39fu39fou39fO(private val roundingRadius: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, roundingRadius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(javaClass.name.toByteArray())
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array())
    }

    override fun equals(other: Any?) = other is u39fu39fou39fO && other.roundingRadius == roundingRadius

    override fun hashCode() = javaClass.name.hashCode() * 31 + roundingRadius
}
