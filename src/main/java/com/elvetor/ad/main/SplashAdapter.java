/*
 * Relays each splash ad event to the listener given by the caller, when one is set. Click, ready
 * and show events also go to the global listener from AdFactoryImpl, with ready reported there as
 * adReady2. Dismissed, fail, tick and request-start events reach only the caller's listener.
 */
package com.elvetor.ad.main;

import android.view.View;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdFactoryImpl;

/**
 * 开屏广告的最终处理类，转发给调用方监听与全局监听。
 */
public class SplashAdapter implements IAdSplashListener {

    /**
     * Leaves the listener null, so no event reaches a caller listener and only the global listener
     * sees click, ready and show.
     */
    protected SplashAdapter() {
    }

    public SplashAdapter(IAdSplashListener adSplashListener) {
        this.mAdSplashListener = adSplashListener;
    }

    private IAdSplashListener mAdSplashListener;

    @Override
    public void adClick(int adType, SdkInfo sdkInfo) {
        if (mAdSplashListener != null) {
            mAdSplashListener.adClick(adType, sdkInfo);
        }
        // The global listener is looked up on each event, so one set or cleared later still
        // applies.
        if (AdFactoryImpl.getGlobalListener() != null) {
            AdFactoryImpl.getGlobalListener().adClick(adType, sdkInfo);
        }
    }

    @Override
    public void adDismissed(int adType, boolean isTimeOut, SdkInfo sdkInfo) {
        if (mAdSplashListener != null) {
            mAdSplashListener.adDismissed(adType, isTimeOut, sdkInfo);
        }
    }

    @Override
    public void adFail(int source, SdkInfo sdkInfo, String msg) {
        if (mAdSplashListener != null) {
            mAdSplashListener.adFail(source, sdkInfo, msg);
        }
    }

    @Override
    public void adReady(int adType, SdkInfo sdkInfo) {
        if (mAdSplashListener != null) {
            mAdSplashListener.adReady(adType, sdkInfo);
        }
        if (AdFactoryImpl.getGlobalListener() != null) {
            AdFactoryImpl.getGlobalListener().adReady2(adType, sdkInfo);
        }
    }

    /**
     * Without a caller listener the answer defaults to true; otherwise the caller's answer is
     * returned as is and the global listener is not asked.
     */
    @Override
    public boolean adReadyShow(int adType, SdkInfo sdkInfo) {
        if (mAdSplashListener != null) {
          return  mAdSplashListener.adReadyShow(adType, sdkInfo);
        }
        return true;
    }


    @Override
    public void adShow(int adType, SdkInfo sdkInfo) {
        if (mAdSplashListener != null) {
            mAdSplashListener.adShow(adType, sdkInfo);
        }
        if (AdFactoryImpl.getGlobalListener() != null) {
            AdFactoryImpl.getGlobalListener().adShow(adType, sdkInfo);
        }
    }

    @Override
    public void adTick(int adType, SdkInfo sdkInfo, View skipView, Long time) {
        if (mAdSplashListener != null) {
            mAdSplashListener.adTick(adType, sdkInfo, skipView, time);
        }
    }

    /**
     * The timeout is passed through unchanged.
     */
    @Override
    public void startRequestAd(int adType, SdkInfo sdkInfo, int timeOut) {
        if (mAdSplashListener != null) {
            mAdSplashListener.startRequestAd(adType, sdkInfo, timeOut);
        }
    }


}
