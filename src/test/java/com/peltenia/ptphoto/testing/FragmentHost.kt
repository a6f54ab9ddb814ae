package com.peltenia.ptphoto.testing

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import com.tjym.cmsrbfq.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A plain screen holding one page, as the main screen's pager or the navigation host would. */
class FragmentHost : AppCompatActivity() {
    lateinit var nav: NavHostController

    /** The page shown. */
    fun page(): Fragment = supportFragmentManager.findFragmentById(android.R.id.content)!!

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

        /**
         * Opens [destination] of the app's navigation graph in a new host, as the navigation host
         * would (the graph's own start page, the main screen, is left out), and returns the host.
         */
        fun navigateTo(destination: Int): FragmentHost {
            val host = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
            val nav = NavHostController(host)
            nav.setLifecycleOwner(host)
            nav.setViewModelStore(host.viewModelStore)
            nav.navigatorProvider.addNavigator(FragmentNavigator(host, host.supportFragmentManager, android.R.id.content))
            Navigation.setViewNavController(host.findViewById(android.R.id.content), nav)
            val graph = nav.navInflater.inflate(R.xml.main_navigation)
            graph.startDestination = destination
            nav.graph = graph
            host.nav = nav
            shadowOf(Looper.getMainLooper()).idle()
            return host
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
