// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): the server's reply as request {} reads it.
package me.hgj.jetpackmvvm.network

abstract class BaseResponse<out T> {

    abstract fun isSuccess(): Boolean

    abstract val responseCode: String

    abstract val responseData: T

    abstract val responseMsg: String

    abstract val appendInfos: String?

    abstract val timeStamps: Long
}
