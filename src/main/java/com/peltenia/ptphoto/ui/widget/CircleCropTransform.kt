package com.peltenia.ptphoto.ui.widget

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** Glide transformation that crops a picture to a circle (avatars). */
class CircleCropTransform : CircleCrop()
