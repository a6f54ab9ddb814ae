// Stand-in for Glide's Transition under its obfuscated name.
package com.bumptech.glide.request.Oou3bfOO

import com.bumptech.glide.request.transition.Transition

interface ou3bfu39foO<R> : Transition<R>
