// Stand-in for RxAndroid 1's AndroidSchedulers under its obfuscated class and member names: a
// scheduler that runs its work on the main looper.
package rx.oOu39foo.ou39fu39fu39fu39f

import android.os.Handler
import android.os.Looper
import rx.Scheduler
import rx.schedulers.Schedulers

object u39fu39fou39f0 {
    private val mainThread: Scheduler by lazy {
        val handler = Handler(Looper.getMainLooper())
        Schedulers.from { handler.post(it) }
    }

    /** mainThread */
    @JvmStatic fun oΟΟΟΟ(): Scheduler = mainThread
}
