/*
 * Wraps one Huawei ads object behind the shared YyAd interface, so ads from several sources can be
 * handled alike: a native ad, an interstitial or a reward ad, depending on which constructor is
 * used. isValid() reports whether any of the three is held, show() plays an interstitial or reward
 * ad on the UI thread, and getView() builds and caches a view for a native ad according to its
 * creative type. Listeners added with addCallback receive events through the public notify
 * methods. release() destroys the held ads and drops the cached view, after which isValid()
 * returns false.
 */
package com.elvetor.ad.huawei;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ThreadUtils;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.reward.RewardAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyMediaView;
import com.elvetor.ad.utils.XLog;
import com.yoyo.ad.ads.adapter.huawei.NativeViewFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 华为广告对象，多数据源数据聚合时，需要所有数据源采用相同的数据结构，
 * (一个对象只持有一种广告，isValid()方法依据是否赋值判断当前广告对象是否有效)
 */
public class HuaweiAd implements YyAd
{
    private String tag = "HuaweiYyAd";

    private String adPlaceId;
    private int adType;
    private long requestId;
    private long requestSuccessTime;

    /**
     * Listeners are appended in order and never removed by this class; null entries may sit in the
     * list and are skipped by every notify method.
     */
    private List<Callback> callbacks = new ArrayList<>();
    //华为广告所有类型
    public InterstitialAd interstitialAd;
    public RewardAd rewardAd;
    private NativeAd nativeAd;
    /**
     * Cached result of getView(); once built, the same View is returned until release() clears it.
     */
    private View expressView;

    /**
     * Set only by the native-ad constructor; isNativeExpress() combines it with getView().
     */
    private boolean nativeExpress;

    private SdkInfo sdkInfo;

    public void setSdkInfo(SdkInfo sdkInfo)
    {
        this.sdkInfo = sdkInfo;
    }


    /**
     * Native ads are marked express at once, so isNativeExpress() returns true without building a
     * view.
     */
    public HuaweiAd(String adPlaceId, NativeAd nativeAd)
    {
        this.nativeExpress = true;
        this.nativeAd = nativeAd;
        setAdPlaceId(adPlaceId);
    }

    /**
     * The interstitial and reward constructors leave nativeExpress false and nativeAd null, so
     * getView() returns null for them and isNativeExpress() is false.
     */
    public HuaweiAd(String adPlaceId, InterstitialAd interAd)
    {
        this.interstitialAd = interAd;
        setAdPlaceId(adPlaceId);
    }

    public HuaweiAd(String adPlaceId, RewardAd rewardAd)
    {
        this.rewardAd = rewardAd;
        setAdPlaceId(adPlaceId);
    }

    public void setAdPlaceId(String adPlaceId)
    {
        this.adPlaceId = adPlaceId;
    }

    /**
     * Each notify method walks the callbacks in insertion order and forwards the arguments it was
     * given, not this object's own fields.
     */
    public void notifyRewardVerify(SdkInfo sdkInfo, int adType, long requestId)
    {
        for (Callback callback : callbacks)
        {
            if (callback != null)
            {
                callback.onRewardVerify(sdkInfo, adType, requestId);
            }
        }
    }

    public void notifyAdShow(SdkInfo sdkInfo, int adType, long requestId)
    {
        for (Callback callback : callbacks)
        {
            if (callback != null)
            {
                callback.adShow(sdkInfo, adType, requestId);
            }
        }
    }

    /**
     * The clicked view is passed through to every callback unchanged.
     */
    public void notifyAdClick(SdkInfo sdkInfo, int adType, long requestId, View view)
    {
        for (Callback callback : callbacks)
        {
            if (callback != null)
            {
                callback.onAdClick(sdkInfo, adType, requestId, view);
            }
        }
    }

    public void notifyAdDismissed(SdkInfo sdkInfo, int adType, long requestId)
    {
        for (Callback callback : callbacks)
        {
            if (callback != null)
            {
                callback.adDismissed(sdkInfo, adType, requestId);
            }
        }
    }

    @Override
    public String getSdkVersion()
    {
        return HwAds.getSDKVersion();
    }

    @Override
    public String getSourceName()
    {
        // The name is looked up from the fixed source code that getSource() returns.
        return AdSourceNames.getSourceName(getSource());
    }

    @Override
    public String getAdPlaceId()
    {
        return adPlaceId;
    }

    @Override
    public int getAdType()
    {
        return adType;
    }

    @Override
    public void setAdType(int adType)
    {
        this.adType = adType;
    }

    @Override
    public long getRequestId()
    {
        return requestId;
    }

    @Override
    public void setRequestId(long requestId)
    {
        this.requestId = requestId;
    }

    @Override
    public long getRequestSuccessTime()
    {
        return requestSuccessTime;
    }

    @Override
    public void setRequestSuccessTime(long requestSuccessTime)
    {
        this.requestSuccessTime = requestSuccessTime;
    }

    @Override
    public SdkInfo getSdkInfo()
    {
        return sdkInfo;
    }

    @Override
    public int getModel()
    {
        return -1;
    }

    @Override
    public int getSource()
    {
        return 22;
    }

    /**
     * Every text and image getter returns an empty string, and getActionType returns a fixed
     * label. Callers that render this ad must therefore use getView() or show() rather than build
     * their own layout from these fields.
     */
    @Override
    public String getLogoUrl()
    {
        return "";
    }

    @Override
    public String getTitle()
    {
        return "";
    }

    @Override
    public String getDescription()
    {
        return "";
    }

    @Override
    public String getActionType()
    {
        return "点击查看";
    }

    @Override
    public String getBrandName()
    {
        return "";
    }

    @Override
    public String getImgUrl1()
    {
        return "";
    }

