// Stand-in for hjq Shape's ShapeLinearLayout: a plain LinearLayout whose background shape and colour ShapeDrawableBuilder sets.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.hjq.shape.builder.ShapeDrawableBuilder

class ShapeLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
