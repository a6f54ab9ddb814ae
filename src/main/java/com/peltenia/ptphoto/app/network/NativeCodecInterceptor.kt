/*
 * Encrypts the query of requests that use one HTTP method through NativeLib and decodes successful
 * response bodies before the rest of the chain sees them. On a match, the URL is rebuilt from
 * decoded text pieces, the original encoded path and the native ciphertext, and that new request
 * proceeds. A 200 body is read as text, decompressed with GzipUtils, passed through two regex
 * replacements and then NativeLib.ΟΟoΟ0, and wrapped in a new body of the decoded media type. Any
 * failure reaches callers as an IOException.
 */
package com.peltenia.ptphoto.app.network

import android.util.Log
import com.android.nativelib.NativeLib
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.yoyo.common.utils.TypeUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.utils.GzipUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

class NativeCodecInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            StringDecoder.decode("", "")
            var request = chain.request()
            TypeUtils.getBoolean(request.header(StringDecoder.decode("", "")))
            val JSON: MediaType? = StringDecoder.decode("", "").toMediaTypeOrNull()
            // Only requests whose method equals the decoded name are rewritten; the second branch
            // is empty, so every other method goes out unchanged.
            if (request.method.equals(StringDecoder.decode("", ""))) {
                // The query string is encrypted natively and the URL rebuilt around it
                val requestBuilder = request.newBuilder()
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + request.url.query
                )
                // encodedQuery is null when the URL has no query, and that null is handed to
                // encryptParam unchanged.
                val encrypt: String? = encryptParam(request.url.encodedQuery)
                val oldUrls = request.url.encodedPath
                val encryptUrl =
                    StringDecoder.decode("", "") +
                            oldUrls +
                            StringDecoder.decode("", "") +
                            StringDecoder.decode("", "") +
                            encrypt +
                            StringDecoder.decode("", "")
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + oldUrls
                )
                // url(String) throws IllegalArgumentException if the assembled text is not a valid
                // HTTP URL; the outer catch turns that into an IOException.
                request = requestBuilder.url(encryptUrl).build()
                requestBuilder.build()
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + request.url.query
                )
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + request.url.query
                )
            } else if (request.method.equals(StringDecoder.decode("", ""))) {}

            val response = chain.proceed(request)
            // Only status 200 is decoded; any other code, including other 2xx codes, comes back
            // untouched.
            if (response.code == 200) {
                // The body is decompressed, cleaned up and decrypted natively
                val body = response.body
                var json: String? = null
                var raw: String? = null
                if (body != null) {
                    // string() consumes the body stream, so the original body can't be read again
                    // and has to be replaced below.
                    raw = body.string()
                }
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + request.url
                )
                if (raw != null) {
                    try {
                        Log.i(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + raw
                        )
                        // decompressString may return null, in which case json stays null and the
                        // raw text becomes the new body.
                        json = GzipUtils.decompressString(raw)
                        if (json != null) {
                            json = json.replace(StringDecoder.decode("", "").toRegex(), StringDecoder.decode("", ""))
                            json = json.replace(StringDecoder.decode("", "").toRegex(), StringDecoder.decode("", ""))
                            json = NativeLib.ΟΟoΟ0(YoYoApplication.getInstance().applicationContext, json, 1)
                        } else {
                            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                    } catch (e: Exception) {
                        // A failure while decoding is logged and not rethrown; json keeps the
                        // value from the last step that finished, or null if decompression itself
                        // failed.
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e)
                    }
                    Log.d(StringDecoder.decode("", ""), json.toString())
                }
                body?.close()
                // If decoding gave nothing, the raw text is used, and an empty string if there was
                // no body at all.
                val bodyNew = ResponseBody.create(JSON, json ?: raw.orEmpty())
                val rnNew = response.newBuilder().body(bodyNew).build()
                rnNew.close()
                return rnNew
            }
            return response
        } catch (throwable: Throwable) {
            Log.d(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + throwable.message
            )
            // IOException passes through as is; anything else is wrapped, so callers of the chain
            // only see IOException.
            throw if (throwable is IOException) throwable else IOException(throwable)
        }
    }

    /**
     * Returns NativeLib.oΟΟΟΟ's result for the given query text, using the application context
     * from YoYoApplication.
     */
    private fun encryptParam(oldParam: String?): String? {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + oldParam
        )
        val encrypt = NativeLib.oΟΟΟΟ(YoYoApplication.getInstance().applicationContext, oldParam, 1)
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + encrypt
        )
        return encrypt
    }
}