    @Override
    public String getImgUrl2()
    {
        return "";
    }

    @Override
    public String getImgUrl3()
    {
        return "";
    }

    @Override
    public String getIconUrl()
    {
        return "";
    }

    @Override
    public boolean isNativeExpress()
    {
        // Native-ad instances return true without calling getView(); the others fall back to
        // whether getView() yields a view.
        return nativeExpress || getView() != null;
    }

    @Override
    public String getButtonText()
    {
        return "";
    }

    /**
     * Builds the native-ad view on the first call and caches it. For example, creative type 3 gets
     * createMediumAdView. An unlisted type such as 4 only logs and leaves the cache null, so every
     * later call repeats the lookup and logs again.
     */
    @Override
    public View getView()
    {
        if (expressView != null)
        {
            return expressView;
        }
        if (nativeAd == null)
        {
            XLog.d(tag, "getExpressView nativeAd is null");
            return null;
        }
        int nativeAdType = nativeAd.getCreativeType();
        XLog.d(tag, "getExpressView Native ad createType is " + nativeAdType);
        // Each branch pairs two creative-type codes with one factory layout, built with the
        // application context from AdSourceNames rather than an Activity.
        if (nativeAdType == 2 || nativeAdType == 102)
        {
            expressView = NativeViewFactory.createImageOnlyAdView(AdSourceNames.appContext, nativeAd);
        } else if (nativeAdType == 3 || nativeAdType == 6)
        {
            expressView = NativeViewFactory.createMediumAdView(AdSourceNames.appContext, nativeAd);
        } else if (nativeAdType == 103 || nativeAdType == 106)
        {
            expressView = NativeViewFactory.createAppDownloadButtonAdView(AdSourceNames.appContext, nativeAd);
        } else if (nativeAdType == 7 || nativeAdType == 107)
        {
            expressView = NativeViewFactory.createSmallImageAdView(AdSourceNames.appContext, nativeAd);
        } else if (nativeAdType == 8 || nativeAdType == 108)
        {
            expressView = NativeViewFactory.createThreeImagesAdView(AdSourceNames.appContext, nativeAd);
        } else
        {
            XLog.d(tag, "getExpressView Undefined creative type");
        }

        return expressView;
    }

    @Override
    public Bitmap getLogo()
    {
        return null;
    }

    @Override
    public void bindMediaView(YyMediaView mediaView)
    {

    }

    /**
     * Only records the show start time on sdkInfo when it is set; the view argument is not used
     * and nothing is reported to the SDK here.
     */
    @Override
    public void exposure(View view)
    {
        if (sdkInfo != null)
        {
            sdkInfo.setShowStartTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onAdClicked(ViewGroup nativeView, View... clickView)
    {

    }

    @Override
    public boolean isValid()
    {
        // True while any of the three ad objects is held; release() nulls all three, so this turns
        // false afterwards.
        return nativeAd != null || interstitialAd != null||rewardAd!=null;
    }

    @Override
    public void addCallback(Callback callback)
    {
        callbacks.add(callback);
    }

    @Override
    public void release()
    {
        // Native and reward ads are destroyed through the SDK, while the interstitial and the
        // cached view are only dereferenced. After this call getView() returns null.
        XLog.d(tag, "release");
        if (nativeAd != null)
        {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (expressView != null)
        {
            expressView = null;
        }
        if (interstitialAd != null)
        {
            interstitialAd = null;
        }
        if (rewardAd != null)
        {
            rewardAd.destroy();
            rewardAd=null;
        }
    }

    @Override
    public void setDownloadCallBack(YyAd.DownloadCallBack downloadCallBack)
    {

    }

    @Override
    public Map getMediaExtraInfo()
    {
        return YyAd.super.getMediaExtraInfo();
    }

    /**
     * Only native ads get a dislike listener; for interstitial or reward instances this does
     * nothing, and the activity argument is not used. On a dislike, the callback's onShow runs
     * first and the ad view is then detached from its parent.
     */
    @Override
    public void bindDislike(final Activity activity, final DislikeInteractionCallback dislikeCallback)
    {
        if (nativeAd != null)
        {
            nativeAd.setDislikeAdListener(new DislikeAdListener()
            {
                @Override
                public void onAdDisliked()
                {
                    if (dislikeCallback != null)
                    {
                        dislikeCallback.onShow();
                    }
                    try
                    {
                        // getView() returns the cached instance, so the view detached here is the
                        // same one the host added; exceptions while detaching are logged and
                        // swallowed.
                        View view = getView();
                        if (view != null)
                        {
                            if (view.getParent() instanceof ViewGroup)
                            {
                                ViewGroup rootView = (ViewGroup) view.getParent();
                                rootView.removeView(view);
                            }
                        }
                    } catch (Exception e)
                    {
                        XLog.d(tag,"bindDislike onShow Exception = " +e);
                    }

                }
            });

        }
    }

    @Override
    public boolean show(final Activity activity)
    {
        // Returns true as soon as an interstitial or reward ad is held, before the UI-thread task
        // runs, so true means a show was scheduled. Whether either ad has finished loading is
        // checked only inside that task.
        if (interstitialAd != null || rewardAd!=null)
        {
            ThreadUtils.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (sdkInfo != null)
                    {
                        // The start time is stamped even if neither ad turns out to be loaded.
                        sdkInfo.setShowStartTime(System.currentTimeMillis());
                    }
                    if(interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show(activity);
                    }

                    // Checked separately rather than with else, so if both public fields were
                    // assigned, both ads would be shown.
                    if (rewardAd !=null && rewardAd.isLoaded())
                    {
                        rewardAd.show(activity);
                    }

                }
            });
            return true;
        } else
        {
            // Native ads return false here; they are displayed through getView() instead.
            return false;
        }
    }


}
