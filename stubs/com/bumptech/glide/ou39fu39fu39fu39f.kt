// Stand-in for Glide's entry point under its obfuscated name, over the real Glide 4.12.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap

object ou39fu39fu39fu39f {
    /** with(context) */
    @JvmStatic fun οOοΟ0(context: Context) = Manager(Glide.with(context))

    /** RequestManager under its obfuscated member names. */
    class Manager(private val manager: RequestManager) {
        /** asBitmap */
        fun oΟοOΟ(): O0Ou3bfu3bf_2<Bitmap> = O0Ou3bfu3bf_2(manager.asBitmap())
    }
}
