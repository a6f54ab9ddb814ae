// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): builds the Retrofit services.
package me.hgj.jetpackmvvm.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseNetworkApi {

    /**
     * The service [serviceClass] on [baseUrl]. A blank [baseUrl] (the code's hidden address) is
     * taken, at each call, from the system property `app.server.url`, which points it at a server on
     * this machine (the code builds its service once, maybe before the setting is made).
     */
    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        val client = if (baseUrl.isNotBlank()) okHttpClient else okHttpClient.newBuilder().addInterceptor { chain ->
            val server = System.getProperty(SERVER_URL_PROPERTY, "http://localhost/").toHttpUrl()
            val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        val builder = Retrofit.Builder().baseUrl(baseUrl.ifBlank { "http://localhost/" }).client(client)
        return setRetrofitBuilder(builder).build().create(serviceClass)
    }

    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder

    private val okHttpClient: OkHttpClient
        get() = setHttpClientBuilder(OkHttpClient.Builder()).build()

    companion object {
        const val SERVER_URL_PROPERTY = "app.server.url"
    }
}
