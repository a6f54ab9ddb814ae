package com.elvetor.ad.contract;

import com.elvetor.ad.interfaces.AdLoadCallback;
import com.elvetor.ad.main.IAdIpCount;
import com.elvetor.ad.main.IUpdateView;

import io.reactivex.disposables.Disposable;

/**
 * Ad config and reporting: the view learns whether the config load ended in success or failure.
 */
public interface AdContract {
    interface View {
        void onAdSuccess();

        void onAdFail(String message);
    }

    interface Presenter {
        void qryAdConfigList();

        void addStatistics(String statistics, IUpdateView updateView);

        void addBounded(boolean isBounded, String eventBounded, String adId, String time, IUpdateView updateView);

        void qryCIpShowCount(String adIdStr, IAdIpCount ipCount);

        void addCIpShowCount(long adId);

        Disposable qryYyAdConfig(String adId, AdLoadCallback callback);
    }
}
