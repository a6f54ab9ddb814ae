// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): builds the Retrofit services.
package me.hgj.jetpackmvvm.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseNetworkApi {

    /**
     * The service [serviceClass] on [baseUrl]. A blank [baseUrl] (the code's hidden address) is
     * taken from the system property `app.server.url`, which points it at a server on this machine;
     * each request reads the property again, so the service follows the server when it moves.
     */
    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        val url = baseUrl.ifBlank { serverUrl() }
        val client = if (baseUrl.isNotBlank()) okHttpClient else okHttpClient.newBuilder().addInterceptor { chain ->
            val server = serverUrl().toHttpUrl()
            val moved = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(moved).build())
        }.build()
        val builder = Retrofit.Builder().baseUrl(url).client(client)
        return setRetrofitBuilder(builder).build().create(serviceClass)
    }

    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder

    private val okHttpClient: OkHttpClient
        get() = setHttpClientBuilder(OkHttpClient.Builder()).build()

    private fun serverUrl() = System.getProperty(SERVER_URL_PROPERTY, "http://localhost/")

    companion object {
        const val SERVER_URL_PROPERTY = "app.server.url"
    }
}
