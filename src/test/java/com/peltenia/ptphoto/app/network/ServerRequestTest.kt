/*
 * Runs the app's request stack against AppServer, a local server that records request names and
 * answers from JSON files written into its data directory under the request's name.
 * signStatusFromServer writes a reply, starts the request from RequestPayModel and polls its live
 * data. That lets a success and a failed respStatus each be checked. The third test leaves the
 * server out and puts TokenOutInterceptor in front of a canned 502 HTML reply.
 */
package com.peltenia.ptphoto.app.network

import android.os.Looper
import com.peltenia.ptphoto.viewmodel.request.RequestPayModel
import com.peltenia.server.AppServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/** J41: a view model's request goes through NetworkApi and its interceptors to the server; its data or its failure comes back. */
@RunWith(RobolectricTestRunner::class)
class ServerRequestTest {
    companion object {
        /**
         * The whole class shares one directory: the server started once in startServer reads from
         * it, and each test rewrites the file it needs.
         */
        private val data: File = Files.createTempDirectory("server").toFile()
        @BeforeClass @JvmStatic fun startServer() { AppServer.start(data) }
        @AfterClass @JvmStatic fun stopServer() = AppServer.stop()
    }

    /**
     * Returns the model's sign status, or null if none arrives within 200 rounds of looper idling
     * plus a 25 ms sleep, roughly five seconds.
     */
    private fun signStatusFromServer(json: String): Boolean? {
        File(data, "getAlipaySignStatus.json").writeText(json)
        // Clearing the log lets callers count only this request's hits.
        AppServer.requests.clear()
        val model = RequestPayModel()
        model.requestAlipaySignStatus()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // The value is set on the main thread, so each round idles the looper before reading;
            // the return leaves the whole function from inside repeat.
            model.alipaySignStatus.value?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    @Test fun successHandsTheDataToTheViewModel() {
        assertEquals(true, signStatusFromServer("""{"signStatus": true}"""))
        assertEquals(1, AppServer.requests.count { it == "getAlipaySignStatus" }) // sent once, not again unencoded
    }

    @Test fun failedStatusGoesToTheErrorCallback() {
        // respStatus "1" marks the reply as failed even though respData carries signStatus true,
        // so the assertion expects false from the error path.
        assertEquals(false, signStatusFromServer("""{"respStatus": "1", "respInfo": "busy", "respData": {"signStatus": true}, "timeStamp": 1}"""))
    }

    @Test fun replyThatIsNotJsonIsHandedOnAsItCame() {
        val page = "<html>502 Bad Gateway</html>"
        // The second interceptor answers every call itself, so no socket is opened and
        // TokenOutInterceptor gets a non-JSON 502 as the reply.
        val client = OkHttpClient.Builder().addInterceptor(TokenOutInterceptor()).addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                .body(page.toResponseBody("text/html".toMediaType())).build()
        }.build()
        val reply = client.newCall(Request.Builder().url("http://localhost/api/getTabConfig").build()).execute()
        assertEquals(502, reply.code)
        // The page must come back unchanged, so the interceptor must leave the body readable for
        // the caller.
        assertEquals(page, reply.body?.string())
    }
}
