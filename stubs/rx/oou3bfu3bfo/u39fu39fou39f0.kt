// Stand-in for RxJava 1's Schedulers under its obfuscated class and member names, over the real RxJava 1.3.
package rx.oou3bfu3bfo

import rx.Scheduler
import rx.schedulers.Schedulers

object u39fu39fou39f0 {
    /** io */
    @JvmStatic fun oΟΟΟΟ(): Scheduler = Schedulers.io()
}
