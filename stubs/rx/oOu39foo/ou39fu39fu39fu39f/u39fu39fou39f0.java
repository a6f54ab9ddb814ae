package rx.oOu39foo.ou39fu39fu39fu39f;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Stand-in for the obfuscated name the ad library calls for RxAndroid 1's AndroidSchedulers:
 * oΟΟΟΟ is mainThread(), a scheduler that posts to the main looper.
 */
public final class u39fu39fou39f0 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private u39fu39fou39f0() {
    }

    public static Scheduler oΟΟΟΟ() {
        return Schedulers.from(MAIN::post);
    }
}
