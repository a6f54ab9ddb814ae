/*
 * Draws a dashed line, horizontal or vertical, by repeating one short segment along the measured
 * length. The constructor reads gap, stroke width, dash length, color and orientation from XML
 * into a shared Paint, onMeasure makes the view exactly one stroke thick across the line, and
 * onDraw picks the vertical or horizontal loop by orientation.
 */
package com.peltenia.ptphoto.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.peltenia.ptphoto.StringDecoder;

public class DashView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float gap;                        //虚线间隙
    private float strokeWidth;                //线宽
    private float dashLength;                //虚线长度
    private int color;                        //虚线颜色
    private int orientation;                //虚线布局
    private int width, height;                //布局的宽高

    static {
        StringDecoder.decode("", "");
    }

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet set) {
        super(context, set);
        TypedArray typedArray = context.obtainStyledAttributes(set, com.peltenia.ptphoto.R.styleable.DashView);
        // Gap, stroke width and dash length are pixel dimensions with defaults of 100, 10 and 100.
        gap = typedArray.getDimension(1, (float) 100.0);
        strokeWidth = typedArray.getDimension(3, (float) 10.0);
        dashLength = typedArray.getDimension(4, (float) 100.0);
        color = typedArray.getColor(2, 0x9E9E9E);
        // 0 means horizontal and 1 vertical.
        orientation = typedArray.getInteger(0, 0);
        //设置画笔的颜色
        paint.setColor(color);
        //设置画笔粗细
        paint.setStrokeWidth(strokeWidth);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation == 1) {
            drawVertical(canvas);
        } else {
            drawHorizontal(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取这个布局的宽高
        width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // The usable length is the spec size minus padding, for example a spec width of 300 with
        // 10 padding on each side gives width 280.
        height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        //如果虚线为水平的
        if (orientation == 0) {
            //设置测量大小
            setMeasuredDimension(width, (int) strokeWidth);
        } else {
            setMeasuredDimension((int) strokeWidth, height);
        }
    }

    /**
     * 绘制竖的虚线
     *
     * @param canvas
     */
    public void drawVertical(Canvas canvas) {
        // save and restore undo the translations below, so later drawing on this canvas is not
        // shifted.
        canvas.save();
        //画布移动到虚线开始点
        float[] arrays = new float[]{0, 0, 0, dashLength};
        //移动到显示虚线的位置
        canvas.translate(strokeWidth / 2, 0);
        float length = 0;
        // Dashes are drawn while the distance so far fits the height; with height 280, dash 100
        // and gap 100, dashes start at 0 and 200, then 400 ends the loop, and the last dash runs
        // past the height.
        while (length <= height) {
            canvas.drawLines(arrays, paint);
            //translate是移动画布，需要使用累加来计算移动位置，
            canvas.translate(0, dashLength + gap);
            length += dashLength + gap;
        }
        canvas.restore();
    }

    /**
     * 绘制横向的虚线
     *
     * @param canvas
     */
    public void drawHorizontal(Canvas canvas) {
        canvas.save();
        float[] arrays = new float[]{0, 0, dashLength, 0};
        //移动到显示虚线的位置
        canvas.translate(0, strokeWidth / 2);
        float length = 0;
        // A width of 0 still draws one dash, since 0 is not greater than 0.
        while (length <= width) {
            canvas.drawLines(arrays, paint);
            //translate是移动画布，需要使用累加来计算移动位置，
            canvas.translate(dashLength + gap, 0);
            length += dashLength + gap;
        }
        canvas.restore();
    }
}
