// Stand-in for the app's server (not rebuilt): a plain HTTP server on this machine's loopback that
// answers each path of the app's ApiService and AttributionApi (api/<method name>) with the app's envelope
// {respStatus, respInfo, respData, appendInfo, timeStamp}. The data for a path comes from the file
// <method name>.json in the data folder (by default stubs/com/peltenia/server/data, or the system
// property app.server.data); with no file, it is an empty object, or an empty list where the method
// returns a list. A file that is itself an envelope (it holds respStatus, or the attribution server's
// resp_status) is sent as it is, so a run can also choose a failed status. Replies are plain JSON: with the app's hidden strings, its codec
// interceptor cannot decode a coded body and passes the plain reply on.
package com.peltenia.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.peltenia.ptphoto.StringDecoder
import com.sun.net.httpserver.HttpServer
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import java.io.File
import java.lang.reflect.ParameterizedType
import java.net.InetAddress
import java.net.InetSocketAddress

object AppServer {

    private var server: HttpServer? = null

    /** Paths asked for since the start, in order (a test reads them). */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /**
     * Starts the server on a free loopback port, serving the files in [dataDir], and points the
     * app's blank server address at it (the system property app.server.url). Returns that URL.
     */
    @JvmStatic
    @JvmOverloads
    fun start(dataDir: File = File(System.getProperty("app.server.data", "stubs/com/peltenia/server/data"))): String {
        stop()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/api/") { exchange ->
            val name = exchange.requestURI.path.removePrefix("/api/")
            requests.add(name)
            val body = envelope(name, dataDir)
            val bytes = (body ?: "").toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        http.start()
        server = http
        val url = "http://${http.address.hostString}:${http.address.port}/"
        System.setProperty(BaseNetworkApi.SERVER_URL_PROPERTY, url)
        return url
    }

    @JvmStatic
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun envelope(name: String, dataDir: File): String? {
        val method = serviceMethods()[name] ?: return null
        val file = File(dataDir, "$name.json")
        val data: JsonElement = if (file.isFile) JsonParser.parseString(file.readText()) else
            if (returnsList(method)) com.google.gson.JsonArray() else JsonObject()
        if (data.isJsonObject && (data.asJsonObject.has("respStatus") || data.asJsonObject.has("resp_status"))) return data.toString()
        val reply = JsonObject()
        // The app counts a reply as a success when respStatus equals its (hidden) success code.
        reply.addProperty("respStatus", StringDecoder.decode("", ""))
        reply.addProperty("respInfo", "")
        reply.add("respData", data)
        reply.addProperty("appendInfo", "")
        reply.addProperty("timeStamp", System.currentTimeMillis())
        return reply.toString()
    }

    private fun serviceMethods() = listOf("com.peltenia.ptphoto.app.network.ApiService", "com.peltenia.ptphoto.commonfunction.attribution.AttributionApi")
        .flatMap { Class.forName(it).methods.asList() }.associateBy { it.name }

    /** The method is a suspend fun: its reply type is the argument of its Continuation. */
    private fun returnsList(method: java.lang.reflect.Method): Boolean {
        val continuation = method.genericParameterTypes.lastOrNull() as? ParameterizedType ?: return false
        val response = (continuation.actualTypeArguments[0] as? java.lang.reflect.WildcardType)?.lowerBounds?.firstOrNull()
            ?: continuation.actualTypeArguments[0]
        val data = (response as? ParameterizedType)?.actualTypeArguments?.get(0) ?: return false
        val raw = ((data as? java.lang.reflect.WildcardType)?.upperBounds?.first() ?: data).let {
            (it as? ParameterizedType)?.rawType ?: it
        }
        return raw is Class<*> && List::class.java.isAssignableFrom(raw)
    }
}
