/*
 * The three calls send both values in the query string with no body, each returning an Observable
 * of its answer type. The class shares its simple name with the SoundManager alias in app.util, so
 * imports must name the package.
 */
package com.peltenia.ptphoto.commonfunction.attribution

import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 归因服务端接口（与应用接口同一约定：每个方法一条路径 api/<方法名>，参数放在查询串里）：
 * 签名后的设备与事件内容，和内容的编码方式。
 */
interface AttributionApi {

    @POST("api/report")
    fun report(@Query("content") content: String, @Query("type") type: String): Observable<AdAttributionResp>

    @POST("api/fetchAttributionSource")
    fun fetchAttributionSource(@Query("content") content: String, @Query("type") type: String): Observable<AttributionSourceResp>

    @POST("api/reportAd")
    fun reportAd(@Query("content") content: String, @Query("type") type: String): Observable<AdReportResp>
}
