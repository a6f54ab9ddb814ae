/*
 * Reads each response that has a body with a content type, parses it as the ApiResponse envelope,
 * and acts on its response code before handing the response on. A positive server timestamp is
 * passed to AdConfigManager first. The response code picks at most one action: a delayed log-off
 * flag on the app view model, the exit screen (possibly with a formatted cut-off time), copying a
 * withdrawal type into appendInfo, or the log-off screen. Whatever the branch, the caller gets a
 * copy of the body rebuilt from the string that was read.
 */
package com.peltenia.ptphoto.app.network

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.peltenia.ptphoto.app.util.DateFormatter
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.data.model.bean.UserWithdrawalResponse
import com.peltenia.ptphoto.ui.activity.TipExitAppActivity
import com.peltenia.ptphoto.ui.activity.TipLogOffActivity
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.RxTimer
import me.hgj.jetpackmvvm.base.appContext
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class TokenOutInterceptor(

) : Interceptor {

    companion object {

        /**
         * Given to lazy below, so one Gson is built on the first use of gson and then reused by
         * that interceptor.
         */
        private val gsonFactory = {
            Gson()
        }

        private fun markLogOff(l: Long?) {
            // Runs from the timer callback in intercept, after the response has already been
            // handed on.
            appViewModel().logOffEvent.value = true
        }

        private fun ignoreError(e1: Throwable) {
            //ignore error
        }


    }

    /**
     * Plain lazy is synchronized, so concurrent requests on OkHttp threads still share a single
     * Gson.
     */
    private val gsonLazy: Lazy<Gson> = lazy(gsonFactory)
    val gson: Gson get() = gsonLazy.value

    override fun intercept(chain: Interceptor.Chain): Response {
        // The request goes out unchanged; only the response is inspected.
        var response = chain.proceed(chain.request())
        // Responses with no body or no content type skip all handling and are returned as they
        // came at the end.
        if (response.body != null && response.body?.contentType() != null) {
            val contentType = response.body!!.contentType()
            // The body can only be read once, so it is rebuilt from the string for the caller
            val responseString = response.body!!.string()
            // Recreated with the original content type, so its charset is used to encode the
            // string again.
            val responseBody = ResponseBody.create(contentType, responseString)
            val body = try {
                // Gson can return null, for example on an empty body, which is why every later use
                // of body is null-aware.
                gson.fromJson(responseString, ApiResponse::class.java)
            } catch (e: JsonParseException) {
                // not the app's envelope (an image or an error page): handed on as it came
                return response.newBuilder().body(responseBody).build()
            }
            // A timestamp of zero or less is not forwarded.
            if (body != null && body.timeStamp > 0) {
                AdConfigManager.setServerTime(body.timeStamp)
            }

            when {
                // Only the first branch whose condition holds runs, so a code matched here never
                // reaches the later checks; with a null body the compared text is "null".
                body?.responseCode.toString() == StringDecoder.decode(
                    "",
                    ""
                ) -> {
                    // The log-off flag is set only once the timer fires, and any timer error is
                    // dropped.
                    RxTimer.timer(1000).subscribe({
                        markLogOff(it)
                    }, {
                        ignoreError(it)
                    })
                }
                body?.responseCode.toString() == StringDecoder.decode(
                    "",
                    ""
                ) || body?.responseCode.toString() == StringDecoder.decode(
                    "",
                    ""
                ) -> {
                    // Built from the application context, which is why the new-task flag is set
                    // below.
                    val intent =
                        Intent(
                            appContext,
                            TipExitAppActivity::class.java
                        )
                    // Only some requests carry the cut-off time shown on the exit screen
                    try {
                        if (chain.request().url.toString().contains(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            ) ||
                            chain.request().url.toString()
                                .contains(
                                    StringDecoder.decode(
                                        "",
                                        ""
                                    )
                                )
                        ) {
                            // If respData cannot be read as UserLoginInfo, the catch skips the
                            // extra and the exit screen still opens without a time.
                            val userLoginInfo =
                                gson.fromJson(
                                    body.respData.toString(),
                                    UserLoginInfo::class.java
                                )


                            intent.putExtra(
                                StringDecoder.decode(
                                    "",
                                    "",
                                ),
                                StringDecoder.decode(
                                    "",
                                    "",
                                ) + DateFormatter.formatTime(
                                    userLoginInfo.cutOffTime,
                                    StringDecoder.decode(
                                        "",
                                        ""
                                    )
                                )
                            )
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    // Starting an activity from a context that is not an activity requires this
                    // flag.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    appContext.startActivity(intent)
                }
                // This needs both a matching code and responseData being a UserWithdrawalResponse;
                // if the type check fails, the same response can still match the next branch.
                body?.responseCode.toString() == StringDecoder.decode(
                    "",
                    ""
                ) && body?.responseData is UserWithdrawalResponse -> {
                    body?.appendInfo = (body?.responseData as UserWithdrawalResponse).type.toString()
                }
                body?.responseCode.toString() == StringDecoder.decode(
                    "",
                    ""
                ) -> {
                    val intent =
                        Intent(
                            appContext,
                            TipLogOffActivity::class.java
                        )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    appContext.startActivity(intent)
                }

            }

            // This runs on every parsed path, whichever branch ran, because the original body was
            // consumed by string().
            response = response.newBuilder().body(responseBody).build()
        }

        return response
    }
}
