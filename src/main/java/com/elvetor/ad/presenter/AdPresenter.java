/*
 * Fetches ad configuration and reports ad counters and events to a server over Retrofit. Each
 * request is a key=value string joined with "&", AES-encoded with SIG_KEY and sent on the io
 * scheduler. qryAdConfigList picks a cached or online path from the stored config version and
 * cache validity, and requestAdConfig may first apply a bundled asset config, then posts the
 * request and arms a 4-second timeout. The response, error and timeout paths share the
 * isCallBackAd flag: the first to find it true clears it and calls the view's onAdSuccess or
 * onAdFail, and later ones stay silent. handleAdConfig joins weight entries to config entries,
 * rewrites the greenDAO tables and stores media settings through AdSpUtil.
 */
package com.elvetor.ad.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.pm.PackageInfoCompat;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.elvetor.ad.api.IAdApi;
import com.elvetor.ad.api.RetrofitClient;
import com.elvetor.ad.bean.AdConfig;
import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.AdSourceConfigListBean;
import com.elvetor.ad.bean.AdWeightBean;
import com.elvetor.ad.bean.JsonStringBean;
import com.elvetor.ad.bean.MediaBean;
import com.elvetor.ad.confusion.AdSpUtil;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.contract.AdContract;
import com.elvetor.ad.gen.DaoSession;
import com.elvetor.ad.interfaces.AdLoadCallback;
import com.elvetor.ad.main.IAdIpCount;
import com.elvetor.ad.main.IUpdateView;
import com.elvetor.ad.utils.Aes;
import com.elvetor.ad.utils.BasePresenter;
import com.elvetor.ad.utils.GreenDaoManager;
import com.elvetor.ad.utils.SafeHandler;
import com.elvetor.ad.utils.StringUtil;
import com.elvetor.ad.utils.XAssentUtils;
import com.elvetor.ad.utils.XLog;
import com.elvetor.ad.utils.XSystemUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONObject;

@SuppressLint("CheckResult")
public class AdPresenter extends BasePresenter<AdContract.View> implements AdContract.Presenter {
    /**
     * Key passed to Aes.encode for every request body built in this class.
     */
    private static final String SIG_KEY = "AES_KEY_PLACEHOLDER";
    /**
     * Message what-code for the config timeout; the handler only compares it for equality.
     */
    private static final int MSG_GET_AD_CONFIG_TIME_OUT = 273;
    /**
     * Delay in milliseconds before the timeout message fires.
     */
    private static final long TIME_OUT = 4000L;

    /**
     * Read once in the constructor and sent as appVersionCode in every config request.
     */
    private long appVersionCode;
    private SafeHandler timeoutHandler;
    /**
     * True while the view still waits for a result in the current config cycle; fetchAdConfig sets
     * it, and whichever path notifies the view clears it first.
     */
    public boolean isCallBackAd;

    public AdPresenter(Context context, AdContract.View view) {
        super(context, view);
        appVersionCode = getVersionCode(context);
    }

