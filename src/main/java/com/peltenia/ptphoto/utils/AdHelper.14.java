package com.peltenia.ptphoto.utils;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.blankj.utilcode.util.u3bfo0u39f0;
import com.elvetor.ad.main.YyAd;
import com.elvetor.yyplat.util.JsonUtil;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.commonfunction.antifraud.RiskControlManager;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.AdReportBean;
import com.peltenia.ptphoto.data.model.bean.AdReportResponse;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.viewmodel.request.AdReportViewModel;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AdHelper {
    private static final String TAG = StringDecoder.decode("", "");


    private static Disposable disposable;
    private static WeakReference<Activity> activityRef;
    private static Map<Integer, YyAd> adCache = new HashMap<>();
    private static AdReportViewModel reportViewModel;

    public interface AdBannerCallback {
        void onAdFailed(String msg);

        void onAdDismissed(EcpmBean ecpm, boolean isBack);

        void onEcpmReceived(EcpmBean ecpm);

        void onAdClosed();

        void onAdClick2();
    }

    public static void reportAd(AdReportBean adReportBean, int type, AdBannerCallback callback, EcpmBean ecpm, boolean isJustWatch) {
        if (adReportBean == null) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            return;
        }

        if (reportViewModel == null) {
            reportViewModel = new AdReportViewModel();
        }
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + JsonUtil.toJson(adReportBean));

        if (type == 1) {
            reportViewModel.adShowReport(adReportBean, new AdReportViewModel.AdReportListener() {

                @Override
                public void onFailed(@Nullable String msg) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + msg);
                }

                @Override
                public void onSuccess(@Nullable AdReportResponse result) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type);
                    if (result != null) {
                        RiskControlManager.getInstance().processPunishRecords(result.getRiskPunishRecord(), true);
                    }
                }
            });
        } else if (type == 2) {
            reportViewModel.adShowToBackReport(adReportBean, new AdReportViewModel.AdReportListener() {

                @Override
                public void onFailed(@Nullable String msg) {
                    callback.onAdDismissed(ecpm, isJustWatch);

                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + msg);
                }

                @Override
                public void onSuccess(@Nullable AdReportResponse result) {
                    if (result != null) {
                        RiskControlManager.getInstance().processPunishRecords(result.getRiskPunishRecord(), true);
                    }

                    callback.onAdDismissed(ecpm, isJustWatch);
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type);
                }
            });
        }
    }

    public static void loadAd2(Context context, AdConfigBean adConfigBean, AdConfigBean childAdConfigBean, boolean justWatch, AdLoadCallback adCallback) {
        if (adConfigBean == null) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            return;
        }

        // Dispatch on the configured ad type; unknown types are only logged
        final int adType = adConfigBean.getAdType();
        switch (adType) {
            case 2: {
                loadBannerAd(context, adConfigBean, adCallback, u3bfo0u39f0.O0Oοο());
            }
            break;
            case 3:
            case 4: {
                loadFeedAd(context, adConfigBean, childAdConfigBean, justWatch, adCallback);
            }
            break;
            case 6: {
                loadRewardVideo(context, adConfigBean, justWatch, adCallback);
            }
            break;
            default: {
                u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + adType);
            }
        }
    }

    public interface AdLoadCallback {
        void onFail(String msg);

        void onSuccess();
    }

}
