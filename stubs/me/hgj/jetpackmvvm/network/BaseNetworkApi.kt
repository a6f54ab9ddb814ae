// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): builds the Retrofit services.
package me.hgj.jetpackmvvm.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseNetworkApi {

    /**
     * The service [serviceClass] on [baseUrl]. A blank [baseUrl] (the code's hidden address) is
     * taken from the system property `app.server.url`, which points it at a server on this machine.
     */
    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        val url = baseUrl.ifBlank { System.getProperty(SERVER_URL_PROPERTY, "http://localhost/") }
        val builder = Retrofit.Builder().baseUrl(url).client(okHttpClient)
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
