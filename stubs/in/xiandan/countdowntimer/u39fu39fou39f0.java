// Stand-in for the xiandan CountDownTimerSupport, under the obfuscated name the app's build uses: counts
// down on the main thread, calling back each interval and at the end; it can pause, resume, stop and reset.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class u39fu39fou39f0 {
    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ou39fu39fu39fu39f listener;
    private long remaining;
    private long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining = endTime - SystemClock.elapsedRealtime();
            if (remaining <= 0) {
                running = false;
                remaining = 0;
                if (listener != null) listener.onFinish();
                return;
            }
            if (listener != null) listener.ΟΟoΟ0(remaining);
            if (running) handler.postDelayed(this, Math.min(interval, remaining));
        }
    };

    public u39fu39fou39f0(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
        this.remaining = millisInFuture;
    }

    /** Sets the listener. */
    public void ooοοo(ou39fu39fu39fu39f listener) {
        this.listener = listener;
    }

    /** Starts counting from the full time. */
    public void οο0Oo() {
        remaining = millisInFuture;
        run();
    }

    /** Pauses, keeping the time left. */
    public void ΟoΟΟo() {
        if (!running) return;
        running = false;
        handler.removeCallbacks(tick);
        remaining = Math.max(0, endTime - SystemClock.elapsedRealtime());
    }

    /** Goes on from where it was paused. */
    public void oOΟoo() {
        if (!running && remaining > 0 && remaining < millisInFuture) run();
    }

    /** Stops for good and tells the listener. */
    public void oοΟoO() {
        boolean wasActive = running || (remaining > 0 && remaining < millisInFuture);
        o0OOΟ();
        if (wasActive && listener != null) listener.onCancel();
    }

    /** Stops without a callback and goes back to the full time. */
    public void o0OOΟ() {
        running = false;
        handler.removeCallbacks(tick);
        remaining = millisInFuture;
    }

    private void run() {
        handler.removeCallbacks(tick);
        running = true;
        endTime = SystemClock.elapsedRealtime() + remaining;
        handler.post(tick);
    }
}
