// Stand-in for libpag's PAGView (org.libpag), whose native renderer cannot load on the JVM: a
// plain view that draws nothing but runs the composition's timeline, so its progress moves and
// its listeners hear start, update, repeat, end and cancel as the app expects.
package org.libpag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends a plain View, while libpag's PAGView is a TextureView.
 */
public class PAGView extends View {
    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    public interface PAGFlushListener {
        void onFlush(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private final List<PAGFlushListener> flushListeners = new ArrayList<>();
    private PAGFile composition;
    private int repeatCount = 1;
    private double progress;
    private ValueAnimator animator;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGFile getComposition() {
        return composition;
    }

    public void setComposition(PAGFile composition) {
        this.composition = composition;
        progress = 0;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    /** 0 or less repeats for ever. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void addPAGFlushListener(PAGFlushListener listener) {
        flushListeners.add(listener);
    }

    public boolean isPlaying() {
        return animator != null && animator.isRunning();
    }

    public void play() {
        if (isPlaying()) return;
        if (progress >= 1) progress = 0;
        long durationMs = (composition == null ? PAGFile.DURATION_US : composition.duration()) / 1000;
        ValueAnimator a = ValueAnimator.ofFloat((float) progress, 1f);
        a.setDuration((long) (durationMs * (1 - progress)));
        a.setRepeatCount(repeatCount <= 0 ? ValueAnimator.INFINITE : repeatCount - 1);
        a.addUpdateListener(va -> {
            progress = (float) va.getAnimatedValue();
            for (PAGFlushListener l : new ArrayList<>(flushListeners)) l.onFlush(this);
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(this);
        });
        a.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(PAGView.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                progress = 0;
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(PAGView.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(PAGView.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(PAGView.this);
            }
        });
        animator = a;
        a.start();
    }

    public void stop() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
        }
    }
}
