package com.elvetor.ad.confusion;

import android.content.Context;

import com.elvetor.ad.bean.SdkInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the Sigmob loader: an EmptyAdSource, so formats it does not load fail at once. Keeps
 * each request's SdkInfo under its request id, and reports a failure to the listener of the
 * format that SdkInfo was made for (1 splash, 2 native, 5 interstitial, 6 reward video).
 */
public class BaseAdLoader extends EmptyAdSource {
    public final Map<Long, SdkInfo> adSdkInfos = new HashMap<>();
    /** Set once the request is given up; late load events are then dropped. */
    public boolean isTimeout;

    public BaseAdLoader(Context context) {
        super(context);
    }

    public void onFailErr(int sourceId, long requestId, int requestCode, String msg) {
        SdkInfo sdkInfo = adSdkInfos.get(requestId);
        switch (sdkInfo == null ? 0 : sdkInfo.getAdType()) {
            case 1:
                if (splashListener != null) {
                    splashListener.adFail(requestCode, sdkInfo, msg);
                }
                break;
            case 5:
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, requestCode, msg);
                }
                break;
            case 6:
                if (rewardVideoListener != null) {
                    rewardVideoListener.adFail(sdkInfo, requestCode, requestId, msg);
                }
                break;
            default:
                if (adView != null) {
                    adView.adFail(sdkInfo, requestCode, requestId, msg);
                }
        }
    }
}
