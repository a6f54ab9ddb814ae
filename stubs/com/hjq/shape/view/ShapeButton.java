// Stand-in for hjq Shape's ShapeButton: a plain AppCompatButton whose background shape and colour ShapeDrawableBuilder sets.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;

public class ShapeButton extends AppCompatButton {
    private final ShapeDrawableBuilder shapeDrawableBuilder = new ShapeDrawableBuilder(this);
    private final TextColorBuilder textColorBuilder = new TextColorBuilder(this);

    public ShapeButton(Context context) {
        this(context, null);
    }

    /**
     * Ignores the shape attributes in attrs, which hjq Shape's view reads to paint itself.
     */
    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }

    public TextColorBuilder getTextColorBuilder() {
        return textColorBuilder;
    }
}
