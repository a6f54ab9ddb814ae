// Stand-in for Glide's RequestBuilder under its obfuscated class and member names, over the real one.
package com.bumptech.glide

import com.bumptech.glide.request.target.Target

class O0Ou3bfu3bf_2<T>(private var builder: RequestBuilder<T>) {
    /** load */
    fun οΟoΟο(model: Any?) = apply { builder = builder.load(model) }
    /** into(target) */
    fun <Y : Target<T>> o0ΟoO(target: Y): Y = builder.into(target)
}
