package com.peltenia.ptphoto.app.network

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.FlagStore
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder();
        requestBuilder.addHeader(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ).build()
        requestBuilder.addHeader(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        ).build()
        requestBuilder.addHeader(
            StringDecoder.decode("", ""),
            FlagStore.isEnabled().toString()
        ).build()
        return chain.proceed(requestBuilder.build());
    }


}
