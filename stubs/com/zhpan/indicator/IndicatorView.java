// Stand-in for the zhpan IndicatorView: a row of dots (or rounded bars), one per banner page, the current
// one in the checked colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private int pageSize;
    private int current;
    private int style;
    public int normalColor = Color.argb(128, 255, 255, 255);
    public int checkedColor = Color.WHITE;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The indicator's shape: 0 dots, otherwise rounded bars. */
    public void ΟOOoο(int style) {
        this.style = style;
        invalidate();
    }

    public void setColors(int normal, int checked) {
        normalColor = normal;
        checkedColor = checked;
        invalidate();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    /**
     * Sizes are fixed in this stub: 6 dp dots or 12 dp bars, 6 dp high with a 6 dp gap. The
     * library's indicator lets the slider's width, height and gap be set.
     */
    private float itemWidth() {
        return (style == 0 ? 6 : 12) * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float gap = 6 * density;
        int width = pageSize <= 1 ? 0 : (int) (pageSize * itemWidth() + (pageSize - 1) * gap);
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), (int) (6 * density) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) return;
        float gap = 6 * density;
        float height = 6 * density;
        for (int i = 0; i < pageSize; i++) {
            float left = getPaddingLeft() + i * (itemWidth() + gap);
            paint.setColor(i == current ? checkedColor : normalColor);
            RectF rect = new RectF(left, getPaddingTop(), left + itemWidth(), getPaddingTop() + height);
            canvas.drawRoundRect(rect, height / 2, height / 2, paint);
        }
    }
}
