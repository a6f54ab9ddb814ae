// Stand-in for Glide's DiskCacheStrategy constants under their obfuscated names.
package com.bumptech.glide.load.engine

object u3bfOu3bfu3bfO_2 {
    /** ALL */
    @JvmField val oΟοOΟ: DiskCacheStrategy = DiskCacheStrategy.ALL
}
