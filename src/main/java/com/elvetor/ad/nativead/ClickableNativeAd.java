/*
 * Wraps one AdData record in the YyAd interface so callers can read its title, description, icon
 * and up to three image URLs, report exposure and collect clicks. onAdClicked installs touch
 * listeners on the ad container and on any extra views. Each listener records the raw press and
 * release position and time in shared public fields, and on release reportClick packs them into a
 * TrackBean for adData.reportTrack before notifying the IAdClick listener. release clears adData,
 * the download callback and the listener, so every later getter, exposure or click falls through
 * its null checks.
 */
package com.elvetor.ad.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.IAdClick;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyAdDefaults;
import com.elvetor.ad.main.YyMediaView;
import com.elvetor.ad.utils.XLog;
import com.elvetor.yyplat.bean.TrackBean;
import com.elvetor.yyplat.data.AdData;
import com.elvetor.yyplat.util.LogUtil;

import java.util.Map;

/**
 * 可自动获取点击事件
 */
public class ClickableNativeAd implements YyAd {
    private String adPlaceId;
    /**
     * Request id and success time are only stored here for callers and are not used by any other
     * method of this class.
     */
    private long requestId;
    private long requestSuccessTime;
    private boolean nativeExpress;

    /**
     * Read when a download starts rather than when the listener is installed, so replacing it or
     * clearing it in release changes what the installed listener forwards to.
     */
    private YyAd.DownloadCallBack downloadCallBack= null;
    private AdData adData;
    private IAdClick clickListener;

    /**
     * Package-private, so instances are only built inside this package, and nativeExpress is
     * always false.
     */
    ClickableNativeAd(AdData adData, String placementId, IAdClick listener) {
        this.adData = adData;
        this.clickListener = listener;
        this.nativeExpress = false;
        setAdPlaceId(placementId);
    }

    public void setAdPlaceId(String adPlaceId){
        this.adPlaceId = adPlaceId;
    }

