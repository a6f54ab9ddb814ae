/*
 * Rewrites outgoing OkHttp requests whose method matches a decoded value. For those,
 * buildSignature gathers device, app and cache state plus the original query into one key-sorted
 * string, and intercept replaces the request URL with a decoded prefix, the encoded path, a
 * decoded infix and that string. Requests with other methods are passed on unchanged.
 * buildSignature writes its result to KvCache before returning, so the stored value tracks the
 * latest signed request. Any throwable during rewriting or sending falls back to sending the
 * original request.
 */
package com.peltenia.ptphoto.app.network

import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.elvetor.ad.utils.XSystemUtil
import com.yoyo.common.utils.TypeUtils
import com.yy.common.safe.XiaobaiSaveSpUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.DeviceInfoHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.StringCache
import com.peltenia.ptphoto.commonfunction.antifraud.DeviceFingerprint
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.FeatureFlags
import java.io.IOException
import java.util.TreeMap
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response

// 签名拦截器：匹配的请求在 URL 上追加签名串
class SignInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        try {
            StringDecoder.decode("", "")
            val oldRequest = chain.request()
            TypeUtils.getBoolean(oldRequest.header(StringDecoder.decode("", "")))
            val type = StringDecoder.decode("", "").toMediaTypeOrNull()
            var newRequest: Request
            if (oldRequest.method == StringDecoder.decode("", "")) {
                val newBuilder = oldRequest.newBuilder()
                // The timestamp is server time divided by 1000 with integer truncation, so
                // 1712345678901 becomes "1712345678". It goes into the signed string, so the
                // result changes as time advances.
                val signString = buildSignature(oldRequest.url.encodedQuery, (AdConfigManager.getServerTime() / 1000).toString())
                val find = oldRequest.url.encodedPath
                val prefix = StringDecoder.decode("", "")
                val infix = StringDecoder.decode("", "")
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + find)
                // The rebuilt URL keeps only the encoded path from the old URL. The original query
                // survives only because buildSignature appends it to the end of signString.
                newRequest = newBuilder.url(prefix + find + infix + signString).build()
                newBuilder.build()
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + newRequest.url.query)
            } else if (oldRequest.method == StringDecoder.decode("", "")) {
                newRequest = oldRequest
            } else {
                newRequest = oldRequest
            }
            // Only this request, rewritten or not, goes down the chain here.
            val response = chain.proceed(newRequest)
            return response

        } catch (e: Throwable) {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
            // Anything thrown above, including a failure inside proceed, ends here. The untouched
            // chain.request() is then sent without the signature, so callers still get a response
            // or an IOException from the network.
            return chain.proceed(chain.request())
        }

    }

    private fun buildSignature(
        oldQuery: String?,
        timestamp: String,
    ): String {
        // A HashMap is used to collect the values because ordering is imposed later by the
        // TreeMap. A key written twice keeps only its last value.
        val params: MutableMap<String, String> = HashMap()
        params[StringDecoder.decode("", "")] = StringCache.fetchCachedValue()
        params[StringDecoder.decode("", "")] = StringCache.fetchLastValue()
        params[StringDecoder.decode("", "")] = timestamp
        params[StringDecoder.decode("", "")] = ou39fu3bfOu39f.OO0oO()
        params[StringDecoder.decode("", "")] = DeviceFingerprint.getCachedValue().toString()
        params[StringDecoder.decode("", "")] = "${Build.VERSION.SDK_INT}"
        params[StringDecoder.decode("", "")] = Build.MODEL
        params[StringDecoder.decode("", "")] = Build.BRAND

        params[StringDecoder.decode("", "")] = StringDecoder.decode("", "").toString()
        params[StringDecoder.decode("", "")] = YoYoApplication.getInstance().oaid
        params[StringDecoder.decode("", "")] = XSystemUtil.getAndroidId(YoYoApplication.getInstance().applicationContext)
        params[StringDecoder.decode("", "")] = XSystemUtil.getIMEI(YoYoApplication.getInstance().applicationContext)

        params[StringDecoder.decode("", "")] = "${FeatureFlags.channelType}"
        params[StringDecoder.decode("", "")] = "${FeatureFlags.versionCode}"
        // A fresh random UUID, with a decoded substring stripped out, makes the string differ on
        // every call even when all other inputs are equal.
        params[StringDecoder.decode("", "")] = UUID.randomUUID().toString().replace(StringDecoder.decode("", ""), "")
        params[StringDecoder.decode("", "")] = if (KvCache.getBoolean(StringDecoder.decode("", ""))) StringDecoder.decode("", "").toString() else StringDecoder.decode("", "")
        params[StringDecoder.decode("", "")] = if (DeviceInfoHelper.hasSimCard(YoYoApplication.getInstance().applicationContext)) StringDecoder.decode("", "").toString() else StringDecoder.decode("", "")
        params[StringDecoder.decode("", "")] = if (DeviceInfoHelper.isUsbDebuggingEnabled(YoYoApplication.getInstance().applicationContext)) StringDecoder.decode("", "").toString() else StringDecoder.decode("", "")
        // The initMode entry is added only when the value is positive. A value of zero or below
        // leaves the key out entirely rather than sending "0".
        if (AdConfigManager.getInstance().initMode >0) {
            params[StringDecoder.decode("", "")] = AdConfigManager.getInstance().initMode.toString()
        }
        params[StringDecoder.decode("", "")] = if (AppStateHelper.checkCachedFlag()) StringDecoder.decode("", "").toString() else StringDecoder.decode("", "")
        params[StringDecoder.decode("", "")] = if (AppStateHelper.checkCachedFlagAlt()) StringDecoder.decode("", "").toString() else StringDecoder.decode("", "")
        // A saved id of 0 counts as absent, and a decoded fallback value is sent instead.
        if (XiaobaiSaveSpUtils.instance.getSavedId() != 0) {
            params[StringDecoder.decode("", "")] = XiaobaiSaveSpUtils.instance.getSavedId().toString()
        }
        else {
            params[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        }
        val uuid = KvCache.getString(StringDecoder.decode("", ""),"")
        params[StringDecoder.decode("", "")] = uuid!!
        // 按 key 排序后拼接
        val urlParamsTreeMap = TreeMap<String, String>(params)
        val urlParamsSet = urlParamsTreeMap.entries
        val stringBuilder = StringBuilder()
        // Each entry is appended as key, separator, value, separator, so the built string ends
        // with a trailing separator.
        for ((key, value) in urlParamsSet) {
            if (key != null) {
                stringBuilder.append(key).append(StringDecoder.decode("", ""))
                    .append(value).append(StringDecoder.decode("", ""))
            }
        }
        // A null or empty query leaves just the sorted pairs. Otherwise the raw encoded query is
        // appended directly after the last separator, for example pairs followed by "x=1".
        val md5_toString = if (TextUtils.isEmpty(oldQuery)) stringBuilder.toString() else stringBuilder.toString() + oldQuery
        // This is written on every call and overwrites the previous value, so KvCache holds only
        // the most recent string.
        KvCache.putString(StringDecoder.decode("", ""), md5_toString)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + md5_toString)
        return md5_toString
    }
}
