// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), written from the app's calls: the application context.
package me.hgj.jetpackmvvm.base

import android.app.Application

/** The running application (the process's current one, so it is there before any screen). */
val appContext: Application
    get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
