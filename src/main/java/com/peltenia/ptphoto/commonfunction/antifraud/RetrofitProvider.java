/*
 * Supplies Retrofit instances that use Gson conversion and RxJava2 call adapters. Each instance
 * sits on its own OkHttpClient, which has a 50 MB disk cache in the app cache directory and an
 * interceptor that logs every exchange. getDefaultRetrofit and getRetrofit each keep their result
 * in a separate volatile field and pass it to getOrCreateRetrofit. That method builds a new
 * instance only when the one it receives is null.
 */
package com.peltenia.ptphoto.commonfunction.antifraud;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.peltenia.ptphoto.StringDecoder;
import me.hgj.jetpackmvvm.network.BaseNetworkApi;
import com.peltenia.ptphoto.app.YoYoApplication;

import java.io.File;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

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

public class RetrofitProvider {
    /**
     * Decoded when the class loads; when it is empty, getDefaultRetrofit falls back to a system
     * property and then to localhost.
     */
    public static final String baseUrl = StringDecoder.decode("", "");
    private static volatile Retrofit defaultRetrofit = null;
    private static volatile Retrofit urlRetrofit = null;

    static {
        // Built here but never installed on any client.
        Interceptor interceptor = chain -> {
            Request request = chain.request();
            // Online, the response gets a header copied from the request's cache control; offline,
            // the request is forced onto the cache and the header value ends in 10000.
            if (NetworkUtils.οOοοO()) {
                Response response = chain.proceed(request);
                String cacheControl = request.cacheControl() != null ? request.cacheControl().toString() : "";
                return response.newBuilder().header(StringDecoder.decode("", ""), cacheControl).removeHeader(StringDecoder.decode("", "")).build();
            } else {
                return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()).newBuilder().header(StringDecoder.decode("", ""), StringDecoder.decode("", "") + 10000).removeHeader(StringDecoder.decode("", "")).build();
            }
        };
    }

    private static void log(String s) {
        u3bfOu3bfu39f0.oOΟoo(s);
    }

    @NonNull
    public static Retrofit getRetrofit(String url) {
        // Once urlRetrofit is set, a later call with a different url still returns the instance
        // built for the first url.
        urlRetrofit = getOrCreateRetrofit(urlRetrofit, url);
        return urlRetrofit;
    }

    @NonNull
    public static Retrofit getOrCreateRetrofit(Retrofit retrofit, String baseUrl) {
        if (retrofit == null) {
            synchronized (RetrofitProvider.class) {
                if (retrofit == null) {
                    File cacheFile = new File(YoYoApplication.instance.getApplicationContext().getCacheDir(), StringDecoder.decode("", ""));
                    // The cache is limited to 52428800 bytes (50 MiB).
                    Cache cache = new Cache(cacheFile, 50 * 1024 * 1024);

                    OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
                    okhttpBuilder.cache(cache);
                    okhttpBuilder.addInterceptor(chain -> {
                        Request request = chain.request();
                        // The rebuilt request is discarded; the original one proceeds.
                        request.newBuilder().addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        log(StringDecoder.decode("", "") + request.url());
                        if (request.body() != null) {
                            log(StringDecoder.decode("", "") + request.body().toString());
                        }
                        // Only the time spent in chain.proceed is measured; it is logged in
                        // milliseconds.
                        long t1 = System.nanoTime();
                        Response response;
                        try {
                            response = chain.proceed(request);
                        } catch (Exception ex) {
                            throw ex;
                        }
                        long t2 = System.nanoTime();
                        long timeMs = TimeUnit.NANOSECONDS.toMillis(t2 - t1);
                        log(StringDecoder.decode("", "") + timeMs + StringDecoder.decode("", ""));
                        log(StringDecoder.decode("", ""));
                        Headers headers = response.headers();
                        if (headers != null) {
                            log(headers.toString());
                        }
                        BufferedSource source = response.body().source();
                        // Requesting Long.MAX_VALUE loads the whole body into the buffer. Reading
                        // from a clone leaves the original buffer untouched, so the caller can
                        // still consume the response body.
                        source.request(Long.MAX_VALUE);
                        Buffer buffer = source.buffer();
                        String bodyString = buffer.clone().readString(Charset.forName(StringDecoder.decode("", "")));
                        log(StringDecoder.decode("", "") + bodyString);
                        return response;
                    });
                    // Connect waits up to 30 seconds, reads and writes up to 15 seconds, and
                    // failed connections are retried.
                    okhttpBuilder.connectTimeout(30, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).retryOnConnectionFailure(true);
                    retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(okhttpBuilder.build()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
                }
            }
        }
        return retrofit;
    }

    @NonNull
    public static Retrofit getDefaultRetrofit() {
        // The fallback base URL is used only when the decoded constant is empty.
        defaultRetrofit = getOrCreateRetrofit(defaultRetrofit, baseUrl.isEmpty() ? System.getProperty(BaseNetworkApi.SERVER_URL_PROPERTY, "http://localhost/") : baseUrl);
        return defaultRetrofit;
    }
}
