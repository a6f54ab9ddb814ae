/*
 * Builds the Retrofit client for attribution requests. It uses OkHttp with a 50 MiB disk cache in
 * the app cache directory, a logging interceptor, fixed timeouts, Gson conversion and RxJava2 call
 * adapters. getRetrofit picks the server address and hands getOrCreateRetrofit the stored instance
 * only when that instance's base URL matches. getOrCreateRetrofit builds a new client whenever the
 * instance it is given is null, so the reuse decision lies with the caller. Whatever it returns is
 * stored in the volatile retrofitInstance field.
 */
package com.peltenia.ptphoto.commonfunction.attribution;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.StringDecoder;

import java.io.File;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import me.hgj.jetpackmvvm.network.BaseNetworkApi;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private static volatile Retrofit retrofitInstance;
    /**
     * Set once when the class initializes, so the address getRetrofit uses can only change through
     * the system property fallback.
     */
    public static final String baseUrl = StringDecoder.decode("","");


    // Offline: force cached responses; not installed on the client
    private static Interceptor interceptor = chain -> {
        Request request = chain.request();
        // Connectivity is sampled once per request and decides both the request rewrite and which
        // response headers are written.
        boolean isNetWorkConnected = NetworkUtils.οOοοO();
        if (!isNetWorkConnected) {
            // FORCE_CACHE makes OkHttp answer from the cache only; with no cached entry it returns
            // a 504 response instead of going to the network.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response response = chain.proceed(request);
        if (isNetWorkConnected) {
            String cacheControl;
            // The request's own cache directives are copied into the response header, with empty
            // text as the fallback.
            if (request.cacheControl() != null) {
                cacheControl = request.cacheControl().toString();
            } else {
                cacheControl = "";
            }
            return response.newBuilder()
                    .header(StringDecoder.decode("",""), cacheControl)
                    .removeHeader(StringDecoder.decode("",""))
                    .build();
        } else {
            // Offline, the header value is a decoded prefix with the literal 10000 appended.
            return response.newBuilder()
                    .header(StringDecoder.decode("",""), StringDecoder.decode("","")
                            + 10000)
                    .removeHeader(StringDecoder.decode("",""))
                    .build();
        }
    };

    /**
     * All interceptor logging goes through this single call to u3bfOu3bfu39f0.oOΟoo.
     */
    private static void log(String s) {
        u3bfOu3bfu39f0.oOΟoo(s);
    }

    /**
     * 创建retrofit
     */
    @NonNull
    public static Retrofit getOrCreateRetrofit(Retrofit retrofitInstance, String baseUrl) {
        // Only the argument decides whether to build: a non-null instance is returned unchanged,
        // whatever its base URL.
        Retrofit retrofit = retrofitInstance;
        if (retrofit == null) {
            synchronized (RetrofitHelper.class) {
                if (retrofit == null) {
                    File httpCacheDirectory = new File(YoYoApplication.instance.getCacheDir(), StringDecoder.decode("",""));
                    // 50L * 1024 * 1024 = 52,428,800 bytes; the long literal keeps the product in
                    // long arithmetic.
                    long cacheSize = 50L * 1024 * 1024;
                    Cache cache = new Cache(httpCacheDirectory, cacheSize);

                    Interceptor interceptor1 = chain -> {
                        Request request = chain.request();

                        // The header's name is hidden (empty here) and OkHttp refuses an empty name: the header is left out.
                        if (!StringDecoder.decode("","").isEmpty()) {
                            request = request.newBuilder()
                                    .addHeader(StringDecoder.decode("",""), StringDecoder.decode("",""))
                                    .build();
                        }

                        // Logs the full URL, query string included, before the call is made.
                        log(StringDecoder.decode("","") + request.url());

                        if (request.body() != null) {
                            // Logs the RequestBody object's toString rather than reading its
                            // bytes, so the body is not consumed before it is sent.
                            log(StringDecoder.decode("","") + request.body().toString());
                        }

                        // nanoTime is monotonic, so clock changes do not skew the duration; for
                        // example, 1,250,400,000 ns converts to 1250 ms, since toMillis drops the
                        // remainder.
                        long requestStartTime = System.nanoTime();

                        Response response;
                        try {
                            // 开始请求网络
                            response = chain.proceed(request);
                        } catch (Exception e) {
                            throw e;
                        }

                        long responseEndTime = System.nanoTime();
                        // 计算出响应所用的时间
                        long duration = TimeUnit.NANOSECONDS.toMillis(responseEndTime - requestStartTime);

                        log(StringDecoder.decode("","") + duration + StringDecoder.decode("",""));

                        log(StringDecoder.decode("",""));
                        Headers headers = response.headers();
                        if (headers != null) log(headers.toString());
                        BufferedSource source = response.body().source();
                        // Buffer the entire body.
                        source.request(Long.MAX_VALUE);
                        // The log reads a clone of this buffer, which leaves the original bytes in
                        // place, so the response returned below still has its full body for the
                        // Gson converter.
                        Buffer buffer = source.buffer();
                        // The charset's name is hidden too: without it the body is left out of the log.
                        if (!StringDecoder.decode("","").isEmpty()) {
                            log(StringDecoder.decode("","") + buffer.clone().readString(Charset.forName(StringDecoder.decode("",""))));
                        }
                        return response;
                    };

                    // Timeouts are 30 s to connect and 15 s each for read and write. Because the
                    // logger is added with addInterceptor, it runs once per call and also sees
                    // responses served from the cache.
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(interceptor1)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true);

                    OkHttpClient client = clientBuilder.build();

                    // Retrofit.Builder.baseUrl rejects a URL whose path does not end in '/', so
                    // the decoded address or the property value must take that form.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * 创建retrofit
     */
    @NonNull
    public static Retrofit getRetrofit() {
        String url = baseUrl.isEmpty() ? System.getProperty(BaseNetworkApi.SERVER_URL_PROPERTY, "http://localhost/") : baseUrl;
        // a client made for another server address (the setting changed since) is not reused
        Retrofit retrofit = getOrCreateRetrofit(retrofitInstance != null && retrofitInstance.baseUrl().toString().equals(url) ? retrofitInstance : null, url);
        // This is written on every call, so after an address change the new client replaces the
        // stored one, and later calls with the same address reuse it.
        retrofitInstance = retrofit;
        return retrofit;
    }
}
