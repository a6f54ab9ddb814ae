package com.peltenia.ptphoto.testing

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.tjym.cmsrbfq.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A plain screen holding one page, as the main screen's pager or the navigation host would. */
class FragmentHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    companion object {
        /** Shows [fragment] in a new host and returns it. */
        fun <F : Fragment> show(fragment: F): F {
            val host = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            return fragment
        }

        /** Runs the main looper (the server answers on other threads) until [done] or about ten seconds. */
        fun idleUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (done()) return
                Thread.sleep(25)
            }
        }
    }
}
