// Stand-in for hjq Shape's ShapeImageView: a plain AppCompatImageView whose background shape and colour ShapeDrawableBuilder sets.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.hjq.shape.builder.ShapeDrawableBuilder

class ShapeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
