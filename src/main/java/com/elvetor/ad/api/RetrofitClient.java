/*
 * Creates Retrofit service proxies with RxJava2 call adapters and either Gson or plain-string
 * converters, through a lazily created singleton. Each created service gets a new OkHttpClient
 * built from one shared builder, and each call overwrites that builder's timeouts.
 */
package com.elvetor.ad.api;

import com.elvetor.ad.utils.converter.StringConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
	private static RetrofitClient instance;

	/**
	 * Double-checked locking creates the single instance on first use.
	 */
	public static RetrofitClient getInstance() {
		if (instance == null) {
			synchronized (RetrofitClient.class) {
				if (instance == null) {
					instance = new RetrofitClient();
				}
			}
		}
		return instance;
	}

	/**
	 * Shared by every createService call; timeouts set by one call stay on the builder until the
	 * next call overwrites them.
	 */
	public OkHttpClient.Builder httpClientBuilder;

	public void initHttpClient() {
		httpClientBuilder = new OkHttpClient.Builder();
	}

	public <T> T createService(String baseUrl, int timeout, Class<T> cls, boolean usingGsonFactory) {
		// A null baseUrl falls back to the fixed placeholder base URL.
		Retrofit.Builder builder = new Retrofit.Builder()
				.baseUrl(baseUrl == null ? "http://api.example/" : baseUrl)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		if (usingGsonFactory) builder.addConverterFactory(GsonConverterFactory.create());
		else builder.addConverterFactory(StringConverterFactory.create());
		if (httpClientBuilder == null) {
			initHttpClient();
		}
		// Timeouts are in seconds: 5 gives 5 s each for connect, write and read, while 0 or a
		// negative value gives 2000 s each.
		if (timeout > 0) {
			httpClientBuilder.connectTimeout(timeout, TimeUnit.SECONDS)
					.writeTimeout(timeout, TimeUnit.SECONDS)
					.readTimeout(timeout, TimeUnit.SECONDS);
		} else {
			httpClientBuilder.connectTimeout(2000, TimeUnit.SECONDS)
					.writeTimeout(2000, TimeUnit.SECONDS)
					.readTimeout(2000, TimeUnit.SECONDS);
		}

		builder.client(httpClientBuilder.build());
		Retrofit retrofit = builder.build();
		return retrofit.create(cls);
	}

	public <T> T createServiceWithUrl(String baseUrl, Class<T> cls, boolean usingGsonFactory) {
		// A timeout of 0 selects the 2000 s fallback.
		return createService(baseUrl, 0, cls, usingGsonFactory);
	}

	public <T> T createDefaultService(Class<T> cls) {
		// Uses the placeholder base URL, 5 s timeouts and Gson conversion.
		return createService(null, 5, cls, true);
	}
}
