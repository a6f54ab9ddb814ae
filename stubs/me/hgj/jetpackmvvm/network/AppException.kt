// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): a failed call as the error callbacks read it.
package me.hgj.jetpackmvvm.network

import com.google.gson.Gson

/**
 * [errCode] is the server's status (or a transport code), [responseData] the reply's data as
 * JSON, [appendInfo] and [time] the reply's extra info and time stamp.
 */
class AppException(
    val errCode: String,
    val errorMsg: String,
    val responseData: String? = null,
    val appendInfo: String? = null,
    val time: Long = 0,
    cause: Throwable? = null
) : Exception(errorMsg, cause) {

    companion object {
        fun of(response: BaseResponse<*>) = AppException(
            response.responseCode, response.responseMsg,
            response.responseData?.let { Gson().toJson(it) }, response.appendInfos, response.timeStamps
        )

        fun of(e: Throwable): AppException = e as? AppException ?: AppException(
            (e as? retrofit2.HttpException)?.code()?.toString() ?: "-1",
            e.message ?: e.toString(), cause = e
        )
    }
}
