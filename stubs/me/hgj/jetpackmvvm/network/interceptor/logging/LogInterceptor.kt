// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): logs each call.
package me.hgj.jetpackmvvm.network.interceptor.logging

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Logs no headers or bodies, which JetpackMvvm's LogInterceptor prints.
        Log.d("LogInterceptor", "${request.method} ${request.url} -> ${response.code} " +
                "in ${(System.nanoTime() - start) / 1_000_000} ms")
        return response
    }
}
