/*
 * Supplies image loading to the picture selector library through its ImageEngine interface, with
 * every request handed to Glide. One shared instance is kept in SingletonHolder and reached
 * through the companion or createEngine. The plain, album-cover and list loaders differ only in
 * target size, cropping, corner rounding and error drawable. The unsized loadImage,
 * loadAlbumCover, loadListImage, pauseRequests and resumeRequests first pass the context to
 * ActivityCompatHelper.assertValidRequest and return without touching Glide when it fails.
 */
package com.peltenia.ptphoto.utils.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.helper.ActivityCompatHelper
import com.tjym.cmsrbfq.R

class PictureImageLoader : ImageEngine {

    companion object {
        fun getInstance() = SingletonHolder.getInstance()
        /**
         * JvmName keeps this property's getter from clashing with the companion's getInstance
         * function on the JVM, so Java sees both instance() and getInstance(), which return the
         * same object.
         */
        @get:JvmName("instance")
        val instance get() = getInstance()
    }

    /**
     * Returns the receiver itself rather than building a new engine.
     */
    fun createEngine(): ImageEngine = this

    object SingletonHolder {
        /**
         * Created once when SingletonHolder is first used; every getInstance call returns this one
         * object.
         */
        private val loader = PictureImageLoader()

        fun getInstance() = loader
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    override fun loadImage(context: Context, url: String?, width: Int, height: Int, imageView: ImageView) {
        // Glide decodes at width by height pixels instead of the target view's own measured size.
        Glide.with(context)
            .load(url)
            .override(width, height)
            .into(imageView)
    }

    /**
     * 加载相册目录能的图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 图片承载控件
     */
    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .override(180, 180)
            .transform(CenterCrop(), RoundedCorners(8))
            .error(R.drawable.ps_ic_placeholder)
            .into(imageView)
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 图片承载控件
     */
    override fun loadListImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .override(300, 300)
            .centerCrop()
            .error(R.drawable.ps_ic_placeholder)
            .into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Pauses the Glide requests tied to this context until resumeRequests is called with it.
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).resumeRequests()
    }
}
