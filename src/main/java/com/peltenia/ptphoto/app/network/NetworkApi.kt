/*
 * Sets up the app's single Retrofit and OkHttp configuration on top of BaseNetworkApi: a 10 MB
 * disk cache, persistent cookies, a fixed interceptor chain and a Gson converter. OkHttp runs
 * application interceptors in the order they are added for requests and in reverse for responses.
 * So SignInterceptor sees the query before NativeCodecInterceptor encrypts it, and the
 * interceptors added before the codec see decoded bodies.
 */
package com.peltenia.ptphoto.app.network

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.peltenia.ptphoto.StringDecoder
import com.blankj.utilcode.util.GsonUtils
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import me.hgj.jetpackmvvm.network.interceptor.CacheInterceptor
import me.hgj.jetpackmvvm.network.interceptor.logging.LogInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 项目接口服务层-网络请求
 *
 */
class NetworkApi : BaseNetworkApi() {

    companion object {
        /**
         * Created on first access; SYNCHRONIZED makes concurrent first calls share one instance.
         */
        val INSTANCE: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi() }
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // A connection may take up to 10 seconds, while a single read or write may stall for at
        // most 5.
        builder.cache(
            Cache(
                File(appContext.cacheDir, StringDecoder.decode("", "")),
                10 * 1024 * 1024
            )
        ) //设置缓存 10M
            .cookieJar(cookieJar)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(CacheInterceptor())
            .addInterceptor(TokenOutInterceptor())
            .addInterceptor(SignInterceptor())
            .addInterceptor(NativeCodecInterceptor())
            .addInterceptor(LogInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5,TimeUnit.SECONDS)
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
        return builder
    }


    /**
     * Cookies are held in memory by SetCookieCache and saved through SharedPrefsCookiePersistor,
     * so they outlive an app restart.
     */
    val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(appContext))
    }
}
