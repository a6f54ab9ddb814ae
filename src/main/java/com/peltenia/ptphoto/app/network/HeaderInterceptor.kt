/*
 * Adds three headers to each outgoing request before handing it on: two fixed name/value pairs
 * from StringDecoder and a third whose value is FlagStore.isEnabled() written as "true" or
 * "false".
 */
package com.peltenia.ptphoto.app.network

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.FlagStore
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder();
        requestBuilder.addHeaderIfNamed(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ).build()
        requestBuilder.addHeaderIfNamed(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ).build()
        requestBuilder.addHeaderIfNamed(
            StringDecoder.decode("", ""),
            FlagStore.isEnabled().toString()
        ).build()
        // The request passed on is built from the single shared builder, so it carries every
        // header added above.
        return chain.proceed(requestBuilder.build());
    }


}

// The header names are hidden (empty here) and OkHttp refuses an empty name: such a header is left out.
private fun okhttp3.Request.Builder.addHeaderIfNamed(name: String, value: String) =
    if (name.isEmpty()) this else addHeader(name, value)
