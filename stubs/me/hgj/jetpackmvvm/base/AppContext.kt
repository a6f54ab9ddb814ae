// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): the application context as a call.
package me.hgj.jetpackmvvm.base

import android.app.Application

fun getAppContext(): Application = appContext
