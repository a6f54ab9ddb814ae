// Stand-in for hjq Shape's ShapeEditText: a plain AppCompatEditText whose background shape and colour ShapeDrawableBuilder sets.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.hjq.shape.builder.ShapeDrawableBuilder
import com.hjq.shape.builder.TextColorBuilder

class ShapeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
    val textColorBuilder = TextColorBuilder(this)
}
