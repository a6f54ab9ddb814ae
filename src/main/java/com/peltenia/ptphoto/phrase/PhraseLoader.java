/*
 * Fetches phrase lists from a server, falls back to a bundled asset file, and reports the outcome
 * through PhraseCallback. requestPhrases builds one request entry per tag, signs the serialized
 * entries together with device info, and posts them with a five-second timeout. Results and errors
 * are delivered on the Android main thread. A response that carries phrases goes straight to the
 * callback. An empty response, an error or no network at all loads the asset file instead, whose
 * parsed list reaches the callback through onCachedPhrasesLoaded.
 */
package com.peltenia.ptphoto.phrase;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.oou3bfu3bfo;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.google.gson.reflect.TypeToken;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.commonfunction.antifraud.AntiFraudApi;
import com.peltenia.ptphoto.commonfunction.antifraud.DeviceFingerprint;
import com.peltenia.ptphoto.commonfunction.antifraud.RetrofitProvider;
import com.peltenia.ptphoto.commonfunction.antifraud.bean.Response;
import com.peltenia.ptphoto.data.model.bean.PhraseBean;
import com.peltenia.ptphoto.data.model.bean.PhraseConfigResp;
import com.peltenia.ptphoto.data.model.bean.PhraseRequestBean;
import com.peltenia.ptphoto.data.model.bean.PhrasesRespBean;
import com.peltenia.ptphoto.utils.AssetFileReader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhraseLoader {

    private final PhraseCallback callback;


    private final String tag = PhraseLoader.class.getSimpleName();

    public PhraseLoader(PhraseCallback callback) {
        this.callback = callback;
    }


    private void loadCachedPhrases(int[] types) {
        if (callback != null) {
            // No scheduler is set, so the asset is read synchronously on the calling thread. With
            // a null callback, nothing is loaded and no callback fires.
            Observable
                    .<Response>create(emitter -> readCachedPhrases(emitter))
                    .subscribe(
                            response -> onCachedPhrasesLoaded(response),
                            error -> onCachedPhrasesError(error)
                    );
        }
    }

    private void readCachedPhrases(ObservableEmitter emitter) throws Exception {
        try {
            String json = AssetFileReader.readAssetFile(YoYoApplication.instance.getApplicationContext(), StringDecoder.decode("", ""));

            Type type = new TypeToken<List<PhraseBean>>() {
            }.getType();

            Response response = new Response();
            // Parses the asset JSON into a List<PhraseBean> using the TypeToken type, then emits
            // it wrapped in a Response.
            response.setData(oou3bfu3bfo.O0Oοο(json, type));
            emitter.onNext(response);
        } catch (Exception e) {
            e.printStackTrace();
            // Read or parse failures call getPhrasesFail directly instead of emitter.onError, so
            // onCachedPhrasesError is not reached for them. The callback is non-null here because
            // loadCachedPhrases checks it first.
            callback.getPhrasesFail();
        }
    }

    private void onCachedPhrasesError(Throwable throwable) throws Exception {
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""));
        callback.getPhrasesFail();
    }

    private void onConfigResponse(int[] tags, PhraseConfigResp pullPhraseResp) throws Exception {
        u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", "") + pullPhraseResp);
        // When the response has no PhrasesRespBean, the empty list sends the flow to the asset
        // fallback.
        PhrasesRespBean phrasesRespBean = pullPhraseResp.getPhrasesRespBean();
        List<PhraseBean> now = new ArrayList<>();
        if (phrasesRespBean != null) {
            now = phrasesRespBean.getPhrases();
        }
        if (now.size() > 0) {
            if (callback != null) {
                callback.getPhrasesSuccess(now);
            }
        } else {
            loadCachedPhrases(tags);
        }
    }

    private void onConfigError(int[] tags, Throwable throwable) throws Exception {
        // The asset fallback runs synchronously, so its result reaches the callback before this
        // getPhrasesFail call.
        loadCachedPhrases(tags);
        if (callback != null) {
            callback.getPhrasesFail();
        }
        u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", "") + throwable);
    }

    private void onCachedPhrasesLoaded(Response response) throws Exception {
        // This is an unchecked cast of the emitted data. A null or empty list is reported as a
        // failure.
        List<PhraseBean> now = (List<PhraseBean>) response.getData();
        if (now != null && now.size() > 0) {
            callback.getPhrasesSuccess(now);
        } else {
            callback.getPhrasesFail();
        }
    }

    public void requestPhrases(int[] requestParamsTags, int count) {
        // Without a connection, the request is skipped and the asset data is used.
        if (!NetworkUtils.οOοοO()) {
            loadCachedPhrases(requestParamsTags);
            return;
        }

        List<PhraseRequestBean> beanList = new ArrayList<>();
        // Tags {1, 2} with count 5 give two entries built as (1, 5) and (2, 5).
        for (int i : requestParamsTags) {
            beanList.add(new PhraseRequestBean(i, count));
        }
        String msg = oou3bfu3bfo.o0OOΟ(beanList);
        // The device-info text and the serialized list are joined with a decoded string.
        // signDefault then turns the combined builder into the first argument of postPhrases.
        StringBuilder builder = DeviceFingerprint.buildDefaultDeviceInfo(YoYoApplication.instance.getApplicationContext())
                .append(StringDecoder.decode("", "")).append(msg);

        // A timeout after five seconds surfaces as an error, which reaches onConfigError and
        // therefore the asset fallback.
        RetrofitProvider.getDefaultRetrofit()
                .create(AntiFraudApi.class)
                .postPhrases(DeviceFingerprint.signDefault(builder), StringDecoder.decode("", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(5, TimeUnit.SECONDS)
                .subscribe(response -> onConfigResponse(requestParamsTags, response), throwable -> onConfigError(requestParamsTags, throwable));
    }
}
