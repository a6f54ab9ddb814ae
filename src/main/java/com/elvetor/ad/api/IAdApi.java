/*
 * Declares the ad server's endpoints as Retrofit calls. Each method posts a form with a single
 * field named data and returns an RxJava Observable of the parsed body. Four calls read the reply
 * into the generic JsonStringBean envelope. The config query reads it into AdConfig, and the
 * own-ads query reads it into YyAdBean.
 */
package com.elvetor.ad.api;

import com.elvetor.ad.bean.AdConfig;
import com.elvetor.ad.bean.JsonStringBean;
import com.elvetor.ad.bean.YyAdBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The ad server: each call posts one AES-encoded query string and answers with the
 * {resp_status, resp_info, resp_data} envelope.
 */
public interface IAdApi {
    @FormUrlEncoded
    @POST("ad/qryCIpShowCount")
    Observable<JsonStringBean> qryCIpShowCount(@Field("data") String data);

    @FormUrlEncoded
    @POST("ad/addCIpShowCount")
    Observable<JsonStringBean> addCIpShowCount(@Field("data") String data);

    @FormUrlEncoded
    @POST("ad/addBounded")
    Observable<JsonStringBean> addBounded(@Field("data") String data);

    @FormUrlEncoded
    @POST("ad/addEventBounded")
    Observable<JsonStringBean> addEventBounded(@Field("data") String data);

    /**
     * Unlike the reporting calls, this reply is read as AdConfig, so its data block must carry the
     * keys that RespDataBean's fields are named after.
     */
    @FormUrlEncoded
    @POST("ad/qryAdConfigList")
    Observable<AdConfig> qryAdConfigList(@Field("data") String data);

    @FormUrlEncoded
    @POST("ad/qryYyAdConfig")
    Observable<YyAdBean> qryYyAdConfig(@Field("data") String data);
}