    /**
     * Returns 0 when the package lookup throws, after logging the message.
     */
    public static long getVersionCode(Context context) {
        long versionCode = 0;
        try {
            PackageInfo pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = PackageInfoCompat.getLongVersionCode(pi);
            } else {
                versionCode = pi.versionCode;
            }
            // Oversized codes are scaled down by integer division, e.g. 123456789 becomes 1234567.
            if (versionCode > 100000000) {
                versionCode /= 100;
            }
        } catch (Exception e) {
            XLog.e("", e.getMessage());
        }
        return versionCode;
    }

    @Override
    public void qryCIpShowCount(String adIdStr, IAdIpCount call) {

        StringBuilder json = new StringBuilder();
        json.append("mediaId=" + AdSpUtil.getMediaId(mContext)).append("&adIdStr=" + adIdStr);
        XLog.i("openPushAuthority==", json.toString());
        String encode = Aes.encode(json.toString(), SIG_KEY);
        RetrofitClient.getInstance().createDefaultService(IAdApi.class).qryCIpShowCount(encode)

                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(adServerBean -> onCIpShowCountResponse(call, adIdStr, adServerBean), e -> onAdListError(e));


    }


    @Override
    public void addCIpShowCount(long adId) {

        StringBuilder json = new StringBuilder();
        json.append("mediaId=" + AdSpUtil.getMediaId(mContext)).append("&adId=" + adId);
        XLog.i("openPushAuthority==", json.toString());
        String encode = Aes.encode(json.toString(), SIG_KEY);
        RetrofitClient.getInstance().createDefaultService(IAdApi.class).addCIpShowCount(encode)

                .subscribeOn(Schedulers.io()).subscribe(adServerBean -> {

        }, e -> {

        });

    }


    @Override
    public void addBounded(boolean isCheckLastTime, String boundedTime, String adPositionBoundedJson, String adBoundedJson, IUpdateView call) {
        if (isCheckLastTime) {
            if (!AdSpUtil.isBoundedEnabled(mContext)) {
                return;
            }
        }
        StringBuilder json = new StringBuilder();
        json.append("mediaId=" + AdSpUtil.getMediaId(mContext)).append("&imei=" + XSystemUtil.getIMEI(mContext))
                .append("&boundedTime=" + boundedTime).append("&adPositionBoundedJson=" + adPositionBoundedJson)
                .append("&adBoundedJson=" + adBoundedJson);
        XLog.i("openPushAuthority==", json.toString());
        String encode = Aes.encode(json.toString(), SIG_KEY);
        RetrofitClient.getInstance().createDefaultService(IAdApi.class).addBounded(encode)

                .subscribeOn(Schedulers.io()).subscribe(adServerBean -> {
            // Only status "1000" triggers call.success, and it runs on the io thread because no
            // observeOn is applied; errors are ignored.
            if (adServerBean.getResp_status().equals("1000")) {
                call.success();
            }
        }, e -> {

        });
    }

    @Override
    public void addStatistics(String eventBounded, IUpdateView call) {
        StringBuilder json = new StringBuilder();
        json.append("imei=" + XSystemUtil.getIMEI(mContext)).append("&mediaId=" + AdSpUtil.getMediaId(mContext)).append("&eventBoundedJson=" + eventBounded);

        XLog.i("openPushAuthority==", json.toString());
        String encode = Aes.encode(json.toString(), SIG_KEY);
        RetrofitClient.getInstance().createDefaultService(IAdApi.class).addEventBounded(encode)

                .subscribeOn(Schedulers.io()).subscribe(adServerBean -> {
            if (adServerBean.getResp_status().equals("1000")) {
                call.success();
            }
        }, e -> {
            e.printStackTrace();
        });
    }


    @Override
    public void qryAdConfigList() {
        fetchAdConfig();
    }

    /**
     * A positive configVersion means a config was stored before (autoInit); zero or negative first
     * applies the bundled asset config so something is available before the network replies.
     */
    public void requestAdConfig(Long configVersion) {
        boolean autoInit = configVersion > 0;
        if (!autoInit) {
            loadLocalAdConfig();
        }

        StringBuilder json = new StringBuilder();
        // With a channel code the package name is suffixed, e.g. package "a.b" and code "x" send
        // pkgName=a.b.x plus channelCode=x.
        if (!StringUtil.isNull(AdSourceNames.getInstance().getChannelCode()) && AdSourceNames.getInstance().hasChannelCode()) {
            json.append("pkgName=" + mContext.getPackageName() + "." + AdSourceNames.getInstance().getChannelCode())
                    .append("&channelCode=" + AdSourceNames.getInstance().getChannelCode());
        } else {
            json.append("pkgName=" + mContext.getPackageName());
        }

        // lastUpdateTime carries the stored time only when configVersion is at least 1 and the
        // stored mediaId is not negative; otherwise 0 is sent.
        json.append("&versionCode=" + 2)
                .append("&appVersionCode=" + appVersionCode)
                .append("&lastUpdateTime=" + (configVersion >= 1 && AdSpUtil.getMediaId(mContext) >= 0 ? AdSpUtil.getLastUpdateTime(mContext) : 0L));

        XLog.i("openPushAuthority==", json.toString());
        // The timeout is armed only while the view is waiting for a result.
        if (isCallBackAd) {
            if (timeoutHandler == null) {
                // Created lazily once and reused, so its callback keeps the autoInit captured from
                // the call that created it, while isCallBackAd is read when the message fires.
                timeoutHandler = new SafeHandler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(@NonNull Message msg) {
                        if (msg.what == MSG_GET_AD_CONFIG_TIME_OUT) {
                            XLog.d("openPushAuthority==", "MSG_GET_AD_CONFIG_TIME_OUT mIsCallBackAd = " + isCallBackAd
                                    + ", mIsCallBackAd = " + isCallBackAd);
                            // On timeout an autoInit cycle reports success; a first-run cycle does
                            // nothing and leaves the reply or error to report.
                            if (isCallBackAd && autoInit) {
                                isCallBackAd = false;
                                mView.onAdSuccess();
                            }
                        }
                        // Returning false lets the Handler's own handleMessage run too, per
                        // Handler.Callback.
                        return false;
                    }
                });
            }

            // Removing before sending restarts the 4-second window on repeated calls instead of
            // stacking messages.
            timeoutHandler.removeMessages(MSG_GET_AD_CONFIG_TIME_OUT);
            timeoutHandler.sendEmptyMessageDelayed(MSG_GET_AD_CONFIG_TIME_OUT, TIME_OUT);
        }

        XLog.i("openPushAuthority==", "builder = " + json.toString());
        String key = Aes.encode(json.toString(), SIG_KEY);
        XLog.i("openPushAuthority==", "key = " + key);
        boolean tempAutoInit = autoInit;
        RetrofitClient.getInstance().createDefaultService(IAdApi.class).qryAdConfigList(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adConfig -> onAdConfigResponse(tempAutoInit, adConfig),
                        e -> onAdConfigError(tempAutoInit, e));
        XLog.i("openPushAuthority==", "qryAdConfigList ");
    }


    @Override
    public Disposable qryYyAdConfig(String adId, AdLoadCallback adCallback) {
        StringBuilder json = new StringBuilder();
        json.append("positionId=" + adId);
        XLog.i("openPushAuthority==", json.toString());
        String encode = Aes.encode(json.toString(), SIG_KEY);

        return RetrofitClient.getInstance().createDefaultService(IAdApi.class).qryYyAdConfig(encode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adServerBean -> {
                    if (adServerBean.getResp_status().equals("1000")) {
                        adCallback.onAdLoaded(adServerBean);
                    } else {
                        adCallback.onError(adServerBean.getResp_info());
                    }
                }, e -> onYyAdConfigError(adCallback, e));

    }

    /**
     * Reads the bundled yoyo_ad_config.json and applies it only when its media pkgName starts with
     * this app's package name, e.g. "a.b.x" matches "a.b". It is passed as local, so config time
     * and hasAd stay unchanged.
     */
    private void loadLocalAdConfig() {
        if (mContext != null) {
            String json = XAssentUtils.getJsonFromAssent(mContext, "yoyo_ad_config.json");
            if (!TextUtils.isEmpty(json)) {
                AdConfig adConfig = new Gson().fromJson(json, AdConfig.class);
                XLog.d("openPushAuthority==", "loadLocalAdConfig adConfig = " + adConfig);
                if (adConfig != null) {
                    AdConfig.RespDataBean respData = adConfig.getResp_data();
                    if (respData != null && respData.getMedia() != null
                            && respData.getMedia().getPkgName() != null
                            && respData.getMedia().getPkgName().startsWith(mContext.getPackageName())) {
                        handleAdConfig(adConfig, true);
                    } else {
                        XLog.d("openPushAuthority==", "loadLocalAdConfig 包名不匹配");
                    }
                }
            }
        }
    }

    /**
     * Three branches: a version below 1 is a first run that waits on the network; a valid cache
     * reports success at once and refreshes in the background; otherwise the view waits on the
     * online request.
     */
    private void fetchAdConfig() {
        XLog.e("AdPresenter", "getAdConfigOffline");
        int version = AdSpUtil.getAdConfigVersion(mContext);
        if (version < 1) {
            XLog.e("AdPresenter", "getAdConfigOffline0");
            isCallBackAd = true;
            requestAdConfig((long) version);
        } else {
            if (AdSpUtil.isCacheValid(mContext)) {
                if (mView != null) {
                    XLog.e("AdPresenter", "getAdConfigOffline==缓存");
                    mView.onAdSuccess();
                }
                // Cleared before the refresh so that its reply, error and timeout handlers do not
                // notify the view a second time, and so that no timeout is armed.
                isCallBackAd = false;
                // The refresh runs in a submitted Runnable rather than inline, so fetchAdConfig
                // returns without building the request.
                ThreadUtils.oΟΟΟΟ().submit(new Runnable() {
                    @Override
                    public void run() {
                        requestAdConfig((long) version);
                    }
                });
            } else {
                XLog.e("AdPresenter", "getAdConfigOffline==在线");
                isCallBackAd = true;
                requestAdConfig((long) version);
            }
        }
    }


    /***
     * 广告数据获取成功
     */
    private void onAdConfigResponse(boolean autoInit, AdConfig adConfig) throws Exception {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(MSG_GET_AD_CONFIG_TIME_OUT);
        }
        if (adConfig.getResp_status().equals("1000")) {
            XLog.e("AdPresenter", "getAdConfigOffline请求成功");
            handleAdConfig(adConfig, false);
        } else {
            XLog.e("AdPresenter", "getAdConfigOffline4请求失败");
            if (mView != null && isCallBackAd) {
                // A non-1000 reply reports success for autoInit requests and failure for a
                // first-run request.
                if (autoInit) {
                    isCallBackAd = false;
                    mView.onAdSuccess();
                } else {
                    isCallBackAd = false;
                    mView.onAdFail("");
                }
            }

        }
    }

    /**
     * Acts only when the view is still waiting; the timeout is cancelled only inside that branch.
     */
    private void onAdConfigError(boolean autoInit, Throwable e) throws Exception {
        XLog.e("AdPresenter", "getAdConfigOffline3" + e);
        if (mView != null && isCallBackAd) {
            if (timeoutHandler != null) {
                timeoutHandler.removeMessages(MSG_GET_AD_CONFIG_TIME_OUT);
            }
            if (autoInit) {
                isCallBackAd = false;
                mView.onAdSuccess();
            } else {
                isCallBackAd = false;
                mView.onAdFail("网络繁忙");
            }
        }
    }

    /**
     * On "1000", the comma-separated ids and resp_data (converted to a JSONObject by a Gson round
     * trip) go to call; any other status reports resp_info to the view's onAdFail.
     */
    private void onCIpShowCountResponse(IAdIpCount call, String adIdStr, JsonStringBean adServerBean) throws Exception {
        if (adServerBean.getResp_status().equals("1000")) {
            call.adIpCounts(adIdStr.split(","), new JSONObject(new Gson().toJson(adServerBean.getResp_data())));
        } else {
            mView.onAdFail(adServerBean.getResp_info());
        }


    }

    private void onAdListError(Throwable e) throws Exception {
        mView.onAdFail("网络繁忙");
    }

    private void onYyAdConfigError(AdLoadCallback adCallback, Throwable e) throws Exception {
        adCallback.onError("网络繁忙");
        e.printStackTrace();
    }

    /**
     * Tables and settings are rewritten only when resp_data reports a change; a "1000" status
     * still reports success to a waiting view either way.
     */
    private void handleAdConfig(AdConfig adConfig, boolean isLocalConfig) {
        if (adConfig != null && adConfig.getResp_status().equals("1000")) {
            if (adConfig.getResp_data() != null && adConfig.getResp_data().isHasChange()) {//数据改变的时候
                List<AdWeightBean> adVersionList = adConfig.getResp_data().getAdVersionList();
                List<AdConfigListBean> adConfigLists = adConfig.getResp_data().getAdConfigList();
                List<AdConfigListBean> adlist = new ArrayList<>();
                if (adVersionList != null && adVersionList.size() > 0 && adConfigLists != null && adConfigLists.size() > 0) {
                    // Inner join: for each weight entry, the first config entry with the same adId
                    // is merged, taking placement fields from the config and id, weight and time
                    // window from the weight entry. Weights for A, B, C with configs for A and C
                    // give two rows, and unmatched weights are dropped.
                    for (AdWeightBean adVersionBean : adVersionList) {
                        for (AdConfigListBean adType : adConfigLists) {
                            if (adType.getAdId().equals(adVersionBean.getAdId())) {
                                AdConfigListBean adConfigListBean = new AdConfigListBean(adVersionBean.getId(), adType.getAdId(), adType.getAdPlaceId(), adType.getAdPositionConfigId(), adType.getAdSourceId(), adType.getPositionType(), adVersionBean.getWeight(), adVersionBean.getStartTime(), adVersionBean.getEndTime());
                                adlist.add(adConfigListBean);
                                break;
                            }
                        }
                    }

                }

                DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // The count is stored even when the joined list is empty.
                    AdSpUtil.setAdConfigCount(mContext, adlist.size());
                    AbstractDao adConfigDao = daoSession.getAdConfigListBeanDao();
                    AbstractDao adSourceConfigDao = daoSession.getAdSourceConfigListBeanDao();
                    if (adConfigDao != null) {
                        // The config table is cleared and refilled, so an empty join leaves it
                        // empty; the source table below is replaced only when the new list is
                        // non-empty, otherwise its old rows stay.
                        adConfigDao.deleteAll();
                        adConfigDao.insertOrReplaceInTx(adlist);
                    }
                    List<AdSourceConfigListBean> adSourceConfigList = adConfig.getResp_data().getAdSourceConfigList();
                    if (adSourceConfigDao != null && adSourceConfigList != null && adSourceConfigList.size() > 0) {
                        adSourceConfigDao.deleteAll();
                        adSourceConfigDao.insertOrReplaceInTx(adSourceConfigList);
                    }

                }
                // Only server configs update the saved config time and the hasAd flag; the bundled
                // asset config does not.
                if (!isLocalConfig) {
                    AdSpUtil.saveConfigTime(mContext);
                    AdSpUtil.setHasAd(mContext, adlist.size() != 0);

                }

                XLog.e("AdPresenter", "yy init setHasAd " + adlist.size());

                MediaBean media = adConfig.getResp_data().getMedia();
                if (media != null) {
                    AdSpUtil.setLastConfigTime(mContext, media.getLastConfigTime());
                    AdSpUtil.setMediaId(mContext, media.getMediaId());
                    AdSpUtil.setOvertime(mContext, media.getOvertime());
                    AdSpUtil.setProbability(mContext, media.getProbability());
                    AdSourceNames.getInstance().saveMedia(media);
                }
                // Falls back to the default sources when the sources are not loaded or not ready,
                // including when media was absent.
                if (!AdSourceNames.getInstance().isConfigLoaded() || !AdSourceNames.getInstance().isSourceReady()) {
                    AdSourceNames.getInstance().loadSources(AdSourceNames.DEFAULT_SOURCE);
                }


            }

            XLog.e("AdPresenter", "getAdConfigOffline5请求成功");
            // Reached for every "1000" status, with or without changes, so a waiting view always
            // hears success here.
            if (mView != null && isCallBackAd) {
                isCallBackAd = false;
                mView.onAdSuccess();
            }
        } else {
            // Reached for a null config or a non-"1000" status, as from the bundled asset; a
            // waiting view is told of failure with an empty message.
            if (mView != null && isCallBackAd) {
                isCallBackAd = false;
                mView.onAdFail("");
            }

        }
    }


}
