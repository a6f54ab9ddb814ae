/*
 * Draws a grey full ring with a red arc over it, whose sweep is progress percent of 360 degrees.
 * setProgressNum runs the view's Animation, which sets progress to target times the interpolated
 * time on each frame and redraws. setProgress sets the value directly, and setIsDraw hides or
 * shows both rings.
 */
package com.elvetor.ad.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The splash skip button: a ring that fills from 0 to the given progress over the given time.
 */
public class CircleBarView extends View {
    public Animation anim;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    /**
     * target is a percentage, and 100 fills the ring.
     */
    private float target = 100f;
    private boolean isDraw = true;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // With target 80 and interpolated time 0.5, progress is 40, which sweeps 144
                // degrees.
                progress = target * interpolatedTime;
                invalidate();
            }
        };
    }

    /** Animates the ring up to progressNum over time milliseconds. */
    public void setProgressNum(float progressNum, int time) {
        target = progressNum;
        anim.setDuration(time);
        startAnimation(anim);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setIsDraw(boolean isDraw) {
        this.isDraw = isDraw;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isDraw) {
            return;
        }
        // The oval is inset by the stroke width so the 6-pixel stroke stays inside the view's
        // bounds.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.RED);
        // Starting at -90 puts the arc's start at the top, and it sweeps clockwise from there.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}
