/*
 * load asks AdPresenter for the position's ad config and keeps the returned Disposable. The
 * listener set through setYyNativeListener gets the ad list on success, or code -1 with the error
 * text on failure. release drops the listener first, so a reply already under way reaches no one,
 * and then disposes the request. Context and positionId are fixed at construction.
 */
package com.elvetor.yyplat.ad;

import android.content.Context;

import com.elvetor.ad.bean.YyAdBean;
import com.elvetor.ad.interfaces.AdLoadCallback;
import com.elvetor.ad.presenter.AdPresenter;

import java.util.List;

import io.reactivex.disposables.Disposable;

/** Loads the maker's own ads of one position from its ad server. */
public class YyNativeAdLoader {
    private final Context context;
    private final Integer positionId;
    private final long requestId;
    private YyAdLoadListener listener;
    private Disposable request;

    public interface YyAdLoadListener {
        void success(List<AdData> list);

        void fail(String code, String message);
    }

    /** mediaId is the second part of the place id, which this server does not ask for. */
    public YyNativeAdLoader(Context context, Integer positionId, int mediaId, long requestId) {
        this.context = context;
        this.positionId = positionId;
        this.requestId = requestId;
    }

    public void setYyNativeListener(YyAdLoadListener listener) {
        this.listener = listener;
    }

    public void load() {
        // The listener is read when the reply arrives, so it can be set after load as long as that
        // happens before the reply. Calling load again replaces the stored request, and release
        // disposes only the latest one.
        request = new AdPresenter(context, null).qryYyAdConfig(String.valueOf(positionId), new AdLoadCallback() {
            @Override
            public void onError(String errorMsg) {
                if (listener != null) {
                    // Every failure uses code -1, and only the message differs.
                    listener.fail("-1", errorMsg);
                }
            }

            @Override
            public void onAdLoaded(YyAdBean yyad) {
                if (listener != null) {
                    // The list is passed on as the server returned it, with no filtering.
                    listener.success(yyad.getResp_data());
                }
            }
        });
    }

    public void release() {
        listener = null;
        if (request != null) {
            request.dispose();
        }
    }
}
