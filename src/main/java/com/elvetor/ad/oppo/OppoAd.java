package com.elvetor.ad.oppo;

import android.view.View;

import com.elvetor.ad.main.BaseYyAd;
import com.heytap.msp.mobad.api.ad.NativeTempletAdView;

/**
 * The YyAd of one OPPO template ad: its view is shown as it is. release destroys the template.
 */
public class OppoAd extends BaseYyAd {
    private NativeTempletAdView templetAdView;

    public OppoAd(NativeTempletAdView templetAdView, String adPlaceId, int adType) {
        super(templetAdView.getContext(), adPlaceId, adType);
        this.templetAdView = templetAdView;
    }

    @Override
    public int getSource() {
        return 16;
    }

    @Override
    public View getView() {
        return templetAdView;
    }

    @Override
    public void release() {
        super.release();
        if (templetAdView != null) {
            templetAdView.destroy();
            templetAdView = null;
        }
    }
}