    /**
     * After this call, isValid still returns true, but the text getters return null, and exposure
     * and touch releases report nothing.
     */
    @Override
    public void release() {
        if(adData !=null){
            adData = null;
        }
        if(downloadCallBack != null){
            downloadCallBack = null;

        }
        if(clickListener != null){
            clickListener = null;
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isNativeExpress() {
        return nativeExpress;
    }

    @Override
    public SdkInfo getSdkInfo() {
        return null;
    }

    @Override
    public String getActionType() {
        return "";
    }

    @Override
    public String getBrandName() {
        // Fixed literal, not taken from adData.
        return "网盟";
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public java.lang.String getSdkVersion(){
        return "1.1";
    }
    private int adType;
    @Override
    public void setAdType(int type) {
         this.adType = type;
    }

    @Override
    public int getAdType(){
        return adType;
    }

    @Override
    public String getAdPlaceId() {
        return adPlaceId;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public boolean show(Activity activity) {
        return false;
    }

    @Override
    public int getModel() {
        return 2;
    }

    @Override
    public int getSource() {
        return 6;
    }

    /**
     * The name comes from AdSourceNames for the constant returned by getSource.
     */
    @Override
    public String getSourceName() {
        return AdSourceNames.getName(getSource());
    }

    @Override
    public Bitmap getLogo() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        if(adData!=null){
            return adData.getTitle();
        }
        return null;
    }

    @Override
    public String getDescription() {
        if(adData!=null){
            return adData.getDescription();
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        if(adData!=null){
            return adData.getIconUrl();
        }
        return null;
    }

    @Override
    public String getImgUrl1() {
        // Each image getter checks the list size before indexing. With two images, getImgUrl1 and
        // getImgUrl2 return URLs, while getImgUrl3 returns null because size()>2 is false.
        if(adData!=null&&adData.getImgList()!=null&&adData.getImgList().size()>0){
           return  adData.getImgList().get(0).getUrl();
        }
        return null;
    }

    @Override
    public String getImgUrl2() {
        if(adData!=null&&adData.getImgList()!=null&&adData.getImgList().size()>1){
            return  adData.getImgList().get(1).getUrl();
        }
        return null;
    }

    @Override
    public String getImgUrl3() {
        if(adData!=null&&adData.getImgList()!=null&&adData.getImgList().size()>2){
            return  adData.getImgList().get(2).getUrl();
        }
        return null;
    }

    @Override
    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    @Override
    public long getRequestId(){
        return requestId;
    }

    @Override
    public void setRequestSuccessTime(long requestSuccessTime) {
        this.requestSuccessTime = requestSuccessTime;
    }

    @Override
    public long getRequestSuccessTime() {
        return requestSuccessTime;
    }

    @Override
    public void setDownloadCallBack(YyAd.DownloadCallBack downloadCallBack) {
        this.downloadCallBack = downloadCallBack;
        // With adData already null, no download listener is installed, and this call only stores
        // the callback.
        if(adData !=null){
            adData.setDownloadListener(new AdData.DownloadListener() {
                @Override
                public void startDownload(String url, String contentDisposition, String mimetype, long contentLength) {
                    XLog.e("startDownload mDownloadCallBack = "+(ClickableNativeAd.this.downloadCallBack));
                    if(ClickableNativeAd.this.downloadCallBack !=null){
                        // Passes this ad's source name as the first argument and drops mimetype.
                        ClickableNativeAd.this.downloadCallBack.startDownload(getSourceName(),url,contentDisposition,contentLength);

                    }
                }
            });
        }
    }

    @Override
    public void bindDislike(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {

    }

    // 记录子视图的按下与抬起位置, 抬起时上报点击
    private boolean onViewTouch(ViewGroup nativeAdView, View v, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are handled; a cancelled gesture leaves the previous down
        // values in place and reports nothing. Returning true consumes every event, so the view's
        // own onTouchEvent and click listener are not run.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                LogUtil.log("ACTION_DOWN =2= downX = " + downX + ", downY = " + downY);
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                upX = (int) event.getRawX();
                upY = (int) event.getRawY();
                LogUtil.log("ACTION_UP =2= upX = " + upX + ", upY = " + upY);
                // The container passed to onAdClicked is reported, not the touched child view, and
                // it is null if onAdClicked got a null container.
                reportClick(nativeAdView, downX, downY, upX, upY, downTime, upTime);
                break;
        }
        return true;
    }

    /**
     * Shared by the container listener and the child listeners, so each release reports whatever
     * down values were written last.
     */
    public int downY;
    public int upY;
    public int upX;
    public int downX;
    public long downTime;
    public long upTime;

    /**
     * Example: a press at (120, 340) at time t, released at (122, 343) at t+85 ms, gives a
     * TrackBean with exactly those six values.
     */
    private void reportClick(View view, int downX, int downY, int upX, int upY, long downTime, long upTime) {

        if (adData != null) {
            TrackBean trackBean = new TrackBean();
            trackBean.setDownX(downX);
            trackBean.setDownY(downY);
            trackBean.setUpX(upX);
            trackBean.setUpY(upY);
            trackBean.setDownTime(downTime);
            trackBean.setUpTime(upTime);
            adData.reportTrack(view, trackBean);
        }

        // Runs whether or not the track report above was sent.
        if (clickListener != null) {
            clickListener.onAdClick(view);
        }
    }

    /**
     * Same handling as onViewTouch for the container itself; only the log text differs.
     */
    private boolean onGroupTouch(ViewGroup nativeAdView, View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                LogUtil.log("ACTION_DOWN =1= downX = " + downX + ", downY = " + downY);
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                upX = (int) event.getRawX();
                upY = (int) event.getRawY();
                LogUtil.log("ACTION_UP =1= upX = " + upX + ", upY = " + upY);
                reportClick(nativeAdView, downX, downY, upX, upY, downTime, upTime);
                break;

        }
        return true;
    }

    @Override
    public void onAdClicked(ViewGroup nativeAdView, View... views) {
        if (nativeAdView != null) {
            nativeAdView.setOnTouchListener((v, event) -> onGroupTouch(nativeAdView, v, event));
        }

        for (View v : views) {
            v.setOnTouchListener((view, event) -> onViewTouch(nativeAdView, view, event));
        }
    }



    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void exposure(View attachView) {
        // Both the ad data and the view are needed. onAdShow follows reportExposure on every call,
        // with no check for repeats.
        if(adData!=null&&attachView!=null){
            adData.reportExposure(attachView);
            if(clickListener!=null){
                clickListener.onAdShow();
            }
        }
    }

    @Override
    public Map getMediaExtraInfo() {
        return YyAdDefaults.$default$getMediaExtraInfo(this);
    }


    @Override
    public void bindMediaView(YyMediaView view) {

    }
}
