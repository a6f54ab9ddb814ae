package rx.oou3bfu3bfo;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Stand-in for the obfuscated name the ad library calls for RxJava 1's Schedulers: oΟΟΟΟ is io().
 */
public final class u39fu39fou39f0 {
    private u39fu39fou39f0() {
    }

    public static Scheduler oΟΟΟΟ() {
        return Schedulers.io();
    }
}
