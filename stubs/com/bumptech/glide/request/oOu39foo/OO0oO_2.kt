// Stand-in for Glide's CustomTarget under its obfuscated class and member names: a target that
// hands the loaded resource, or the failure, to its subclass. No transition is handed on.
package com.bumptech.glide.request.oOu39foo

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.Oou3bfOO.ou3bfu39foO
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

abstract class OO0oO_2<T : Any> : CustomTarget<T>() {
    /** onResourceReady */
    abstract fun οOοοO(resource: T, transition: ou3bfu39foO<in T>?)

    /** onLoadFailed */
    open fun ΟΟoΟ0(errorDrawable: Drawable?) {}

    override fun onResourceReady(resource: T, transition: Transition<in T>?) = οOοοO(resource, null)

    override fun onLoadFailed(errorDrawable: Drawable?) = ΟΟoΟ0(errorDrawable)

    override fun onLoadCleared(placeholder: Drawable?) {}
}
