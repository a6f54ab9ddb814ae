/*
 * Defines what every ad object exposes to the app: material getters such as title, images and
 * model, request data set by the loader, showing and click binding, and release. Implementations
 * report events through the nested Callback interface to every callback added with addCallback.
 */
package com.elvetor.ad.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.SdkInfo;

import java.util.Map;

public interface YyAd {
    /**
     * 大图片广告类型
     */
    public static final int AD_TYPE_BIG_NATIVE = 1;
    /**
     * 上图下文图片
     */
    public static final int AD_TYPE_TOP_IMG_BOTTOM_TEXT_NATIVE = 4;


    /**
     * KsAd uses this only to record the show start time on its SdkInfo.
     */
    void exposure(View rootView);

    String getAdPlaceId();


    /**
     * In KsAd, this is whatever setAdType last stored.
     */
    int getAdType();

    String getBrandName();

    String getActionType();

    String getButtonText();

    String getDescription();

    String getIconUrl();

    /**
     * 第一张图片的url
     */
    String getImgUrl1();

    /**
     * 如果是三图，这里获取值。基础样式取不到。会为空
     *
     * @return
     */
    String getImgUrl2();

    String getImgUrl3();


    String getLogoUrl();

    Bitmap getLogo();

    /**
     * 获得素材类型。 取值为视频1或者图文2
     *
     * @return
     */
    int getModel();

    /**
     * 本次广告请求的唯一id
     *
     * @return
     */
    public long getRequestId();

    public long getRequestSuccessTime();

    String getSdkVersion();


    /**
     * KsAd returns a fixed number here, and getSourceName maps it to a name through AdSourceNames.
     */
    int getSource();

    String getSourceName();


    String getTitle();


    View getView();


    /**
     * In KsAd this is true only for feed ads, whose rendered view comes from getView while most
     * material getters give null or empty text.
     */
    boolean isNativeExpress();

    /**
     * KsAd reports false once release has dropped its ad objects.
     */
    boolean isValid();

    void addCallback(Callback callback);

    SdkInfo getSdkInfo();


    /**
     * 如果是自渲染广告。需要手动添加事件
     *
     * @param container
     * @param clickViews
     */
    void onAdClicked(ViewGroup container, View... clickViews);

    void release();

    void setAdType(int adType);

    void setRequestId(long requestId);


    void setRequestSuccessTime(long requestSuccessTime);

    /**
     * 部分广告需要手动调用以进行展现
     *
     * @return
     */
    boolean show(Activity activity);

    /**
     * 绑定关闭按钮回调
     *
     * @param activity
     * @param dislikeCallback
     */
    void bindDislike(Activity activity, DislikeInteractionCallback dislikeCallback);

    /**
     * 设置回掉消息（如果需要的话）
     *
     * @param downloadCallBack
     */
    void setDownloadCallBack(DownloadCallBack downloadCallBack);


    /**
     * Implementations may override this; KsAd delegates the same way.
     */
    default Map<String, Object> getMediaExtraInfo() {
        return YyAdDefaults.$default$getMediaExtraInfo(this);
    }


    /**
     * 广告可能的回调。
     */
    interface Callback {
        void adFail(SdkInfo sdkInfo, int adType, long requestSuccessTime, String msg);

        void adDismissed(SdkInfo sdkInfo, int adType, long requestSuccessTime);

        void adShow(SdkInfo sdkInfo, int adType, long requestSuccessTime);

        void onAdClick(SdkInfo sdkInfo, int adType, long requestSuccessTime, View view);

        void onRewardVerify(SdkInfo sdkInfo, int adType, long requestSuccessTime);
    }

    interface DownloadCallBack {
        /**
         * 在严格通知APP进行下载时调用
         */
        void onStartDownload();

        void startDownload(String sourceName,String downloadUrl, String apkName, long apkSize);

        void onDownloadPaused();

        void onDownloadFailed();

        void onDownloadFinished();

        void onInstalled();
    }

    /**
     * KsAd leaves this empty.
     */
    void bindMediaView(YyMediaView mediaView);

}
