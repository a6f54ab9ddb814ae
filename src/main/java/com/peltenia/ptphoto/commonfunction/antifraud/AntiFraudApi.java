/*
 * This is a Retrofit interface: each method POSTs a form-encoded body to its path under the base
 * URL and returns an RxJava Observable of the parsed answer, and nothing is sent until it is
 * subscribed. Every call sends one data field, and postPhrases also sends a sign field.
 */
package com.peltenia.ptphoto.commonfunction.antifraud;

import com.peltenia.ptphoto.commonfunction.antifraud.bean.CallResultResp;
import com.peltenia.ptphoto.commonfunction.antifraud.bean.Response;
import com.peltenia.ptphoto.commonfunction.antifraud.bean.SmResultResp;
import com.peltenia.ptphoto.data.model.bean.PhraseConfigResp;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The anti-fraud server (RetrofitProvider): fraud reports and queries, the app blacklist, the daily sayings. */
public interface AntiFraudApi {
    @FormUrlEncoded
    @POST("antifraud/reportFraud")
    Observable<CallResultResp> reportFraud(@Field("data") String data);

    @FormUrlEncoded
    @POST("antifraud/queryFraudStatus")
    Observable<SmResultResp> queryFraudStatus(@Field("data") String data);

    /**
     * Unlike the other answers, the blacklist comes wrapped in the generic Response, whose getData
     * holds the BlackAppListBean beside getStatus and getErrorCode.
     */
    @FormUrlEncoded
    @POST("antifraud/getBlackAppList")
    Observable<Response<BlackAppListBean>> getBlackAppList(@Field("data") String data);

    @FormUrlEncoded
    @POST("antifraud/postPhrases")
    Observable<PhraseConfigResp> postPhrases(@Field("sign") String sign, @Field("data") String data);
}
