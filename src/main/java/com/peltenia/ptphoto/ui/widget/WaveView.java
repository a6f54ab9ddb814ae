/*
 * Animates one expanding, fading circle at a time from the centre. onDraw grows the radius and
 * requests the next frame itself, until the view is stopped or the set number of rings is done.
 */
package com.peltenia.ptphoto.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ripple: circles spread out from the centre and fade, one after another.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int diffuseSpeed = 6;     //每帧扩散的像素
    private int repeatCount;          //波纹个数，0 表示不停
    private int done;
    private float radius;
    private boolean running;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setDiffuseSpeed(int speed) {
        diffuseSpeed = speed;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void start() {
        running = true;
        done = 0;
        radius = 0;
        invalidate();
    }

    public void stop() {
        running = false;
        radius = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        float max = Math.max(getWidth(), getHeight()) / 2f;
        // Until the view has a size, frames keep being requested without drawing.
        if (max <= 0) {
            postInvalidateOnAnimation();
            return;
        }
        // Alpha falls linearly with the radius: with max 200, radius 100 gives 127.
        paint.setAlpha((int) (255 * (1 - radius / max)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        radius += diffuseSpeed;
        // With max 200 and speed 6, a ring is drawn 34 times, at radius 0 to 198, before
        // restarting.
        if (radius >= max) {
            radius = 0;
            done++;
            // A repeatCount of 0 never stops; 2 stops after the second ring.
            if (repeatCount > 0 && done >= repeatCount) {
                running = false;
                return;
            }
        }
        postInvalidateOnAnimation();
    }
}
